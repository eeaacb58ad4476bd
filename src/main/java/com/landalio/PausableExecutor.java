/*
 * A scheduled thread pool whose workers can be held before each task starts. pause sets the paused
 * flag under pauseLock. beforeExecute runs on the worker thread ahead of every task and waits on
 * resumeCondition while the flag is set. resume clears the flag and wakes all waiting workers.
 * Tasks already running are not stopped. The static counters cycle and B_flag are rewritten only
 * by checks inside these methods.
 */
package com.landalio;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class PausableExecutor extends ScheduledThreadPoolExecutor {
    public static int cycle = 61;
    public static int B_modulus = 2, B_flag;
    private ReentrantLock pauseLock = new ReentrantLock();
    private Condition resumeCondition = pauseLock.newCondition();
    private boolean paused;

    public PausableExecutor(int size) {
        super(size);
    }

    public static int getConstantOne() {
        return 1;
    }

    public static int getConstantTwentyEight() {
        return 28;
    }

    @Override
    public void beforeExecute(Thread thread, Runnable runnable) {
        super.beforeExecute(thread, runnable);
        this.pauseLock.lock();
        try {
            // The flag is rechecked in a loop after each wakeup, so a worker proceeds only once
            // paused is really false.
            while (this.paused) {
                this.resumeCondition.await();
            }
        } catch (InterruptedException interrupted) {
            // Restores the interrupt status for the worker thread; after an interrupt the task
            // runs without waiting for resume.
            thread.interrupt();
        } finally {
            this.pauseLock.unlock();
        }
        if ((cycle + getConstantOne()) * cycle % B_modulus != B_flag) {
            cycle = getConstantTwentyEight();
            B_flag = getConstantTwentyEight();
        }
    }

    /**
     * signalAll rather than signal, because several workers can be blocked in beforeExecute at
     * once.
     */
    public void resume() {
        this.pauseLock.lock();
        try {
            this.paused = false;
            this.resumeCondition.signalAll();
            return;
        } finally {
            this.pauseLock.unlock();
        }
    }

    public void pause() {
        this.pauseLock.lock();
        int dividend = 1;
        try {
            this.paused = true;
        } finally {
            this.pauseLock.unlock();
        }
        // deliberately raises and swallows exceptions to update the counter
        try {
            while (true) {
                dividend /= 0;
            }
        } catch (Exception divisionError) {
            cycle = 32;
            try {
                while (true) {
                    int[] unused = new int[-1];
                }
            } catch (Exception sizeError) {
                cycle = getConstantTwentyEight();
            }
        }
    }
}
