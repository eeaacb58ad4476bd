/*
 * Defines a font, line height, font size, letter spacing and weight as constants for each text
 * style. Sizes, line heights and spacings are longs from ValueUnitKt: sp takes a double and spInt
 * takes an int. Fonts and weights are chained, each style copying an earlier style's field, so
 * changing a chain's first value changes every style after it. Java runs the field initializers
 * and the static block in text order, which fixes where each read may sit.
 */
package R;

import unitmath.UnitMath;
import units.ValueUnitKt;

public final class TypographyStyles {

    /**
     * Every font field traces back through the chain to FontFamilies.fallbackFontFamily or
     * defaultFontFamily, which are the same reference, so all styles end up with one font value.
     */
    public static final androidx.compose.ui.text.font.r_2 bodyLargeFont    = FontFamilies.fallbackFontFamily;
    /**
     * Line height exceeds font size in every style here, e.g. 24.0 over 16 for bodyLarge and 64.0
     * over 57 for displayLarge.
     */
    public static final long  bodyLargeLineHeight                          = ValueUnitKt.sp(24.0);
    public static final long  bodyLargeFontSize                            = ValueUnitKt.spInt(16);
    public static final long  bodyLargeLetterSpacing                       = ValueUnitKt.sp(0.5);
    /**
     * First weight chain: bodyMedium, bodySmall, every display and headline weight, and titleLarge
     * all copy this FontFamilies.mediumFontWeight value.
     */
    public static final androidx.compose.ui.text.font.q_2 bodyLargeWeight = FontFamilies.mediumFontWeight;

    public static final androidx.compose.ui.text.font.r_2 bodyMediumFont = bodyLargeFont;
    public static final long  bodyMediumLineHeight  = ValueUnitKt.sp(20.0);
    /**
     * bodyMedium matches labelLarge and titleSmall in line height 20.0 and font size 14; only
     * spacing and weight differ among them.
     */
    public static final long  bodyMediumFontSize    = ValueUnitKt.spInt(14);
    public static final long  bodyMediumLetterSpacing = ValueUnitKt.sp(0.2);
    public static final androidx.compose.ui.text.font.q_2 bodyMediumWeight = bodyLargeWeight;

    public static final androidx.compose.ui.text.font.r_2 bodySmallFont = bodyMediumFont;
    public static final long                              bodySmallLineHeight = ValueUnitKt.sp(16.0);
    public static final long                              bodySmallFontSize = ValueUnitKt.spInt(12);
    public static final long  bodySmallLetterSpacing = ValueUnitKt.sp(0.4);
    public static final androidx.compose.ui.text.font.q_2 bodySmallWeight = bodyMediumWeight;

    public static final androidx.compose.ui.text.font.r_2 displayLargeFont         = FontFamilies.defaultFontFamily;
    public static final long                              displayLargeLineHeight   = ValueUnitKt.sp(64.0);
    public static final long                              displayLargeFontSize     = ValueUnitKt.spInt(57);
    /**
     * Blank final, assigned in the static block below because its value needs a check and a
     * computation.
     */
    public static final long                              displayLargeLetterSpacing;

    /**
     * Also assigned in the static block; it copies bodySmallWeight, so it stays in the first
     * weight chain.
     */
    public static final androidx.compose.ui.text.font.q_2 displayLargeWeight;

    static {
        // Starts from sp(0.2); displayLargeLetterSpacing becomes its negation.
        long spacing = ValueUnitKt.sp(0.2);
        // an unspecified unit cannot be negated
        if (ValueUnitKt.isUnspecified(spacing))
            throw new IllegalArgumentException("Cannot perform operation for Unspecified type.");
        
        // spacing & 0xff00000000L keeps only bits 32 to 39 of spacing and clears the rest, and
        // pack pairs them with the negated value from UnitMath.value, so the result keeps those
        // bits and flips the sign. If the check above throws, class initialization fails with
        // ExceptionInInitializerError on first use.
        displayLargeLetterSpacing = ValueUnitKt.pack(-UnitMath.value(spacing), spacing & 0xff00000000L);
        
        displayLargeWeight = bodySmallWeight;
    }

    public static final androidx.compose.ui.text.font.r_2 displayMediumFont         = displayLargeFont;
    public static final long                              displayMediumLineHeight   = ValueUnitKt.sp(52.0);
    public static final long                              displayMediumFontSize     = ValueUnitKt.spInt(45);
    /**
     * The display, headline and titleLarge spacings are sp(0.0); displayLarge is the only style
     * with a negative spacing.
     */
    public static final long                              displayMediumLetterSpacing = ValueUnitKt.sp(0.0);
    /**
     * Reads displayLargeWeight, which is set in the static block above; moving that block below
     * this line would not compile, since a blank final may not be read before it is assigned.
     */
    public static final androidx.compose.ui.text.font.q_2 displayMediumWeight       = displayLargeWeight;

    public static final androidx.compose.ui.text.font.r_2 displaySmallFont         = displayMediumFont;
    public static final long                              displaySmallLineHeight   = ValueUnitKt.sp(44.0);
    public static final long                              displaySmallFontSize     = ValueUnitKt.spInt(36);
    public static final long                              displaySmallLetterSpacing = ValueUnitKt.sp(0.0);
    public static final androidx.compose.ui.text.font.q_2 displaySmallWeight       = displayMediumWeight;

    public static final androidx.compose.ui.text.font.r_2 headlineLargeFont         = displaySmallFont;
    public static final long                              headlineLargeLineHeight   = ValueUnitKt.sp(40.0);
    public static final long                              headlineLargeFontSize     = ValueUnitKt.spInt(32);
    public static final long                              headlineLargeLetterSpacing = ValueUnitKt.sp(0.0);
    public static final androidx.compose.ui.text.font.q_2 headlineLargeWeight       = displaySmallWeight;

    public static final androidx.compose.ui.text.font.r_2 headlineMediumFont         = headlineLargeFont;
    public static final long                              headlineMediumLineHeight   = ValueUnitKt.sp(36.0);
    public static final long                              headlineMediumFontSize     = ValueUnitKt.spInt(28);
    public static final long                              headlineMediumLetterSpacing = ValueUnitKt.sp(0.0);
    public static final androidx.compose.ui.text.font.q_2 headlineMediumWeight       = headlineLargeWeight;

    public static final androidx.compose.ui.text.font.r_2 headlineSmallFont         = headlineMediumFont;
    public static final long                              headlineSmallLineHeight   = ValueUnitKt.sp(32.0);
    public static final long                              headlineSmallFontSize     = ValueUnitKt.spInt(24);
    public static final long                              headlineSmallLetterSpacing = ValueUnitKt.sp(0.0);
    public static final androidx.compose.ui.text.font.q_2 headlineSmallWeight       = headlineMediumWeight;

    public static final androidx.compose.ui.text.font.r_2 labelLargeFont         = bodySmallFont;
    public static final long                              labelLargeLineHeight   = ValueUnitKt.sp(20.0);
    public static final long                              labelLargeFontSize     = ValueUnitKt.spInt(14);
    public static final long                              labelLargeLetterSpacing = ValueUnitKt.sp(0.1);
    /**
     * Second weight chain: labelMedium, labelSmall, titleMedium and titleSmall all copy this
     * FontFamilies.regularFontWeight value.
     */
    public static final androidx.compose.ui.text.font.q_2 labelLargeWeight       = FontFamilies.regularFontWeight;

    public static final androidx.compose.ui.text.font.r_2 labelMediumFont         = labelLargeFont;
    public static final long                              labelMediumLineHeight   = ValueUnitKt.sp(16.0);
    public static final long                              labelMediumFontSize     = ValueUnitKt.spInt(12);
    /**
     * labelMedium and labelSmall share line height 16.0 and spacing 0.5 and differ only in font
     * size, 12 against 11.
     */
    public static final long                              labelMediumLetterSpacing = ValueUnitKt.sp(0.5);
    public static final androidx.compose.ui.text.font.q_2 labelMediumWeight       = labelLargeWeight;

    public static final androidx.compose.ui.text.font.r_2 labelSmallFont         = labelMediumFont;
    public static final long                              labelSmallLineHeight   = ValueUnitKt.sp(16.0);
    public static final long                              labelSmallFontSize     = ValueUnitKt.spInt(11);
    public static final long                              labelSmallLetterSpacing = ValueUnitKt.sp(0.5);
    public static final androidx.compose.ui.text.font.q_2 labelSmallWeight       = labelMediumWeight;

    /**
     * titleLarge follows the headline chain for font and weight, while titleMedium and titleSmall
     * follow the label chain.
     */
    public static final androidx.compose.ui.text.font.r_2 titleLargeFont         = headlineSmallFont;
    public static final long                              titleLargeLineHeight   = ValueUnitKt.sp(28.0);
    public static final long                              titleLargeFontSize     = ValueUnitKt.spInt(22);
    public static final long                              titleLargeLetterSpacing = ValueUnitKt.sp(0.0);
    public static final androidx.compose.ui.text.font.q_2 titleLargeWeight       = headlineSmallWeight;

    public static final androidx.compose.ui.text.font.r_2 titleMediumFont         = labelSmallFont;
    public static final long                              titleMediumLineHeight   = ValueUnitKt.sp(24.0);
    public static final long                              titleMediumFontSize     = ValueUnitKt.spInt(16);
    public static final long                              titleMediumLetterSpacing = ValueUnitKt.sp(0.2);
    public static final androidx.compose.ui.text.font.q_2 titleMediumWeight       = labelSmallWeight;

    public static final androidx.compose.ui.text.font.r_2 titleSmallFont         = titleMediumFont;
    public static final long                              titleSmallLineHeight   = ValueUnitKt.sp(20.0);
    public static final long                              titleSmallFontSize     = ValueUnitKt.spInt(14);
    public static final long                              titleSmallLetterSpacing = ValueUnitKt.sp(0.1);
    public static final androidx.compose.ui.text.font.q_2 titleSmallWeight       = titleMediumWeight;
}
