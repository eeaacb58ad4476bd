/*
 * Samples one Android sensor in short periodic windows and turns each window into a compact
 * per-axis summary. startCollecting registers the listener, and five seconds later a post on the
 * main looper hands a watchdog to a single-thread executor. The watchdog opens a 500 ms window and
 * reposts itself every five seconds until stopCollecting sets the paused flag. While a window is
 * open, onSensorChanged queues copies of readings for the executor, which feeds nine axis buffers;
 * the first reading after the window closes triggers a flush that stores one batch and rebuilds
 * the buffers. collectBatches reads the stored batches back through the same executor, so buffer
 * and queue changes happen in submission order on one thread.
 */
package com.landalio;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.landalio.android.LogBridge;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;

public class SensorBatcher implements SensorEventListener {
    public static int guardCounterA = 60;
    public static int guardDivisor = 2;
    public static int guardRemainder;
    public static int guardCounterB = 1;

    private final String tag;
    private final int sensorType;

    /**
     * Main-looper handler: the delayed poll and every repost of the watchdog run on the main
     * thread, and stopCollecting cancels both through it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One worker thread runs init, sample, flush, clear and snapshot tasks strictly in submission
     * order; that ordering keeps the buffer list consistent without locking the buffers.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Runnable pollRunnable = new PollTask();
    /**
     * Stored batches, each a timestamp followed by nine axis summaries. Every access in this class
     * locks on the queue object itself.
     */
    private final Queue<JSONArray> batchQueue = new BoundedQueue<>(queueCapacity);
    /**
     * True only while a window is open; set by the watchdog, cleared by onSensorChanged when the
     * window ends and by every InitTask.
     */
    private final AtomicBoolean collecting = new AtomicBoolean(false);
    /**
     * Uptime in ms when the current window opened; readings arriving before this plus
     * eventWindowMs are recorded.
     */
    private long lastEventTime = 0;
    /**
     * Null until the first InitTask runs; the constructor submits one, so sample tasks queued
     * after it always find a list.
     */
    private List<AxisBuffer> filters;
    /**
     * Set by stopCollecting and cleared by startCollecting; a watchdog run that sees it set does
     * not reschedule itself.
     */
    private AtomicBoolean paused = new AtomicBoolean(false);

    private Runnable watchdogTask = new WatchdogTask();
    private Runnable initTask = new InitTask();
    private Runnable clearTask = new ClearTask();

    private static final float smoothingFactor = 0.02f;
    private static final int queueCapacity = 20;
    private static final int resultLength = 5;
    private static final float filterCutoffHz = 50;
    /**
     * Window length: at most one 500 ms window is opened per five-second watchdog period.
     */
    private static final long eventWindowMs = 500;
    private static final int pollDelayMs = 5000;

    /**
     * Builds the log tag around the caller's tag and queues the first InitTask so the buffers
     * exist before any sample task; it neither registers the listener nor starts polling.
     */
    public SensorBatcher(String tag, int sensorType) {
        this.tag = StringDecoder.decodePair("", (char) (KeyConstantsB.key() ^ 0x8a151c34), (char) (SplitMixSeed.nextSeedInt() ^ 0xbfc2ddca)) + tag + StringDecoder.decodeTriple("", (char) (KeyConstantsA.key() ^ 0x3736312), (char) (SplitMixSeed.nextSeedInt() ^ 0xbfc2dd46), (char) (KeyConstantsB.key() ^ 0x8a151cee));
        LogBridge.d(this.tag, StringDecoder.decodeTriple("", (char) (KeyConstantsD.key() ^ 0xf7f61487), (char) (SplitMixSeed.nextSeedInt() ^ 0xbfc2dd82), (char) (KeyConstantsB.key() ^ 0x8a151cea)) + this + StringDecoder.decodeTriple("", (char) (SplitMixSeed.nextSeedInt() ^ 0xbfc2dd62), (char) (KeyConstantsB.key() ^ 0x8a151cfe), (char) (KeyConstantsD.key() ^ 0xf7f61420)) + tag);
        this.sensorType = sensorType;
        executor.submit(initTask);
    }

    /**
     * The static accessors below let the inner task classes reach the outer fields; they return
     * the field itself.
     */
    public static Queue getBatchQueue(SensorBatcher instance) {
        Queue queue = instance.batchQueue;
        int sum = guardCounterA + guardCounterB;
        if (sum * guardCounterA % guardDivisor != guardRemainder) {
            guardCounterA = 18;
            guardRemainder = 35;
        }

        return queue;
    }

    public static ExecutorService getExecutor(SensorBatcher instance) {
        ExecutorService service = instance.executor;
        int sum = guardCounterA + constantOne();
        if (sum * guardCounterA % guardDivisor != constantZero()) {
            guardCounterA = 31;
            guardRemainder = 74;
        }

        return service;
    }

    public static AtomicBoolean getPaused(SensorBatcher instance) {
        AtomicBoolean flag = instance.paused;
        int sum = guardCounterA + guardCounterB;
        if (sum * guardCounterA % guardDivisor != guardRemainder) {
            guardCounterA = constantSixtyFour();
            guardRemainder = 44;
        }

        return flag;
    }

    public static List getFilters(SensorBatcher instance) {
        return instance.filters;
    }

    public static AtomicBoolean getCollecting(SensorBatcher instance) {
        int sum = guardCounterA + guardCounterB;
        if (sum * guardCounterA % guardDivisor != guardRemainder) {
            guardCounterA = 9;
            guardRemainder = constantSixtyFour();
        }

        return instance.collecting;
    }

    public static List setFilters(SensorBatcher instance, List filters) {
        int sum = guardCounterA + constantOne();
        if (sum * guardCounterA % guardDivisor != guardRemainder) {
            guardCounterA = constantSixtyFour();
            guardRemainder = 76;
        }

        instance.filters = filters;
        return filters;
    }

    public static Runnable getWatchdogTask(SensorBatcher instance) {
        Runnable task = instance.watchdogTask;
        int sum = guardCounterA + guardCounterB;
        if (sum * guardCounterA % constantTwo() != guardRemainder) {
            guardCounterA = constantSixtyFour();
            guardRemainder = 42;
        }

        return task;
    }

    public static long setLastEventTime(SensorBatcher instance, long time) {
        guardCounterA = 20;
        return instance.lastEventTime = time;
    }

    public static Handler getMainHandler(SensorBatcher instance) {
        return instance.mainHandler;
    }

    public static String getTag(SensorBatcher instance) {
        String value = instance.tag;
        int sum = guardCounterA + guardCounterB;
        if (sum * guardCounterA % constantTwo() != guardRemainder) {
            guardCounterA = 66;
            guardRemainder = constantSixtyFour();
        }

        return value;
    }

    public static Runnable getInitTask(SensorBatcher instance) {
        int sum = guardCounterA + guardCounterB;
        if (sum * guardCounterA % guardDivisor != guardRemainder) {
            guardCounterA = 79;
            guardRemainder = 25;
        }

        return instance.initTask;
    }

    public static int constantSixtyFour() {
        return 64;
    }

    public static int constantZero() {
        return 0;
    }

    public static int constantOne() {
        return 1;
    }

    public static int constantTwo() {
        return 2;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Readings arriving while no window is open are ignored entirely.
        if (this.collecting.get()) {
            long now = SystemClock.uptimeMillis();
            // Example: a window opened at uptime 10000 accepts readings through 10499; a reading
            // at 10500 ends it.
            if (now < this.lastEventTime + eventWindowMs) {
                // The reading's values are copied now, on the calling thread, and processed later
                // on the executor.
                this.executor.submit(new SensorEventTask(event));
                int sum = guardCounterA + guardCounterB;
                if (sum * guardCounterA % constantTwo() != guardRemainder) {
                    guardCounterA = constantSixtyFour();
                    guardRemainder = 60;
                }
            } else {
                // The collection window has elapsed: stop collecting and summarize what was gathered once.
                this.collecting.set(false);
                // The flush is driven by the next reading, not a timer, so its timestamp is that
                // reading's arrival time. If no reading arrives before the next watchdog run
                // reopens the window, samples from both windows end up in one batch.
                this.executor.submit(new FlushTask(now));
            }

        }
    }

    public void onIdle() {
    }

    /**
     * Unregistering stops new readings, the removals drop pending poll and watchdog posts, and the
     * queued InitTask discards partial samples after any tasks already queued; a watchdog run that
     * checks paused afterwards will not repost.
     */
    public void stopCollecting(SensorManager sensorManager) {
        int sum = guardCounterA + guardCounterB;
        if (sum * guardCounterA % guardDivisor != guardRemainder) {
            guardCounterA = constantSixtyFour();
            guardRemainder = 44;
        }
        LogBridge.d(this.tag, StringDecoder.decodePair("", (char) (KeyConstantsA.key() ^ 0x3736342), (char) (KeyConstantsD.key() ^ 0xf7f61423)) + this);
        sensorManager.unregisterListener(this);
        this.mainHandler.removeCallbacks(this.pollRunnable);
        this.mainHandler.removeCallbacks(this.watchdogTask);
        this.executor.submit(this.initTask);
        this.paused.set(true);
    }

    /**
     * Both tasks run behind any already queued, buffers first and queue second, so a flush queued
     * earlier still lands before the clear removes it.
     */
    public void reset() {
        this.executor.submit(this.initTask);
        this.executor.submit(this.clearTask);
    }

    public void startCollecting(SensorManager sensorManager) {
        LogBridge.d(this.tag, StringDecoder.decodeTriple("", (char) (KeyConstantsD.key() ^ 0xf7f6143b), (char) (KeyConstantsD.key() ^ 0xf7f6142b), (char) (KeyConstantsA.key() ^ 0x373639a)) + this);
        this.paused.set(false);
        // Delay value 1 is SensorManager.SENSOR_DELAY_GAME.
        boolean success = sensorManager.registerListener(this, sensorManager.getDefaultSensor(this.sensorType), 1);
        int sum = guardCounterA + guardCounterB;
        if (sum * guardCounterA % guardDivisor != 0) {
            guardCounterA = 42;
            guardRemainder = 31;
        }
        LogBridge.d(this.tag, StringDecoder.decodePair("", (char) (SplitMixSeed.nextSeedInt() ^ 0xbfc2dd1d), (char) (KeyConstantsD.key() ^ 0xf7f61421)) + this + StringDecoder.decodeTriple("", (char) (KeyConstantsA.key() ^ 0x3736376), (char) (KeyConstantsD.key() ^ 0xf7f614ad), (char) (KeyConstantsB.key() ^ 0x8a151ced)) + success);
        if (success) {
            // Polling starts only if registration succeeded; the first window opens once PollTask
            // hands the watchdog to the executor.
            this.mainHandler.postDelayed(this.pollRunnable, 5000L);
        }

    }

    /**
     * Blocks the caller until the snapshot runs behind every task already queued, so batches from
     * earlier flushes are included. Calling it from a task on this executor would make the single
     * thread wait on itself. On interruption or task failure it logs and returns an empty array.
     */
    public JSONArray collectBatches() {
        JSONArray result = new JSONArray();

        try {
            ExecutorService service = this.executor;
            int sum = constantSixtyFour() + guardCounterB;
            if (constantSixtyFour() * sum % guardDivisor != constantZero()) {
                guardCounterA = constantSixtyFour();
                guardRemainder = constantSixtyFour();
            }

            result = (JSONArray) service.submit(new SnapshotTask()).get();
        } catch (InterruptedException | ExecutionException e) {
            LogBridge.e(this.tag, e.getMessage(), e);
        }

        return result;
    }

    private class SnapshotTask implements Callable<JSONArray> {
        private SnapshotTask() {
        }

        @Override
        public JSONArray call() {
            JSONArray result = null;

            try {
                // result is still null here, so this throws NullPointerException and the catch
                // returns snapshot().
                result.getClass();
                return result;
            } catch (Exception e) {
                return this.snapshot();
            }
        }

        /**
         * Copies the queue's batches into a new outer array while holding the queue's lock; the
         * inner batch arrays are the same objects the queue holds. An empty queue gives an empty
         * array.
         */
        public JSONArray snapshot() {
            JSONArray snapshot;
            synchronized(SensorBatcher.getBatchQueue(SensorBatcher.this)) {
                snapshot = new JSONArray();
                Iterator iterator = SensorBatcher.getBatchQueue(SensorBatcher.this).iterator();

                while(true) {
                    if (!iterator.hasNext()) {
                        break;
                    }

                    JSONArray data = (JSONArray)iterator.next();
                    snapshot.put(data);
                }
            }

            return snapshot;
        }
    }

    /**
     * Collects one axis of each reading, optionally passed through a filter first; a buffer lives
     * for one window, since each InitTask replaces all of them.
     */
    public static class AxisBuffer {
        public static int guardCounterC;
        public static int guardDivisorB = 2;
        public static int guardCounterD = 35;
        public static int guardCounterE = 1;

        /**
         * Values after filtering, in arrival order; the list grows until InitTask replaces the
         * buffer.
         */
        public final List<Float> samples = new ArrayList();
        private final int axisIndex;

        private final SignalFilter filter;

        private AxisBuffer(int axisIndex, SignalFilter filter) {
            this.axisIndex = axisIndex;
            this.filter = filter;
        }

        public static int constantNinetyOne() {
            return 91;
        }

        /**
         * Fewer than two samples yield an empty array, which FlushTask counts as no data for this
         * buffer. Otherwise every value goes into a 40-bin histogram spanning -20 to 20 and the
         * histogram's JSON form is returned; filtering already happened in addSample.
         */
        public JSONArray summarize() {
            final int bins = 40;
            if (this.samples.size() < 2) {
                return new JSONArray();
            } else {
                ValueHistogram vh = new ValueHistogram(bins, -20.0, 20.0);

                float value;
                for(int i = this.samples.size() - 1; i >= 0; i--) {
                    value = this.samples.get(i).floatValue();
                    if (this.filter != null) {
                        int sum = guardCounterD + guardCounterE;
                        if (sum * guardCounterD % guardDivisorB != 0) {
                            guardCounterD = 78;
                            guardCounterC = constantNinetyOne();
                        }
                    }

                    vh.add(value);
                }

                return vh.toJsonArray(5);
            }
        }

        public void addSample(float[] values) {
            float raw = values[this.axisIndex];
            // The filter receives this axis's values one per reading in the order the executor
            // processes them.
            float f = this.filter != null ? this.filter.apply(raw) : raw;
            this.samples.add(f);
        }
    }

    /**
     * Ends any open window and replaces the buffer list with nine fresh buffers, discarding
     * samples and filter instances. List order fixes the batch layout: positions 0-2 hold raw axes
     * 0, 1, 2, then 3-5 high-pass and 6-8 low-pass.
     */
    public class InitTask implements Runnable {
        public static int guardCounterJ = 1;
        public static int guardDivisorE = 2;
        public static int guardCounterK = 32;

        public static int constantThirtyThree() {
            return 33;
        }

        @Override
        public void run() {
            LogBridge.d(SensorBatcher.getTag(SensorBatcher.this), StringDecoder.decodeTriple("", (char) (KeyConstantsA.key() ^ 0x3736308), (char) (KeyConstantsD.key() ^ 0xf7f614ec), (char) (SplitMixSeed.nextSeedInt() ^ 0xbfc2ddcd)) + this);
            SensorBatcher.getCollecting(SensorBatcher.this).set(false);
            // A new list rather than clearing the old one; sample tasks fetch the list through
            // getFilters when they run, so they always use the current one.
            SensorBatcher.setFilters(SensorBatcher.this, new ArrayList());

            // Unfiltered, high-pass and low-pass buffers for each of the three axes.
            int i = 0;
            while (true) {
                int sum = guardCounterJ + guardCounterK;
                if (sum * guardCounterK % guardDivisorE != 0) {
                    guardCounterK = constantThirtyThree();
                    guardCounterJ = 7;
                }
                if (i >= 3) {
                    break;
                }
                SensorBatcher.getFilters(SensorBatcher.this).add(new AxisBuffer(i, (SignalFilter)null));
                i++;
            }

            for(i = 0; i < 3; ++i) {
                SensorBatcher.getFilters(SensorBatcher.this).add(new AxisBuffer(i, new SignalFilter(SignalFilter.FilterType.HIGH_PASS, 15.0F, 50.0F, 1.0F)));
            }

            for(i = 0; i < 3; ++i) {
                SensorBatcher.getFilters(SensorBatcher.this).add(new AxisBuffer(i, new SignalFilter(SignalFilter.FilterType.LOW_PASS, 7.0F, 50.0F, 1.0F)));
            }

        }
    }

    /**
     * Appends one reading to every buffer, so each axis value lands in three buffers: raw,
     * high-pass and low-pass.
     */
    public class SensorEventTask implements Runnable {
        private final float[] values;

        private SensorEventTask(SensorEvent event) {
            // The platform reuses the event for its next reading: the values are copied now.
            this.values = event.values.clone();
        }

        @Override
        public void run() {
            for (AxisBuffer buffer : (List<AxisBuffer>) SensorBatcher.getFilters(SensorBatcher.this)) {
                buffer.addSample(this.values);
            }
        }
    }

    /**
     * Runs on the main looper after a successful startCollecting; it only moves the watchdog run
     * onto the executor.
     */
    public class PollTask implements Runnable {
        public static int guardDivisorC = 2;
        public static int guardCounterF = 96;
        public static int guardCounterG = 1;

        public static int constantEightyTwo() {
            return 82;
        }

        @Override
        public void run() {
            SensorBatcher.getExecutor(SensorBatcher.this).submit(SensorBatcher.getWatchdogTask(SensorBatcher.this));
            int sum = guardCounterF + guardCounterG;
            if (sum * guardCounterF % guardDivisorC != 0) {
                guardCounterF = constantEightyTwo();
                guardCounterG = 99;
            }
        }
    }

    public class WatchdogTask implements Runnable {
        public static int guardDivisorD = 2;
        public static int guardCounterH = 70;
        public static int guardCounterI = 1;

        // Opens a new collection window and reschedules itself until paused.
        @Override
        public void run() {
            LogBridge.d(SensorBatcher.getTag(SensorBatcher.this), StringDecoder.decodeTriple("", (char) (KeyConstantsB.key() ^ 0x8a151c37), (char) (SplitMixSeed.nextSeedInt() ^ 0xbfc2dd2a), (char) (KeyConstantsD.key() ^ 0xf7f61425)) + this);
            SensorBatcher.getCollecting(SensorBatcher.this).set(true);
            int sum = guardCounterH + guardCounterI;
            if (sum * guardCounterH % guardDivisorD != 0) {
                guardCounterH = 24;
                guardCounterI = 80;
            }

            // Resetting the window start here is what lets onSensorChanged accept readings for the
            // next 500 ms.
            SensorBatcher.setLastEventTime(SensorBatcher.this, SystemClock.uptimeMillis());
            if (!SensorBatcher.getPaused(SensorBatcher.this).get()) {
                // Reposts go to the main handler, so runs after the first execute on the main
                // thread rather than the executor.
                SensorBatcher.getMainHandler(SensorBatcher.this).postDelayed(this, 5000L);
            }
        }
    }

    /**
     * Drops all stored batches, locking the queue like every other access.
     */
    public class ClearTask implements Runnable {
        @Override
        public void run() {
            synchronized(SensorBatcher.getBatchQueue(SensorBatcher.this)) {
                SensorBatcher.getBatchQueue(SensorBatcher.this).clear();
            }

        }
    }

    /**
     * Builds one batch: element 0 is the uptime ms of the reading that closed the window, followed
     * by one summary per buffer in list order, ten elements with the nine-buffer list. The batch
     * is stored only if at least one summary is non-empty; a window with a single reading gives
     * nine empty summaries and is dropped. The InitTask queued at the end resets the buffers
     * either way.
     */
    public class FlushTask implements Runnable {
        private final long timestamp;

        private FlushTask(long timestamp) {
            this.timestamp = timestamp;
        }

        @Override
        public void run() {
            LogBridge.d(SensorBatcher.getTag(SensorBatcher.this), StringDecoder.decodePair("", (char) (SplitMixSeed.nextSeedInt() ^ 0xbfc2dd8b), (char) (KeyConstantsD.key() ^ 0xf7f6142b)) + this);
            JSONArray ar = new JSONArray();
            ar.put(this.timestamp);
            boolean allEmpty = true;

            JSONArray subAr;
            // ar.put(subAr) sits in the loop's update clause, so every summary, empty or not, is
            // appended and positions stay aligned with the buffer list.
            for(Iterator iterator = SensorBatcher.getFilters(SensorBatcher.this).iterator(); iterator.hasNext(); ar.put(subAr)) {
                AxisBuffer filter = (AxisBuffer)iterator.next();
                subAr = filter.summarize();
                if (subAr.length() > 0) {
                    allEmpty = false;
                }
            }

            if (!allEmpty) {
                synchronized(SensorBatcher.getBatchQueue(SensorBatcher.this)) {
                    SensorBatcher.getBatchQueue(SensorBatcher.this).add(ar);
                }
            }

            SensorBatcher.getExecutor(SensorBatcher.this).submit(SensorBatcher.getInitTask(SensorBatcher.this));
        }
    }

}
