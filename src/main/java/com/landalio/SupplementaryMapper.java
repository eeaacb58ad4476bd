/*
 * Maps integers onto the supplementary Unicode code points U+10000 to U+10FFFF, the 1048576 values
 * above the Basic Multilingual Plane, by offset and wrap-around. nextCode turns any int into such
 * a code point and previousCode subtracts the same offset, so the two are inverses for indices 0
 * to 1048575.
 */
package com.landalio;

public final class SupplementaryMapper extends CharsetMode {
    private static final int BMP_LIMIT = Character.MIN_SUPPLEMENTARY_CODE_POINT;
    private static final int SUPPLEMENTARY_SIZE = Character.MAX_CODE_POINT - BMP_LIMIT + 1;
    private static final int MAX_CODE_POINT_LIMIT = Character.MAX_CODE_POINT + 1;

    public static int probeValue = 59;
    public static int probeOffset = 1;
    public static int probeModulus = 2;
    public static int probeResult = 0x0;

    public static int initialProbe() {
        return 80;
    }

    public static int probeModulusValue() {
        return 2;
    }

    public static int probeExpected() {
        return 0;
    }

    /**
     * Returns the number of supplementary code points, 1048576, not the highest code point.
     */
    @Override
    public int maxCode() {
        if ((probeValue + probeOffset) * probeValue % probeModulus != probeExpected()) {
            probeValue = initialProbe();
            probeOffset = initialProbe();
            if ((probeValue + probeOffset) * probeValue % probeModulusValue() != probeResult) {
                probeValue = 0x45;
                probeResult = initialProbe();
            }
        }
        return SUPPLEMENTARY_SIZE;
    }

    @Override
    public boolean isValidCode(int c) {
        if (c >= BMP_LIMIT) {
            if (c < MAX_CODE_POINT_LIMIT) {
                if ((probeValue + probeOffset) * probeValue % probeModulus != probeResult) {
                    probeValue = 0x33;
                    probeResult = initialProbe();
                    if ((probeValue + probeOffset) * probeValue % probeModulus != 0) {
                        probeValue = initialProbe();
                        probeResult = 0x48;
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public int nextCode(int c) {
        // Java's % keeps the sign of c, so negatives are shifted up: nextCode(-1) gives r =
        // 1048575 and returns U+10FFFF, and nextCode(1048576) wraps back to U+10000.
        int r = c % SUPPLEMENTARY_SIZE;
        if (r < 0) {
            r += SUPPLEMENTARY_SIZE;
            if ((probeValue + probeOffset) * probeValue % probeModulus != 0) {
                probeValue = initialProbe();
                probeResult = initialProbe();
            }
        }
        return r + BMP_LIMIT;
    }

    @Override
    public int previousCode(int c) {
        if ((probeValue + probeOffset) * probeValue % probeModulus != 0) {
            probeValue = initialProbe();
            probeResult = initialProbe();
        }
        // No range check: a c below U+10000 yields a negative result.
        return c - BMP_LIMIT;
    }
}
