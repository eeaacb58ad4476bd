/*
 * Wraps android.util.Log with static logging calls, per-instance calls that put a prefix before
 * the message, a CRC32 hex helper and a millisecond timer. Every log tag, separator text, class
 * name and method name is built at run time by StringDecoder from characters computed by XORing
 * values from KeyProviderA, KeyProviderC, IntConstantsC or RotatingRandom with fixed constants.
 * Around the logging, most methods test (offset + stateA) * stateA % modulus against 0 or stateB.
 * When the test differs, they overwrite the shared static fields, either with literals or with
 * Integer results of static no-argument methods looked up by reflection. Those four fields are
 * shared by every instance and call, and the static initializer runs the first such lookups before
 * any method can be used. startTimer must run before stopTimer on the same instance.
 */
package com.tortazo.threatmetrix.fingerprint;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.zip.CRC32;

public class ReflectiveLogger {
    /**
     * Assigned exactly once, at the end of the static block, from a two-character decode; it is
     * set only if every reflective lookup before it succeeds.
     */
    private static final String logTag;
    /**
     * Placed at the start of every message from the *WithPrefix and timer methods; a null prefix
     * is written as the text "null" by both StringBuilder.append and string concatenation.
     */
    private final String prefix;
    /**
     * Epoch milliseconds stored by startTimer and read by stopTimer; it stays 0 until startTimer
     * runs on this instance.
     */
    private long startTime;

    public ReflectiveLogger(String prefix) {
        this.prefix = prefix;
    }

    /**
     * Starts at 0 as an int default, so checks that compare against stateB match the checks that
     * compare against 0 until some branch reassigns it.
     */
    public static int stateB;
    /**
     * With the defaults, (1 + 89) * 89 = 8010 and 8010 % 2 = 0, which equals stateB, so the checks
     * pass. More generally, while offset is odd and modulus is 2, one of a and a + offset is
     * always even, so their product is even for any int a, including after wraparound, and the
     * test yields 0.
     */
    public static int offset = 1;
    /**
     * Divisor in most state checks; if it were set to 0, each % using it would throw
     * ArithmeticException.
     */
    public static int modulus = 2;
    public static int stateA = 89;

    static {
        // The whole initializer sits in one try so that any throwable, including checked
        // reflection exceptions, leaves through rethrowUnchecked. By JVM rules, a non-Error cause
        // reaches the first user of the class as ExceptionInInitializerError, and later uses of
        // the class fail with NoClassDefFoundError.
        try {
            // Both the class name and the method name come from two-character decodes. getMethod
            // finds only public methods, and invoking with a null receiver works only for a static
            // method.
            Method probeGetter = Class.forName(StringDecoder.decodePair("",
                    (char) (IntConstantsC.value() ^ 0x11aec13a), (char) (KeyProviderA.key() ^ 0xea107b05)))
                    .getMethod(StringDecoder.decodePair("",
                    (char) (KeyProviderC.key() ^ 0x3d5d6ef3), (char) (IntConstantsC.value() ^ 0x11aec1e7)));
            // An empty argument array means the target must take no parameters; otherwise invoke
            // throws IllegalArgumentException.
            Object[] probeArgs = new Object[0];
            Object probeValue;
            try {
                probeValue = probeGetter.invoke(null, probeArgs);
            } catch (InvocationTargetException e) {
                // Unwraps the reflection wrapper so that the invoked method's own exception
                // propagates instead of InvocationTargetException.
                throw e.getCause();
            }
            // Unboxing throws NullPointerException if the method returns null, and the cast throws
            // ClassCastException if it returns a non-Integer.
            int probe = (Integer) probeValue;
            // For example, a probe of 2 gives (1 + 2) * 2 = 6 and 6 % 2 = 0, so the fields keep
            // their initial values.
            if ((offset + probe) * probe % modulus != 0) {
                stateA = 52;
                stateB = 53;
            }
            // The tag characters are read here, before the lookups below, and are combined only at
            // the end of the block; the tag therefore uses the key values as they were at this
            // point.
            char tagFirst = (char) (KeyProviderC.key() ^ 0x3d5d6ed9);
            int tagKey = KeyProviderA.key();
            Method offsetGetter = Class.forName(StringDecoder.decodeTriple("",
                    (char) (KeyProviderA.key() ^ 0xea107b37), (char) (IntConstantsC.value() ^ 0x11aec1e9),
                    (char) (KeyProviderC.key() ^ 0x3d5d6e69)))
                    .getMethod(StringDecoder.decodeTriple("",
                    (char) (KeyProviderC.key() ^ 0x3d5d6e8c), (char) (RotatingRandom.nextInt() ^ 0xa4556225),
                    (char) (KeyProviderA.key() ^ 0xea107b08)));
            Object[] offsetArgs = new Object[0];
            Object offsetValue;
            try {
                offsetValue = offsetGetter.invoke(null, offsetArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // For example, a fetched value of 2 with offset 1 gives 3.
            int shifted = ((Integer) offsetValue).intValue() + offset;
            Method factorGetter = Class.forName(StringDecoder.decodeTriple("",
                    (char) (KeyProviderA.key() ^ 0xea107ba5), (char) (RotatingRandom.nextInt() ^ 0xa4556269),
                    (char) (KeyProviderA.key() ^ 0xea107b0b)))
                    .getMethod(StringDecoder.decodeTriple("",
                    (char) (KeyProviderA.key() ^ 0xea107b93), (char) (KeyProviderA.key() ^ 0xea107be6),
                    (char) (IntConstantsC.value() ^ 0x11aec1e8)));
            Object[] factorArgs = new Object[0];
            Object factorValue;
            try {
                factorValue = factorGetter.invoke(null, factorArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // Continuing the example, a factor of 2 gives 2 * 3 = 6 and 6 % 2 = 0, which equals
            // the default stateB of 0, so no reassignment happens.
            if (((Integer) factorValue).intValue() * shifted % modulus != stateB) {
                stateA = 10;
                stateB = 88;
            }
            logTag = StringDecoder.decodePair("", tagFirst, (char) (tagKey ^ 0xea107b0b));
        } catch (Throwable thrown) {
            // The throw keyword lets the compiler see that the block ends here, so logTag counts
            // as definitely assigned on every normal path.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Logs at debug priority under a three-character decoded tag after up to two state checks. It
     * declares Throwable because failures of the reflective lookups propagate unchanged.
     */
    public static void debug(String message) throws Throwable {
        char tagFirst = (char) (KeyProviderC.key() ^ 0x3d5d6e69);
        char tagSecond = (char) (KeyProviderA.key() ^ 0xea107b88);
        int currentStateA = stateA;
        // Taken only when the product is odd, which needs modulus other than 2 or an even offset,
        // for example offset 68 set by logInfo with an odd stateA.
        if ((offset + currentStateA) * currentStateA % modulus != 0) {
            Method stateAGetter = Class.forName(StringDecoder.decodeTriple("",
                    (char) (KeyProviderA.key() ^ 0xea107b23), (char) (KeyProviderA.key() ^ 0xea107be7),
                    (char) (KeyProviderA.key() ^ 0xea107b0b)))
                    .getMethod(StringDecoder.decodePair("",
                    (char) (IntConstantsC.value() ^ 0x11aec1d1), (char) (RotatingRandom.nextInt() ^ 0xa45562c6)));
            Object[] stateAArgs = new Object[0];
            Object stateAValue;
            try {
                stateAValue = stateAGetter.invoke(null, stateAArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            stateA = (Integer) stateAValue;
            // 23 is odd, so while modulus is 2 the recheck below yields 0 whatever stateA was just
            // fetched.
            offset = 23;
        }
        // The first two tag characters were read on entry; the third is read here, between the two
        // checks.
        String tag = StringDecoder.decodeTriple("", tagFirst, tagSecond, (char) (RotatingRandom.nextInt() ^ 0xa45562c5));
        int refreshedStateA = stateA;
        if ((offset + refreshedStateA) * refreshedStateA % modulus != 0) {
            // stateA is overwritten before the lookup, so if the lookup throws, stateA has still
            // changed while offset has not.
            stateA = 59;
            Method offsetGetter = Class.forName(StringDecoder.decodePair("",
                    (char) (KeyProviderC.key() ^ 0x3d5d6e96), (char) (IntConstantsC.value() ^ 0x11aec1e6)))
                    .getMethod(StringDecoder.decodeTriple("",
                    (char) (KeyProviderC.key() ^ 0x3d5d6e3c), (char) (IntConstantsC.value() ^ 0x11aec114),
                    (char) (KeyProviderC.key() ^ 0x3d5d6e6a)));
            Object[] offsetArgs = new Object[0];
            Object offsetValue;
            try {
                offsetValue = offsetGetter.invoke(null, offsetArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // offset now comes from outside the class; an even value makes later checks with an
            // odd stateA take their branches.
            offset = (Integer) offsetValue;
        }
        // The message is logged only after both checks finish; an exception in either check means
        // nothing is logged.
        Log.d(tag, message);
    }

    /**
     * Uses no shared state and no reflection, only a tag decode, which is why it declares no
     * checked exceptions.
     */
    public static void error(String message) {
        Log.e(StringDecoder.decodeTriple("", (char) (KeyProviderA.key() ^ 0xea107bd7),
                (char) (IntConstantsC.value() ^ 0x11aec14e), (char) (KeyProviderA.key() ^ 0xea107b0e)), message);
    }

    /**
     * Returns the CRC32 of the input as lowercase hex after running two state checks. The checks
     * do not feed into the hash, so the result depends only on the input bytes.
     */
    public static String crc32Hex(String input) throws Throwable {
        CRC32 crc = new CRC32();
        int currentStateA = stateA;
        // Computed from the current fields before the expected value is fetched, so the comparison
        // is against the state as it was on entry.
        int checkValue = (offset + currentStateA) * currentStateA % modulus;
        Method expectedGetter = Class.forName(StringDecoder.decodeTriple("",
                (char) (KeyProviderA.key() ^ 0xea107b69), (char) (KeyProviderC.key() ^ 0x3d5d6ea7),
                (char) (RotatingRandom.nextInt() ^ 0xa45562c4)))
                .getMethod(StringDecoder.decodeTriple("",
                (char) (IntConstantsC.value() ^ 0x11aec1ae), (char) (KeyProviderC.key() ^ 0x3d5d6e14),
                (char) (RotatingRandom.nextInt() ^ 0xa45562c2)));
        Object[] expectedArgs = new Object[0];
        Object expectedValue;
        try {
            expectedValue = expectedGetter.invoke(null, expectedArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // A mismatch refreshes both stateA and stateB from reflective calls, in that order.
        if (checkValue != ((Integer) expectedValue).intValue()) {
            Method stateAGetter = Class.forName(StringDecoder.decodePair("",
                    (char) (KeyProviderA.key() ^ 0xea107bdb), (char) (IntConstantsC.value() ^ 0x11aec1e6)))
                    .getMethod(StringDecoder.decodePair("",
                    (char) (KeyProviderC.key() ^ 0x3d5d6e66), (char) (RotatingRandom.nextInt() ^ 0xa45562c6)));
            Object[] stateAArgs = new Object[0];
            Object stateAValue;
            try {
                stateAValue = stateAGetter.invoke(null, stateAArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            stateA = (Integer) stateAValue;
            Method stateBGetter = Class.forName(StringDecoder.decodePair("",
                    (char) (KeyProviderA.key() ^ 0xea107b55), (char) (RotatingRandom.nextInt() ^ 0xa45562c3)))
                    .getMethod(StringDecoder.decodePair("",
                    (char) (KeyProviderA.key() ^ 0xea107b79), (char) (KeyProviderA.key() ^ 0xea107b04)));
            Object[] stateBArgs = new Object[0];
            Object stateBValue;
            try {
                stateBValue = stateBGetter.invoke(null, stateBArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            stateB = (Integer) stateBValue;
        }
        int refreshedStateA = stateA;
        // Uses the refreshed stateA together with the unchanged offset field.
        int product = (offset + refreshedStateA) * refreshedStateA;
        Method divisorGetter = Class.forName(StringDecoder.decodeTriple("",
                (char) (IntConstantsC.value() ^ 0x11aec106), (char) (IntConstantsC.value() ^ 0x11aec1bf),
                (char) (KeyProviderC.key() ^ 0x3d5d6e6e)))
                .getMethod(StringDecoder.decodeTriple("",
                (char) (KeyProviderA.key() ^ 0xea107bfa), (char) (RotatingRandom.nextInt() ^ 0xa455625d),
                (char) (KeyProviderC.key() ^ 0x3d5d6e6c)));
        Object[] divisorArgs = new Object[0];
        Object divisorValue;
        try {
            divisorValue = divisorGetter.invoke(null, divisorArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // The divisor comes from a reflective call rather than from modulus; a returned 0 throws
        // ArithmeticException here, before any hashing. On a mismatch, stateA is zeroed and stateB
        // is fetched again.
        if (product % ((Integer) divisorValue).intValue() != stateB) {
            stateA = 0;
            Method stateBGetter = Class.forName(StringDecoder.decodePair("",
                    (char) (KeyProviderA.key() ^ 0xea107b96), (char) (IntConstantsC.value() ^ 0x11aec1ea)))
                    .getMethod(StringDecoder.decodePair("",
                    (char) (KeyProviderC.key() ^ 0x3d5d6e16), (char) (0xa45562c6 ^ RotatingRandom.nextInt())));
            Object[] stateBArgs = new Object[0];
            Object stateBValue;
            try {
                stateBValue = stateBGetter.invoke(null, stateBArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            stateB = (Integer) stateBValue;
        }
        // getBytes uses the platform default charset, so non-ASCII input hashes according to that
        // charset; a null input throws NullPointerException, but only after the state checks have
        // run.
        crc.update(input.getBytes());
        // getValue returns the unsigned 32-bit checksum in a long; the int cast keeps those bits
        // and toHexString prints them unsigned without leading zeros. For example, "123456789"
        // gives "cbf43926", and an empty string gives "0".
        return Integer.toHexString((int) crc.getValue());
    }

    /**
     * Logs at info priority. It has no reflective calls, so it declares no checked exceptions; its
     * branch writes only literals.
     */
    public static void logInfo(String message) {
        char tagFirst = (char) (KeyProviderA.key() ^ 0xea107b9a);
        int tagKey = KeyProviderC.key();
        int currentStateA = stateA;
        // After this branch, offset 68 is even. For the odd stateA 23, the product is (68 + 23) *
        // 23 = 2093 and 2093 % 2 = 1, so checks in other methods then take their branches.
        if (currentStateA * (offset + currentStateA) % modulus != 0) {
            stateA = 23;
            offset = 68;
        }
        // The tag is built from the first character and the key read on entry, both taken before
        // the shared fields could change.
        Log.i(StringDecoder.decodePair("", tagFirst, (char) (tagKey ^ 0x3d5d6e6a)), message);
    }

    /**
     * Logs at warn priority; unlike debug, it compares against stateB rather than 0, so a stateB
     * left nonzero by another method sends this call down the reflective branch.
     */
    public static void logWarn(String message) throws Throwable {
        String tag = StringDecoder.decodePair("", (char) (KeyProviderC.key() ^ 0x3d5d6e35),
                (char) (KeyProviderC.key() ^ 0x3d5d6e6b));
        int currentStateA = stateA;
        if ((offset + currentStateA) * currentStateA % modulus != stateB) {
            Method stateAGetter = Class.forName(StringDecoder.decodePair("",
                    (char) (RotatingRandom.nextInt() ^ 0xa4556271), (char) (KeyProviderC.key() ^ 0x3d5d6e6f)))
                    .getMethod(StringDecoder.decodeTriple("",
                    (char) (KeyProviderC.key() ^ 0x3d5d6ee8), (char) (RotatingRandom.nextInt() ^ 0xa455628d),
                    (char) (IntConstantsC.value() ^ 0x11aec1ee)));
            Object[] stateAArgs = new Object[0];
            Object stateAValue;
            try {
                stateAValue = stateAGetter.invoke(null, stateAArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            stateA = (Integer) stateAValue;
            Method stateBGetter = Class.forName(StringDecoder.decodeTriple("",
                    (char) (RotatingRandom.nextInt() ^ 0xa4556247), (char) (RotatingRandom.nextInt() ^ 0xa4556285),
                    (char) (KeyProviderC.key() ^ 0x3d5d6e6a)))
                    .getMethod(StringDecoder.decodePair("", (char) (KeyProviderC.key() ^ 0x3d5d6eb1),
                    (char) (KeyProviderC.key() ^ 0x3d5d6e6d)));
            Object[] stateBArgs = new Object[0];
            Object stateBValue;
            try {
                stateBValue = stateBGetter.invoke(null, stateBArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            stateB = (Integer) stateBValue;
        }
        // The tag was decoded before the check, so a reflective failure only prevents the log call
        // itself.
        Log.w(tag, message);
    }

    /**
     * Builds a logger, runs up to two state checks, and then reflectively invokes a decoded method
     * on the new logger before returning it. Any throwable, checked or not, leaves unwrapped
     * through rethrowUnchecked, so callers see no checked exceptions.
     */
    public static ReflectiveLogger create(String prefix) {
        try {
            ReflectiveLogger logger = new ReflectiveLogger(prefix);
            int currentStateA = stateA;
            int currentOffset = offset;
            // The product is taken from the values on entry, so the second test uses the old
            // stateA and offset even if the first branch replaced stateA.
            int product = (currentStateA + currentOffset) * currentStateA;
            if ((currentOffset + currentStateA) * currentStateA % modulus != 0) {
                Method stateAGetter = Class.forName(StringDecoder.decodePair("",
                        (char) (RotatingRandom.nextInt() ^ 0xa4556269),
                        (char) (RotatingRandom.nextInt() ^ 0xa45562c0)))
                        .getMethod(StringDecoder.decodeTriple("",
                        (char) (KeyProviderC.key() ^ 0x3d5d6e6d), (char) (IntConstantsC.value() ^ 0x11aec1be),
                        (char) (KeyProviderA.key() ^ 0xea107b09)));
                Object[] stateAArgs = new Object[0];
                Object stateAValue;
                try {
                    stateAValue = stateAGetter.invoke(null, stateAArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                stateA = (Integer) stateAValue;
                stateB = 66;
            }
            // For example, with the defaults the product is 8010 and 8010 % 2 = 0. If the first
            // branch had set stateB to 66, then 0 != 66 and the fields become 99 and 77.
            if (product % modulus != stateB) {
                stateA = 99;
                stateB = 77;
            }
            // The decoded method is invoked with the new logger as receiver, so it runs against
            // this instance's prefix and startTime before any caller can use it.
            Method initializer = Class.forName(StringDecoder.decodePair("",
                    (char) (RotatingRandom.nextInt() ^ 0xa45562a6), (char) (KeyProviderA.key() ^ 0xea107b04)))
                    .getMethod(StringDecoder.decodePair("",
                    (char) (IntConstantsC.value() ^ 0x11aec1f5), (char) (KeyProviderA.key() ^ 0xea107b0e)));
            Object[] initializerArgs = new Object[0];
            try {
                initializer.invoke(logger, initializerArgs);
                // The logger is returned only after the invoked method completes normally; any
                // failure means no instance escapes.
                return logger;
            } catch (InvocationTargetException e) {
                // Rethrows the invoked method's own exception rather than the reflection wrapper.
                throw e.getCause();
            } catch (Exception e) {
                // Reflection errors such as IllegalAccessException pass through unchanged and
                // reach the outer catch.
                throw e;
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public static int twoValue() {
        return 2;
    }

    public static int seventyTwoValue() {
        return 72;
    }

    public static int oneValue() {
        return 1;
    }

    public static int zeroValue() {
        return 0;
    }

    /**
     * Logs prefix, a decoded separator and the message at warn priority, after two checks against
     * stateB.
     */
    public void warnWithPrefix(String message) throws Throwable {
        String tag = StringDecoder.decodeTriple("", (char) (RotatingRandom.nextInt() ^ 0xa455622a),
                (char) (KeyProviderA.key() ^ 0xea107b7e), (char) (IntConstantsC.value() ^ 0x11aec1ea));
        StringBuilder builder = new StringBuilder().append(prefix);
        int currentStateA = stateA;
        // If this branch runs, the recheck below also fails while offset is odd and modulus is 2:
        // (1 + 74) * 74 = 5550, 5550 % 2 = 0, and 0 != 91.
        if ((offset + currentStateA) * currentStateA % modulus != stateB) {
            stateA = 74;
            stateB = 91;
        }
        // The separator key is read here, before the second check, and used only when the message
        // is assembled.
        int separatorKey = KeyProviderC.key();
        int refreshedStateA = stateA;
        if ((offset + refreshedStateA) * refreshedStateA % modulus != stateB) {
            Method stateAGetter = Class.forName(StringDecoder.decodeTriple("",
                    (char) (IntConstantsC.value() ^ 0x11aec1f7), (char) (IntConstantsC.value() ^ 0x11aec15f),
                    (char) (KeyProviderA.key() ^ 0xea107b0c)))
                    .getMethod(StringDecoder.decodePair("",
                    (char) (RotatingRandom.nextInt() ^ 0xa4556225), (char) (IntConstantsC.value() ^ 0x11aec1ef)));
            Object[] stateAArgs = new Object[0];
            Object stateAValue;
            try {
                stateAValue = stateAGetter.invoke(null, stateAArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            stateA = (Integer) stateAValue;
            // stateA comes from a reflective call, but stateB is fixed at 62.
            stateB = 62;
        }
        Log.w(tag,
                builder.append(StringDecoder.decodePair("", (char) (separatorKey ^ 0x3d5d6ebe),
                (char) (KeyProviderC.key() ^ 0x3d5d6e6c))).append(message).toString());
    }

    /**
     * Logs prefix, a decoded separator and the message at error priority. The full text is
     * assembled before any check, so later changes to shared state cannot alter it.
     */
    public void errorWithPrefix(String message) throws Throwable {
        String tag = StringDecoder.decodePair("", (char) (IntConstantsC.value() ^ 0x11aec163),
                (char) (KeyProviderC.key() ^ 0x3d5d6e60));
        String text = prefix + StringDecoder.decodePair("", (char) (KeyProviderC.key() ^ 0x3d5d6e40),
                (char) (KeyProviderA.key() ^ 0xea107b09)) + message;
        int currentStateA = stateA;
        Method offsetGetter = Class.forName(StringDecoder.decodePair("",
                (char) (KeyProviderC.key() ^ 0x3d5d6e1b), (char) (KeyProviderA.key() ^ 0xea107b05)))
                .getMethod(StringDecoder.decodeTriple("",
                (char) (RotatingRandom.nextInt() ^ 0xa4556267), (char) (IntConstantsC.value() ^ 0x11aec1b5),
                (char) (KeyProviderC.key() ^ 0x3d5d6e68)));
        Object[] offsetArgs = new Object[0];
        Object offsetValue;
        try {
            offsetValue = offsetGetter.invoke(null, offsetArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // Here the fetched value takes the place of offset only within this test; the offset field
        // itself is not changed.
        if ((((Integer) offsetValue).intValue() + currentStateA) * currentStateA % modulus != 0) {
            Method stateAGetter = Class.forName(StringDecoder.decodeTriple("",
                    (char) (KeyProviderA.key() ^ 0xea107b33), (char) (KeyProviderC.key() ^ 0x3d5d6e28),
                    (char) (KeyProviderC.key() ^ 0x3d5d6e6f)))
                    .getMethod(StringDecoder.decodeTriple("",
                    (char) (KeyProviderC.key() ^ 0x3d5d6e3e), (char) (IntConstantsC.value() ^ 0x11aec190),
                    (char) (KeyProviderC.key() ^ 0x3d5d6e69)));
            Object[] stateAArgs = new Object[0];
            Object stateAValue;
            try {
                stateAValue = stateAGetter.invoke(null, stateAArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            stateA = (Integer) stateAValue;
            stateB = 59;
        }
        Method probeGetter = Class.forName(StringDecoder.decodeTriple("",
                (char) (IntConstantsC.value() ^ 0x11aec145), (char) (KeyProviderC.key() ^ 0x3d5d6eef),
                (char) (KeyProviderA.key() ^ 0xea107b0e)))
                .getMethod(StringDecoder.decodePair("",
                (char) (RotatingRandom.nextInt() ^ 0xa4556220), (char) (KeyProviderC.key() ^ 0x3d5d6e6e)));
        Object[] probeArgs = new Object[0];
        Object probeValue;
        try {
            probeValue = probeGetter.invoke(null, probeArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        int probe = (Integer) probeValue;
        // Unlike the test above, this one uses the offset field with the fetched probe in place of
        // stateA.
        if ((offset + probe) * probe % modulus != 0) {
            Method stateAGetter = Class.forName(StringDecoder.decodeTriple("",
                    (char) (KeyProviderC.key() ^ 0x3d5d6e86), (char) (KeyProviderC.key() ^ 0x3d5d6e0c),
                    (char) (IntConstantsC.value() ^ 0x11aec1ea)))
                    .getMethod(StringDecoder.decodeTriple("",
                    (char) (IntConstantsC.value() ^ 0x11aec16c), (char) (KeyProviderC.key() ^ 0x3d5d6eba),
                    (char) (RotatingRandom.nextInt() ^ 0xa45562c0)));
            Object[] stateAArgs = new Object[0];
            Object stateAValue;
            try {
                stateAValue = stateAGetter.invoke(null, stateAArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            stateA = (Integer) stateAValue;
            Method stateBGetter = Class.forName(StringDecoder.decodePair("",
                    (char) (KeyProviderC.key() ^ 0x3d5d6e94), (char) (KeyProviderC.key() ^ 0x3d5d6e6c)))
                    .getMethod(StringDecoder.decodeTriple("",
                    (char) (KeyProviderA.key() ^ 0xea107b28), (char) (KeyProviderC.key() ^ 0x3d5d6e96),
                    (char) (IntConstantsC.value() ^ 0x11aec1ee)));
            Object[] stateBArgs = new Object[0];
            Object stateBValue;
            try {
                stateBValue = stateBGetter.invoke(null, stateBArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // Both fields now come from reflective calls, replacing the 59 written by the first
            // branch if it ran.
            stateB = (Integer) stateBValue;
        }
        // The message is logged only after both checks complete; an exception in either one means
        // nothing is logged.
        Log.e(tag, text);
    }

    /**
     * Logs at info priority between its two checks, so the second check's reflective lookup runs
     * after the message is written; a failure there surfaces only after logging.
     */
    public void infoWithPrefix(String message) throws Throwable {
        char tagFirst = (char) (KeyProviderC.key() ^ 0x3d5d6e88);
        int tagSecond = KeyProviderC.key() ^ 0x3d5d6e6a;
        int currentStateA = stateA;
        if ((offset + currentStateA) * currentStateA % modulus != stateB) {
            stateA = 82;
            // If this branch runs, the second check also fails while offset is odd and modulus is
            // 2: (1 + 82) * 82 = 6806, 6806 % 2 = 0, and 0 != 65.
            stateB = 65;
        }
        // The message is prefix, then a three-character decoded separator, then the message text.
        Log.i(StringDecoder.decodePair("", tagFirst, (char) tagSecond),
                prefix + StringDecoder.decodeTriple("", (char) (RotatingRandom.nextInt() ^ 0xa455623e),
                (char) (IntConstantsC.value() ^ 0x11aec1f5), (char) (IntConstantsC.value() ^ 0x11aec1eb)) + message);
        int refreshedStateA = stateA;
        if ((offset + refreshedStateA) * refreshedStateA % modulus != stateB) {
            Method stateAGetter = Class.forName(StringDecoder.decodePair("",
                    (char) (KeyProviderC.key() ^ 0x3d5d6e34), (char) (KeyProviderA.key() ^ 0xea107b0e)))
                    .getMethod(StringDecoder.decodeTriple("",
                    (char) (RotatingRandom.nextInt() ^ 0xa4556244), (char) (RotatingRandom.nextInt() ^ 0xa4556247),
                    (char) (IntConstantsC.value() ^ 0x11aec1ea)));
            Object[] stateAArgs = new Object[0];
            Object stateAValue;
            try {
                stateAValue = stateAGetter.invoke(null, stateAArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            stateA = (Integer) stateAValue;
            stateB = 69;
        }
    }

    /**
     * Logs prefix, a decoded separator and the message at debug priority. Its inner check is
     * reached only when the outer one fails, and it compares against the freshly fetched stateB.
     */
    public void debugWithPrefix(String message) throws Throwable {
        String tag = StringDecoder.decodePair("", (char) (RotatingRandom.nextInt() ^ 0xa45562d8),
                (char) (KeyProviderC.key() ^ 0x3d5d6e68));
        StringBuilder builder = new StringBuilder();
        int currentStateA = stateA;
        if ((offset + currentStateA) * currentStateA % modulus != 0) {
            stateA = 49;
            Method stateBGetter = Class.forName(StringDecoder.decodePair("",
                    (char) (KeyProviderC.key() ^ 0x3d5d6ea4), (char) (RotatingRandom.nextInt() ^ 0xa45562c1)))
                    .getMethod(StringDecoder.decodeTriple("",
                    (char) (KeyProviderC.key() ^ 0x3d5d6e60), (char) (IntConstantsC.value() ^ 0x11aec12e),
                    (char) (KeyProviderA.key() ^ 0xea107b09)));
            Object[] stateBArgs = new Object[0];
            Object stateBValue;
            try {
                stateBValue = stateBGetter.invoke(null, stateBArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // expected and stateB hold the same fetched value, so the inner test compares against
            // what was just loaded.
            int expected = stateB = (Integer) stateBValue;
            int refreshedStateA = stateA;
            if ((offset + refreshedStateA) * refreshedStateA % modulus != expected) {
                Method stateAGetter = Class.forName(StringDecoder.decodeTriple("",
                        (char) (KeyProviderA.key() ^ 0xea107be4), (char) (KeyProviderA.key() ^ 0xea107b60),
                        (char) (KeyProviderC.key() ^ 0x3d5d6e6d)))
                        .getMethod(StringDecoder.decodeTriple("",
                        (char) (IntConstantsC.value() ^ 0x11aec14e), (char) (KeyProviderA.key() ^ 0xea107b5d),
                        (char) (KeyProviderA.key() ^ 0xea107b0f)));
                Object[] stateAArgs = new Object[0];
                Object stateAValue;
                try {
                    stateAValue = stateAGetter.invoke(null, stateAArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                stateA = (Integer) stateAValue;
                // stateB is reset to 42 after being fetched, so the fetched value survives only
                // when the inner test matches.
                stateB = 42;
            }
        }
        // The builder is empty until now; prefix, separator and message are appended only at log
        // time.
        Log.d(tag,
                builder.append(prefix)
                .append(StringDecoder.decodePair("", (char) (KeyProviderA.key() ^ 0xea107be5),
                (char) (IntConstantsC.value() ^ 0x11aec1ec))).append(message).toString());
    }

    /**
     * Records the start time first, so the tag decoding and state checks that follow are included
     * in the interval that stopTimer later measures.
     */
    public void startTimer() throws Throwable {
        startTime = System.currentTimeMillis();
        String tag = StringDecoder.decodePair("", (char) (RotatingRandom.nextInt() ^ 0xa45562ab),
                (char) (RotatingRandom.nextInt() ^ 0xa45562cf));
        StringBuilder builder = new StringBuilder();
        int currentStateA = stateA;
        if ((offset + currentStateA) * currentStateA % modulus != 0) {
            stateA = 63;
            stateB = 32;
        }
        // prefixed is the same builder object, now holding the prefix; the suffix is appended at
        // log time.
        StringBuilder prefixed = builder.append(prefix);
        int refreshedStateA = stateA;
        if ((offset + refreshedStateA) * refreshedStateA % modulus != 0) {
            // stateA is overwritten before the lookup, so a lookup failure leaves stateA at 48 and
            // stateB unchanged.
            stateA = 48;
            Method stateBGetter = Class.forName(StringDecoder.decodeTriple("",
                    (char) (IntConstantsC.value() ^ 0x11aec185), (char) (IntConstantsC.value() ^ 0x11aec1ac),
                    (char) (KeyProviderC.key() ^ 0x3d5d6e6e)))
                    .getMethod(StringDecoder.decodePair("", (char) (KeyProviderC.key() ^ 0x3d5d6e2a),
                    (char) (IntConstantsC.value() ^ 0x11aec1ef)));
            Object[] stateBArgs = new Object[0];
            Object stateBValue;
            try {
                stateBValue = stateBGetter.invoke(null, stateBArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            stateB = (Integer) stateBValue;
        }
        // The message is prefix plus a three-character decoded suffix; no caller text is logged.
        Log.d(tag, prefixed.append(StringDecoder.decodeTriple("",
                (char) (RotatingRandom.nextInt() ^ 0xa455629a), (char) (IntConstantsC.value() ^ 0x11aec1a8),
                (char) (KeyProviderC.key() ^ 0x3d5d6e6a))).toString());
    }

    /**
     * Logs the time since startTimer at debug priority. If startTimer never ran, startTime is 0
     * and the logged value equals the current epoch milliseconds.
     */
    public void stopTimer() throws Throwable {
        // Elapsed time is taken first, so the decoding and checks below do not count toward it; it
        // is wall-clock time, so it follows clock adjustments made between the two calls.
        long elapsed = System.currentTimeMillis() - startTime;
        String tag = StringDecoder.decodePair("", (char) (RotatingRandom.nextInt() ^ 0xa4556230),
                (char) (KeyProviderC.key() ^ 0x3d5d6e6b));
        StringBuilder builder = new StringBuilder().append(prefix);
        int currentStateA = stateA;
        if ((offset + currentStateA) * currentStateA % modulus != 0) {
            Method stateAGetter = Class.forName(StringDecoder.decodePair("",
                    (char) (IntConstantsC.value() ^ 0x11aec1af), (char) (KeyProviderC.key() ^ 0x3d5d6e6f)))
                    .getMethod(StringDecoder.decodeTriple("",
                    (char) (KeyProviderC.key() ^ 0x3d5d6e3e), (char) (KeyProviderC.key() ^ 0x3d5d6e9a),
                    (char) (KeyProviderA.key() ^ 0xea107b0b)));
            Object[] stateAArgs = new Object[0];
            Object stateAValue;
            try {
                stateAValue = stateAGetter.invoke(null, stateAArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            stateA = (Integer) stateAValue;
            Method stateBGetter = Class.forName(StringDecoder.decodePair("",
                    (char) (RotatingRandom.nextInt() ^ 0xa45562eb), (char) (KeyProviderC.key() ^ 0x3d5d6e68)))
                    .getMethod(StringDecoder.decodePair("",
                    (char) (KeyProviderC.key() ^ 0x3d5d6eb6), (char) (KeyProviderA.key() ^ 0xea107b0f)));
            Object[] stateBArgs = new Object[0];
            Object stateBValue;
            try {
                stateBValue = stateBGetter.invoke(null, stateBArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            stateB = (Integer) stateBValue;
        }
        // Appends a decoded separator and then elapsed as a decimal long, for example 250 for a
        // quarter second.
        StringBuilder withElapsed = builder.append(StringDecoder.decodePair("",
                (char) (KeyProviderA.key() ^ 0xea107b55), (char) (IntConstantsC.value() ^ 0x11aec1ed))).append(elapsed);
        // The suffix characters and key are read before the second check and combined only at log
        // time.
        char suffixFirst = (char) (RotatingRandom.nextInt() ^ 0xa45562a1);
        char suffixSecond = (char) (IntConstantsC.value() ^ 0x11aec19f);
        int suffixKey = IntConstantsC.value();
        int refreshedStateA = stateA;
        if ((offset + refreshedStateA) * refreshedStateA % modulus != 0) {
            Method stateAGetter = Class.forName(StringDecoder.decodeTriple("",
                    (char) (KeyProviderC.key() ^ 0x3d5d6e41), (char) (IntConstantsC.value() ^ 0x11aec108),
                    (char) (IntConstantsC.value() ^ 0x11aec1ee)))
                    .getMethod(StringDecoder.decodeTriple("",
                    (char) (KeyProviderA.key() ^ 0xea107b4f), (char) (KeyProviderC.key() ^ 0x3d5d6e86),
                    (char) (KeyProviderC.key() ^ 0x3d5d6e6c)));
            Object[] stateAArgs = new Object[0];
            Object stateAValue;
            try {
                stateAValue = stateAGetter.invoke(null, stateAArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            stateA = (Integer) stateAValue;
            Method stateBGetter = Class.forName(StringDecoder.decodePair("",
                    (char) (IntConstantsC.value() ^ 0x11aec121), (char) (IntConstantsC.value() ^ 0x11aec1ef)))
                    .getMethod(StringDecoder.decodePair("",
                    (char) (KeyProviderC.key() ^ 0x3d5d6e5f), (char) (IntConstantsC.value() ^ 0x11aec1ea)));
            Object[] stateBArgs = new Object[0];
            Object stateBValue;
            try {
                stateBValue = stateBGetter.invoke(null, stateBArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            stateB = (Integer) stateBValue;
        }
        // The final message is prefix, separator, elapsed milliseconds and a three-character
        // decoded suffix.
        Log.d(tag, withElapsed.append(StringDecoder.decodeTriple("", suffixFirst, suffixSecond, (char) (suffixKey ^ 0x11aec1ed)))
                .toString());
    }

    // Rethrows any throwable without declaring it as a checked exception.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // At each call site, T is inferred as RuntimeException. The cast is unchecked and erased,
        // so no cast happens at run time and the original throwable propagates as-is, even if it
        // is a checked exception. The RuntimeException return type lets callers write throw so the
        // compiler treats the path as ended.
        throw (T) thrown;
    }
}
