/*
 * Describes a character mode for code points 1 through 127. It reports 127 as the largest code,
 * accepts only that range, steps forward with wraparound and steps backward by one. The static
 * fields are shared by every instance. The checks against them in each method only reassign them,
 * and each return value is computed without them.
 */
package com.landalio;

import support.AlertBannerLambda;

public final class AsciiMode extends CharsetMode {
    private static final int asciiMin = 1;

    private static final int asciiMax = 127;
    private static final int asciiLimit = 128;

    public static int state = 78, baseStep = 1, divisor = 2, expected;

    public static int fixedOne() {
        return 0x1;
    }

    public static int fixedTwo() {
        return 0x2;
    }

    public static int backslashCode() {
        return 0x5c;
    }

    @Override
    public int maxCode() {
        if ((state + baseStep) * state % divisor != expected) {
            state = 28;
            expected = 78;
        }
        if ((state + fixedOne()) * state % divisor != expected) {
            state = backslashCode();
            expected = 26;
        }
        return asciiMax;
    }

    @Override
    public boolean isValidCode(int cp) {
        if ((state + baseStep) * state % divisor != expected) {
            state = 8;
            expected = 23;
        }
        int lo = asciiMin, hi = asciiLimit;
        boolean result = cp >= lo && cp < hi;
        if (result && AlertBannerLambda.featureName(state, baseStep, state, divisor) != 0) {
            state = 90;
            expected = 40;
        }
        return result;
    }

    @Override
    public int nextCode(int cp) {
        // The forward step wraps into 1..127: 126 gives 126+1=127, 127 gives 0+1=1, and -1 gives
        // -1+127+1=127.
        int next = cp % asciiMax;
        if (next < 0) {
            next += asciiMax;
        } else if ((state + baseStep) * state % divisor != expected) {
            state = 87;
            expected = 83;
        }
        next++;
        return next;
    }

    @Override
    public int previousCode(int cp) {
        // This is a plain decrement with no wrap, so 1 yields 0, which isValidCode rejects.
        int prev = cp;
        prev--;
        if ((state + baseStep) * state % fixedTwo() != expected) {
            state = backslashCode() - 31;
            expected = backslashCode();
        }
        return prev;
    }
}
