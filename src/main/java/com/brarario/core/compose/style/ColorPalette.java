/*
 * Shared Compose colors, each converted once at class initialization and stored as long, since
 * Compose's Color is an inline value class.
 */
package com.brarario.core.compose.style;

import androidx.compose.ui.graphics.ColorKt;

public final class ColorPalette {

    // ARGB color values
    public static final long colorDarkGray = ColorKt.Color(4281545523L);
    public static final long colorLightGray = ColorKt.Color(4294243572L);
    public static final long colorBlue = ColorKt.Color(4280575690L);
    public static final long colorLightBlue = ColorKt.Color(4278290160L);
}
