/*
 * Holds two r_2 constants that refer to the same h_2.b value, and two q_2 constants taken from
 * q_2.e and q_2.d.
 */
package R;

public final class FontFamilies {

    public static final androidx.compose.ui.text.font.r_2 defaultFontFamily = androidx.compose.ui.text.font.h_2.b;
    public static final androidx.compose.ui.text.font.r_2 fallbackFontFamily = defaultFontFamily;

    public static final androidx.compose.ui.text.font.q_2 regularFontWeight = androidx.compose.ui.text.font.q_2.e;
    public static final androidx.compose.ui.text.font.q_2 mediumFontWeight = androidx.compose.ui.text.font.q_2.d;
}
