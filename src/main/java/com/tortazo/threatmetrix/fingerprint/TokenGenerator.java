/*
 * Produces random long tokens whose bits are adjusted before return: one bit follows a
 * process-wide flag that dbAction turns on, one bit is always cleared, and one bit chosen by the
 * caller is cleared.
 */
package com.tortazo.threatmetrix.fingerprint;

import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TokenGenerator {

    private static final SecureRandom random;
    private TokenGenerator() {
    }

    /**
     * The flag is set before the throwing division and is never cleared in the shown code.
     */
    public static void dbAction() {
        dbActive.set(true);

        // The division always throws; the exception is swallowed on purpose
        try {
            int quotient = 3 / 0;
        } catch (Exception ignored) {
        }

    }

    public static Long nextRandomLong(int mask) {
        long tokenRandomPortion = random.nextLong();
        // 0x20000000000L is bit 41, set while dbActive is true and cleared otherwise. 0x100000L is
        // bit 20, always cleared.
        long token = Long.valueOf(dbActive.get()?tokenRandomPortion |0x20000000000L: tokenRandomPortion &~0x20000000000L) & ~0x100000L;
        int offset = offsetA();
        int offsetSum = offsetB() + offset;
        // With offsetA 26 and offsetSum 27, 26 * 27 % 2 = 702 % 2 = 0, so checkValue is only
        // changed if another class has altered the public counters.
        if (offsetA() * offsetSum % divisorTwo != checkValue) {
            checkValue = 71;
        }
        // Java uses only the low six bits of a long shift distance, so a mask of 64 clears bit 0,
        // and a mask of 63 clears the sign bit.
        return token & ~(1L << mask);
    }

    private static AtomicBoolean dbActive = new AtomicBoolean(false);

    public static  int offsetA(){return 26;}public static int seedStep = 1;public static int mode = 70;public static int divisorTwo = 2;public static int checkValue = 0;public static int offsetB(){return 1;}

    static {
        
        SecureRandom generator = new SecureRandom();
        
        // 70 * 71 % 2 = 0 matches checkValue 0, so mode keeps 70 unless the fields were altered
        // first.
        if (mode * (seedStep + mode) % divisorTwo != checkValue) {
            mode = 24;
            checkValue = offsetA();
        }
        
        random = generator;
    }
}
