/*
 * Runs work for a task on a background thread and then delivers the produced value through a
 * Handler, resolving every call target reflectively. runStartupChecks is the entry point: it
 * checks the static counters, then queues a StartupRunnable on the instance's single-thread
 * executor. That runnable invokes a no-argument method on the task and gets a Handler from a
 * static one-argument method given the task. It then posts a ResultRunnable, which passes the
 * earlier value to a one-argument method on the task. The static seed, expectedRemainder, modulus
 * and increment fields are shared by every instance and thread, and the checks here may reassign
 * them.
 */
package com.tortazo.threatmetrix.fingerprint;

import util.AlertBannerLambda;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Subclasses supply createResult; T is the type of the value produced on the background thread and
 * handed back later.
 */
public abstract class ThreatTask<T> {

    /**
     * Each instance owns its own single worker thread, so startup runnables queued on one task run
     * one after another in submission order.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper, so anything posted through it runs on the Android main thread
     * whatever thread builds the task.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static int initialRemainder() {
        return 0;
    }

    public static int alternateSeed() {
        return 7;
    }

    public static int initialIncrement() {
        return 1;
    }

    /**
     * Returns the task's main-thread Handler; the arithmetic and reflective calls before the
     * return can only change the static counters, never which handler is returned.
     */
    public static Handler getMainHandler(ThreatTask task) throws Throwable {
        Handler handler = task.mainHandler;
        int currentSeed = seed;
        // With the initial values this is (1 + 13) * 13 % 2 = 182 % 2 = 0.
        int remainder = (increment + currentSeed) * currentSeed % modulus;
        // Targets are resolved through encoded class and method names
        Method checkMethod = Class.forName(StringDecoder.decodeOne("",
                (char) (KeyProviderC.keyValue() ^ 0x3d5d6e30),
                (char) (KeyProviderC.keyValue() ^ 0x3d5d6e6c)))
                .getMethod(StringDecoder.decodeOne("",
                        (char) (RotatingRandom.nextInt() ^ 0xa45562bc),
                        (char) (IntConstantsC.constantValue() ^ 0x11aec1e8)));
        Object checkResult;
        try {
            checkResult = checkMethod.invoke((Object) null);
        } catch (InvocationTargetException e) {
            // Unwrapping InvocationTargetException lets the invoked method's own exception reach
            // the caller unchanged rather than wrapped in a reflection exception.
            throw e.getCause();
        }
        // The unboxing cast throws ClassCastException if the invoked method returns anything but
        // an Integer, and NullPointerException if it returns null.
        if (remainder != (Integer) checkResult) {
            Method seedMethod = Class.forName(StringDecoder.decodeTwo("",
                    (char) (IntConstantsC.constantValue() ^ 0x11aec15f),
                    (char) (KeyProviderA.keyValue() ^ 0xea107b9d),
                    (char) (RotatingRandom.nextInt() ^ 0xa45562c6)))
                    .getMethod(StringDecoder.decodeOne("",
                            (char) (RotatingRandom.nextInt() ^ 0xa4556251),
                            (char) (IntConstantsC.constantValue() ^ 0x11aec1ec)));
            Object seedResult;
            try {
                seedResult = seedMethod.invoke((Object) null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int newSeed = (Integer) seedResult;
            seed = newSeed;
            // Set before the test below; it only survives if the new seed gives a remainder of 54.
            expectedRemainder = 54;
            // While increment is 1 and modulus is 2, the expression is n * (n + 1) % 2. A product
            // of two consecutive integers is even, even after int overflow, so the result is 0,
            // never 54, and this branch is taken.
            if ((increment + newSeed) * newSeed % modulus != 54) {
                seed = 35;
                Method remainderMethod = Class.forName(StringDecoder.decodeTwo("",
                        (char) (RotatingRandom.nextInt() ^ 0xa45562c6),
                        (char) (KeyProviderA.keyValue() ^ 0xea107b88),
                        (char) (KeyProviderC.keyValue() ^ 0x3d5d6e6a)))
                        .getMethod(StringDecoder.decodeOne("",
                                (char) (KeyProviderC.keyValue() ^ 0x3d5d6e35),
                                (char) (KeyProviderA.keyValue() ^ 0xea107b0f)));
                Object remainderResult;
                try {
                    remainderResult = remainderMethod.invoke((Object) null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                expectedRemainder = (Integer) remainderResult;
            }
        }
        // The handler was read from the task at the start, so the result does not depend on which
        // branches ran.
        return handler;
    }

    /**
     * The reflective calls here run on the caller's thread, and any exception they throw escapes
     * before the background work is queued. Only the final executor.execute hands work to the
     * background thread.
     */
    public void runStartupChecks() throws Throwable {
        // Integrity check on the static counters
        int currentSeed = seed;
        // With seed 13, increment 1 and modulus 2 this is 182 % 2 = 0, equal to the default
        // expectedRemainder of 0, so the block is skipped until some counter changes.
        if ((increment + currentSeed) * currentSeed % modulus != expectedRemainder) {
            seed = 18;
            Method checkMethod = Class.forName(StringDecoder.decodeTwo("",
                    (char) (KeyProviderA.keyValue() ^ 0xea107bb4),
                    (char) (KeyProviderA.keyValue() ^ 0xea107b25),
                    (char) (RotatingRandom.nextInt() ^ 0xa45562c6)))
                    .getMethod(StringDecoder.decodeTwo("",
                            (char) (IntConstantsC.constantValue() ^ 0x11aec1da),
                            (char) (KeyProviderC.keyValue() ^ 0x3d5d6e93),
                            (char) (RotatingRandom.nextInt() ^ 0xa45562c2)));
            Object checkResult;
            try {
                checkResult = checkMethod.invoke((Object) null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            expectedRemainder = (Integer) checkResult;
        }

        // Read after the possible reassignment to 18 above, so the next test uses the current
        // seed.
        int updatedSeed = seed;
        Method deviceInfoMethod = Class.forName(StringDecoder.decodeOne("",
                (char) (IntConstantsC.constantValue() ^ 0x11aec1d6),
                (char) (KeyProviderA.keyValue() ^ 0xea107b04)))
                .getMethod(StringDecoder.decodeOne("",
                        (char) (IntConstantsC.constantValue() ^ 0x11aec137),
                        (char) (RotatingRandom.nextInt() ^ 0xa45562c4)));
        Object deviceInfoResult;
        try {
            deviceInfoResult = deviceInfoMethod.invoke((Object) null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // The test adds the reflectively obtained value to the seed before multiplying. If seed is
        // 13 and the value is 1, (1 + 13) * 13 % 2 = 0 and both calls below are skipped.
        if (((Integer) deviceInfoResult + updatedSeed) * updatedSeed % modulus != 0) {
            Method providerMethod = Class.forName(StringDecoder.decodeOne("",
                    (char) (IntConstantsC.constantValue() ^ 0x11aec144),
                    (char) (KeyProviderA.keyValue() ^ 0xea107b08)))
                    .getMethod(StringDecoder.decodeTwo("",
                            (char) (IntConstantsC.constantValue() ^ 0x11aec1ec),
                            (char) (KeyProviderA.keyValue() ^ 0xea107b9b),
                            (char) (0xa45562c2 ^ RotatingRandom.nextInt())));
            Object providerResult;
            try {
                providerResult = providerMethod.invoke((Object) null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            seed = (Integer) providerResult;

            Method constantsMethod = Class.forName(StringDecoder.decodeOne("",
                    (char) (KeyProviderC.keyValue() ^ 0x3d5d6e2d),
                    (char) (KeyProviderA.keyValue() ^ 0xea107b0c)))
                    .getMethod(StringDecoder.decodeOne("",
                            (char) (KeyProviderC.keyValue() ^ 0x3d5d6ebd),
                            (char) (RotatingRandom.nextInt() ^ 0xa45562c0)));
            Object constantsResult;
            try {
                constantsResult = constantsMethod.invoke((Object) null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // Changing modulus alters every later remainder test in this class, including those in
            // getMainHandler and storeResult.
            modulus = (Integer) constantsResult;
        }

        // The local class captures ThreatTask.this, so each queued instance works on the task that
        // scheduled it. Its static step fields are shared by every run of it.
        class StartupRunnable implements Runnable {
            public static int stepRemainder;
            public static int stepModulus = 2;
            public static int stepSeed = 53;
            public static int stepIncrement = 1;

            public static int stepAlternateSeed() {
                return 17;
            }

            @Override
            public void run() {
                try {
                    ThreatTask<T> task = ThreatTask.this;
                    // The returned value is held in a final local, so the nested ResultRunnable
                    // can read it later on the handler's thread.
                    Method createMethod = Class.forName(StringDecoder.decodeOne("",
                            (char) (KeyProviderC.keyValue() ^ 0x3d5d6e9f),
                            (char) (IntConstantsC.constantValue() ^ 0x11aec1ed)))
                            .getMethod(StringDecoder.decodeOne("",
                                    (char) (KeyProviderC.keyValue() ^ 0x3d5d6e31),
                                    (char) (0x11aec1ed ^ IntConstantsC.constantValue())));
                    final Object createdResult;
                    try {
                        // Invoked on the task instance with no arguments, on the executor thread
                        // rather than the main thread.
                        createdResult = createMethod.invoke(task);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }

                    Method handlerMethod = Class.forName(StringDecoder.decodeTwo("",
                            (char) (KeyProviderC.keyValue() ^ 0x3d5d6eb3),
                            (char) (IntConstantsC.constantValue() ^ 0x11aec14e),
                            (char) (KeyProviderA.keyValue() ^ 0xea107b0e)))
                            .getMethod(StringDecoder.decodeOne("",
                                    (char) (KeyProviderA.keyValue() ^ 0xea107b60),
                                    (char) (RotatingRandom.nextInt() ^ 0xa45562cf)),
                                    Class.forName(StringDecoder.decodeTwo("",
                                            (char) (IntConstantsC.constantValue() ^ 0x11aec1b3),
                                            (char) (RotatingRandom.nextInt() ^ 0xa4556281),
                                            (char) (KeyProviderC.keyValue() ^ 0x3d5d6e6a))));
                    Object handlerObj;
                    try {
                        // The static method receives this task; its result is cast to Handler, and
                        // ResultRunnable is posted to that handler.
                        handlerObj = handlerMethod.invoke((Object) null, ThreatTask.this);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }

                    // Posted to the handler obtained above, so it runs on that handler's thread
                    // after the background step, carrying the value captured in createdResult.
                    class ResultRunnable implements Runnable {
                        public static int postSeed = 57;
                        public static int postModulus = 2;
                        public static int postRemainder;
                        public static int postIncrement = 1;

                        public static int postIncrementValue() {
                            return 1;
                        }

                        public static int postAlternateSeed() {
                            return 61;
                        }

                        @Override
                        public void run() {
                            try {
                                ThreatTask<T> resultTask = ThreatTask.this;
                                Object result = createdResult;
                                // Copied before the checks below, because those branches may
                                // overwrite postSeed; the copy keeps the value used in check1
                                // fixed.
                                int seedCopy = postSeed;
                                Method storeResultMethod = Class.forName(StringDecoder.decodeOne("",
                                        (char) (RotatingRandom.nextInt() ^ 0xa455624a),
                                        (char) (KeyProviderC.keyValue() ^ 0x3d5d6e60)))
                                        .getMethod(StringDecoder.decodeOne("",
                                                (char) (KeyProviderC.keyValue() ^ 0x3d5d6e40),
                                                (char) (RotatingRandom.nextInt() ^ 0xa45562c2)));
                                Object checkResult;
                                try {
                                    checkResult = storeResultMethod.invoke((Object) null);
                                } catch (InvocationTargetException e) {
                                    throw e.getCause();
                                }

                                int check1 = (Integer) checkResult + seedCopy;
                                int currentPostSeed = postSeed;
                                int currentPostModulus = postModulus;
                                // postSeed starts at 57, so with postModulus 2 the parity of
                                // check1 decides check2. A returned value of 1 gives (1 + 57) * 57
                                // % 2 = 0; a value of 2 gives 59 * 57 % 2 = 1.
                                int check2 = check1 * currentPostSeed % currentPostModulus;
                                if (AlertBannerLambda.featureName(currentPostSeed, postIncrement, currentPostSeed,
                                        currentPostModulus) != postRemainder) {
                                    storeResultMethod = Class.forName(StringDecoder.decodeOne("",
                                            (char) (KeyProviderC.keyValue() ^ 0x3d5d6e4f),
                                            (char) (KeyProviderC.keyValue() ^ 0x3d5d6e6d)))
                                            .getMethod(StringDecoder.decodeTwo("",
                                                    (char) (KeyProviderC.keyValue() ^ 0x3d5d6ed7),
                                                    (char) (IntConstantsC.constantValue() ^ 0x11aec1fa),
                                                    (char) (RotatingRandom.nextInt() ^ 0xa45562c6)));
                                    try {
                                        checkResult = storeResultMethod.invoke((Object) null);
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }

                                    postSeed = (Integer) checkResult;
                                    // Set after the branch's reflective call, so the test below
                                    // compares check2 against 68. A value computed % 2 is never
                                    // 68, so that branch then runs too.
                                    postRemainder = 68;
                                }

                                // Uses check2 computed before any reassignment above; only
                                // postRemainder may have changed since.
                                if (check2 != postRemainder) {
                                    storeResultMethod = Class.forName(StringDecoder.decodeTwo("",
                                            (char) (KeyProviderA.keyValue() ^ 0xea107bf5),
                                            (char) (KeyProviderA.keyValue() ^ 0xea107b17),
                                            (char) (RotatingRandom.nextInt() ^ 0xa45562c2)))
                                            .getMethod(StringDecoder.decodeOne("",
                                                    (char) (IntConstantsC.constantValue() ^ 0x11aec1f1),
                                                    (char) (KeyProviderA.keyValue() ^ 0xea107b0c)));
                                    try {
                                        checkResult = storeResultMethod.invoke((Object) null);
                                    } catch (InvocationTargetException e) {
                                        throw e.getCause();
                                    }

                                    postSeed = (Integer) checkResult;
                                    postRemainder = 93;
                                }

                                storeResultMethod = Class.forName(StringDecoder.decodeOne("",
                                        (char) (IntConstantsC.constantValue() ^ 0x11aec107),
                                        (char) (KeyProviderC.keyValue() ^ 0x3d5d6e6a)))
                                        .getMethod(StringDecoder.decodeTwo("",
                                                (char) (RotatingRandom.nextInt() ^ 0xa455622a),
                                                (char) (IntConstantsC.constantValue() ^ 0x11aec19c),
                                                (char) (KeyProviderC.keyValue() ^ 0x3d5d6e6c)),
                                                Class.forName(StringDecoder.decodeOne("",
                                                        (char) (IntConstantsC.constantValue() ^ 0x11aec138),
                                                        (char) (RotatingRandom.nextInt() ^ 0xa45562c3))));

                                try {
                                    // Delivers the value captured on the background thread to the
                                    // task, running on the handler's thread.
                                    storeResultMethod.invoke(resultTask, result);
                                } catch (InvocationTargetException e) {
                                    throw e.getCause();
                                }
                            } catch (Throwable t) {
                                // Rethrows the original Throwable from run() without wrapping it;
                                // it reaches the handler thread's uncaught-exception handling.
                                throw sneakyThrow(t);
                            }
                        }

                        /**
                         * The unchecked cast to E compiles to no check at runtime, so a checked
                         * Throwable passes through run(), which declares none. The return type
                         * lets callers write throw sneakyThrow(t) to satisfy the compiler.
                         */
                        private <E extends Throwable> RuntimeException sneakyThrow(Throwable t) throws E {
                            throw (E) t;
                        }
                    }

                    ((Handler) handlerObj).post(new ResultRunnable());
                    int currentStepSeed = stepSeed;
                    int currentStepIncrement = stepIncrement;
                    int currentStepModulus = stepModulus;
                    // stepSeed 53 and stepIncrement 1 give 54 * 53 % 2 = 2862 % 2 = 0, matching
                    // the default stepRemainder of 0, so the reassignment is skipped on the first
                    // run.
                    if ((currentStepSeed + currentStepIncrement) * currentStepSeed % currentStepModulus
                            != stepRemainder) {
                        stepSeed = 20;
                        stepRemainder = 82;
                    }

                    // Mixes the saved seed with the current stepSeed field. With no prior change
                    // this is again 54 * 53 % 2 = 0, so the reflective call is skipped.
                    if ((currentStepSeed + currentStepIncrement) * stepSeed % currentStepModulus != stepRemainder) {
                        Method stepMethod = Class.forName(StringDecoder.decodeTwo("",
                                (char) (IntConstantsC.constantValue() ^ 0x11aec188),
                                (char) (KeyProviderC.keyValue() ^ 0x3d5d6e19),
                                (char) (KeyProviderA.keyValue() ^ 0xea107b0f)))
                                .getMethod(StringDecoder.decodeOne("",
                                        (char) (IntConstantsC.constantValue() ^ 0x11aec10e),
                                        (char) (KeyProviderA.keyValue() ^ 0xea107b0e)));
                        Object stepResult;
                        try {
                            stepResult = stepMethod.invoke((Object) null);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }

                        stepSeed = (Integer) stepResult;
                        stepRemainder = 48;
                    }
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            }

            private <E extends Throwable> RuntimeException sneakyThrow(Throwable t) throws E {
                throw (E) t;
            }
        }

        // Returns at once; the reflective work and the later post happen asynchronously on this
        // task's executor thread.
        executor.execute(new StartupRunnable());
    }

    /**
     * Called by no shown code directly; the runnable reaches the task only through the reflective
     * invocation in StartupRunnable.
     */
    public abstract T createResult();

    public void storeResult(T task) throws Throwable {
        int currentSeed = seed;
        // The same counter test as in runStartupChecks; with unchanged counters 182 % 2 = 0 equals
        // expectedRemainder, so nothing is reassigned.
        if ((increment + currentSeed) * currentSeed % modulus != expectedRemainder) {
            seed = 86;

            Method checkMethod = Class.forName(StringDecoder.decodeOne("",
                    (char) (KeyProviderC.keyValue() ^ 0x3d5d6e1d),
                    (char) (IntConstantsC.constantValue() ^ 0x11aec1e9)))
                    .getMethod(StringDecoder.decodeTwo("",
                            (char) (KeyProviderA.keyValue() ^ 0xea107bd7),
                            (char) (RotatingRandom.nextInt() ^ 0xa455620a),
                            (char) (0x11aec1e9 ^ IntConstantsC.constantValue())));

            try {
                Object result = checkMethod.invoke((Object) null);
                expectedRemainder = (Integer) result;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }

    }

    /**
     * Static counters shared by every ThreatTask instance and every thread, read and written
     * without synchronization. Their initial values make the remainder tests above evaluate to 0.
     */
    public static int seed = 13;
    public static int expectedRemainder;
    public static int modulus = 2;
    public static int increment = 1;
}
