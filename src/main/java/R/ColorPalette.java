/*
 * Builds named colors with ColorFactory.rgb and stores the returned longs as constants, grouped by
 * the hue word in each name: red, grey, purpleGrey, purple, dustyPurple and pink. Each assigned
 * field's name ends in the hex form of its three arguments, so the name and the call can be
 * checked against each other. Every rgb call runs once, in the static initializer, on first use of
 * the class.
 */
package R;

import colors.ColorFactory;

public final class ColorPalette {

    /**
     * These static finals are assigned only in the static block below, each exactly once; the
     * block need not follow the declaration order.
     */
    public static final long red410E0B;
    public static final long redFFFFFF;
    public static final long redB3261E;
    public static final long redF9DEDC;
    public static final long grey000000;
    public static final long grey1C1B1F;
    public static final long greyFFFFFF;
    public static final long grey313033;
    public static final long greyDDD8DD;
    public static final long greyE6E1E5;
    public static final long greyECE7EC;
    public static final long greyF1ECF1;
    public static final long greyF4EFF4;
    public static final long greyF7F2F7;
    public static final long greyFDF8FD;
    public static final long greyFFFBFE;
    public static final long purpleGrey49454F;
    public static final long purpleGrey79747E;
    public static final long purpleGreyCAC4D0;
    public static final long purpleGreyE7E0EC;
    public static final long purple21005D;
    public static final long purpleFFFFFF;
    public static final long purple6750A4;
    public static final long purpleD0BCFF;
    public static final long purpleEADDFF;
    public static final long dustyPurple1D192B;
    public static final long dustyPurpleFFFFFF;
    public static final long dustyPurple625B71;
    public static final long dustyPurpleE8DEF8;
    public static final long pink31111D;
    public static final long pinkFFFFFF;
    public static final long pink7D5260;
    public static final long pinkFFD8E4;

    static {
        ColorFactory.rgb(0, 0, 0);
        ColorFactory.rgb(0, 0, 0);
        // The name follows from the arguments: 65 is 0x41, 14 is 0x0E and 11 is 0x0B, giving
        // red410E0B.
        red410E0B = ColorFactory.rgb(65, 14, 11);
        // redFFFFFF, greyFFFFFF, purpleFFFFFF, dustyPurpleFFFFFF and pinkFFFFFF are separate
        // fields, each built from rgb(255, 255, 255).
        redFFFFFF = ColorFactory.rgb(255, 255, 255);
        ColorFactory.rgb(96, 20, 16);
        ColorFactory.rgb(140, 29, 24);
        redB3261E = ColorFactory.rgb(179, 38, 30);
        ColorFactory.rgb(220, 54, 46);
        ColorFactory.rgb(228, 105, 98);
        ColorFactory.rgb(236, 146, 142);
        ColorFactory.rgb(242, 184, 181);
        redF9DEDC = ColorFactory.rgb(249, 222, 220);
        ColorFactory.rgb(252, 238, 238);
        ColorFactory.rgb(255, 251, 249);
        // grey000000 is rgb(0, 0, 0), the lowest value of each channel in the 0 to 255 range that
        // every argument here stays within.
        grey000000 = ColorFactory.rgb(0, 0, 0);
        grey1C1B1F = ColorFactory.rgb(28, 27, 31);
        greyFFFFFF = ColorFactory.rgb(255, 255, 255);
        ColorFactory.rgb(32, 31, 35);
        ColorFactory.rgb(43, 41, 45);
        // 49, 48 and 51 are 0x31, 0x30 and 0x33, hence grey313033.
        grey313033 = ColorFactory.rgb(49, 48, 51);
        ColorFactory.rgb(49, 48, 51);
        ColorFactory.rgb(49, 48, 51);
        ColorFactory.rgb(72, 70, 73);
        ColorFactory.rgb(14, 14, 17);
        ColorFactory.rgb(96, 93, 98);
        ColorFactory.rgb(120, 117, 121);
        ColorFactory.rgb(20, 19, 23);
        ColorFactory.rgb(147, 144, 148);
        ColorFactory.rgb(174, 170, 174);
        ColorFactory.rgb(201, 197, 202);
        // From greyDDD8DD through greyFFFBFE every channel rises from one field to the next, e.g.
        // red goes 221, 230, 236, 241, 244, 247, 253, 255.
        greyDDD8DD = ColorFactory.rgb(221, 216, 221);
        greyE6E1E5 = ColorFactory.rgb(230, 225, 229);
        greyECE7EC = ColorFactory.rgb(236, 231, 236);
        greyF1ECF1 = ColorFactory.rgb(241, 236, 241);
        greyF4EFF4 = ColorFactory.rgb(244, 239, 244);
        greyF7F2F7 = ColorFactory.rgb(247, 242, 247);
        greyFDF8FD = ColorFactory.rgb(253, 248, 253);
        greyFFFBFE = ColorFactory.rgb(255, 251, 254);
        ColorFactory.rgb(0, 0, 0);
        ColorFactory.rgb(29, 26, 34);
        ColorFactory.rgb(255, 255, 255);
        ColorFactory.rgb(50, 47, 55);
        // 73, 69 and 79 are 0x49, 0x45 and 0x4F, hence purpleGrey49454F.
        purpleGrey49454F = ColorFactory.rgb(73, 69, 79);
        ColorFactory.rgb(96, 93, 102);
        purpleGrey79747E = ColorFactory.rgb(121, 116, 126);
        ColorFactory.rgb(147, 143, 153);
        ColorFactory.rgb(174, 169, 180);
        purpleGreyCAC4D0 = ColorFactory.rgb(202, 196, 208);
        purpleGreyE7E0EC = ColorFactory.rgb(231, 224, 236);
        ColorFactory.rgb(245, 238, 250);
        ColorFactory.rgb(255, 251, 254);
        ColorFactory.rgb(0, 0, 0);
        // purple21005D has a zero green channel: 33 is 0x21, 0 is 0x00 and 93 is 0x5D.
        purple21005D = ColorFactory.rgb(33, 0, 93);
        purpleFFFFFF = ColorFactory.rgb(255, 255, 255);
        ColorFactory.rgb(56, 30, 114);
        ColorFactory.rgb(79, 55, 139);
        purple6750A4 = ColorFactory.rgb(103, 80, 164);
        ColorFactory.rgb(127, 103, 190);
        ColorFactory.rgb(154, 130, 219);
        ColorFactory.rgb(182, 157, 248);
        purpleD0BCFF = ColorFactory.rgb(208, 188, 255);
        purpleEADDFF = ColorFactory.rgb(234, 221, 255);
        ColorFactory.rgb(246, 237, 255);
        ColorFactory.rgb(255, 251, 254);
        ColorFactory.rgb(0, 0, 0);
        // 29, 25 and 43 give 1D192B; further down, 98, 91 and 113 give 625B71.
        dustyPurple1D192B = ColorFactory.rgb(29, 25, 43);
        dustyPurpleFFFFFF = ColorFactory.rgb(255, 255, 255);
        ColorFactory.rgb(51, 45, 65);
        ColorFactory.rgb(74, 68, 88);
        dustyPurple625B71 = ColorFactory.rgb(98, 91, 113);
        ColorFactory.rgb(122, 114, 137);
        ColorFactory.rgb(149, 141, 165);
        ColorFactory.rgb(176, 167, 192);
        ColorFactory.rgb(204, 194, 220);
        dustyPurpleE8DEF8 = ColorFactory.rgb(232, 222, 248);
        ColorFactory.rgb(246, 237, 255);
        ColorFactory.rgb(255, 251, 254);
        ColorFactory.rgb(0, 0, 0);
        pink31111D = ColorFactory.rgb(49, 17, 29);
        pinkFFFFFF = ColorFactory.rgb(255, 255, 255);
        ColorFactory.rgb(73, 37, 50);
        ColorFactory.rgb(99, 59, 72);
        pink7D5260 = ColorFactory.rgb(125, 82, 96);
        ColorFactory.rgb(152, 105, 119);
        ColorFactory.rgb(181, 131, 146);
        ColorFactory.rgb(210, 157, 172);
        ColorFactory.rgb(239, 184, 200);
        // 255, 216 and 228 are 0xFF, 0xD8 and 0xE4, hence pinkFFD8E4.
        pinkFFD8E4 = ColorFactory.rgb(255, 216, 228);
        ColorFactory.rgb(255, 236, 241);
        ColorFactory.rgb(255, 251, 250);
        ColorFactory.rgb(255, 255, 255);
    }

}
