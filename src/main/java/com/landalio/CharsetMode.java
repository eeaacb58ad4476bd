/*
 * Defines the operations each character mode provides and builds one shared instance of each of
 * three modes. selectMode hands these instances out by testing which bits of a code point are set.
 * The static initializer runs after modulus is set to 2, and it creates the three instances only
 * after its checks on the step fields.
 */
package com.landalio;

import support.AlertBannerLambda;

public abstract class CharsetMode {
    public abstract int maxCode();

    public abstract boolean isValidCode(int cp);

    public abstract int nextCode(int cp);

    public abstract int previousCode(int cp);

    public static final CharsetMode asciiMode, nullMode, highPlaneMode;

    public static int stepOne, stepThree, modulus = 2, checkpoint;

    public static int unitStep() {
        return 0x1;
    }

    public static int thirtyTwoValue() {
        return 0x20;
    }

    static {
        stepThree = 3;
        stepOne = 1;
        int initialValue = (stepThree + stepOne) * stepThree % modulus;
        int initialCheckpoint = checkpoint;

        if (AlertBannerLambda.featureName(stepThree, stepOne, stepThree, modulus) != 0) {
            stepThree = 67;
            checkpoint = 80;
        }
        if (initialValue != initialCheckpoint) {
            stepThree = thirtyTwoValue();
            checkpoint = thirtyTwoValue();
        }
        asciiMode = new AsciiMode();
        nullMode = new TwoByteMode();
        highPlaneMode = new HighPlaneMode();
    }

    // Picks the mode from the range the code point falls in.
    public static CharsetMode selectMode(int cp) {
        // Zero is tested first because neither mask below matches it, and it maps to nullMode.
        if (cp == 0) {
            return nullMode;
        }
        // Any of bits 11 to 15 set, as in 0x800 or any negative value, selects highPlaneMode. The
        // checks in between only reassign static fields.
        if ((cp & 0xf800) != 0) {
            int step = stepThree;
            if ((step + unitStep()) * step % modulus != 0) {
                stepThree = thirtyTwoValue();
                checkpoint = thirtyTwoValue();
            }
            if ((step + stepOne) * stepThree % modulus != checkpoint) {
                stepThree = thirtyTwoValue();
                checkpoint = 67;
            }
            return highPlaneMode;
        }

        // Bits 7 to 10 select nullMode, as with 0x80 (0x80 & 0x780 = 0x80). Anything left, such as
        // 0x41, falls through to asciiMode.
        if ((cp & 0x780) != 0) {
            return nullMode;
        }
        return asciiMode;
    }
}
