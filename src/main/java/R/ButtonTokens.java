/*
 * Holds button color tokens and a height as public constants, each set once in the static
 * initializer when the class is first used.
 */
package R;

import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.material3.tokens.ShapeKeyTokens;

import shape.RoundedShape;
import shape.Shapes;

public final class ButtonTokens {

    public static final ColorSchemeKeyTokens containerColor;
    public static final ColorSchemeKeyTokens onSurfaceColor;
    public static final ColorSchemeKeyTokens onPrimaryColor;
    public static final float height;
    public static final ColorSchemeKeyTokens disabledContentColor;
    public static final ColorSchemeKeyTokens onSurfaceVariantColor;

    static {
        RoundedShape defaultShape = Shapes.defaultShape;
        containerColor = ColorSchemeKeyTokens.Primary;
        onSurfaceColor = ColorSchemeKeyTokens.OnSurface;
        onPrimaryColor = ColorSchemeKeyTokens.OnPrimary;
        ShapeKeyTokens shape = ShapeKeyTokens.CornerExtraLarge;
        // The cast gives the plain float 40.0f, with no unit attached here.
        height = (float) 40.0;
        // Reads onSurfaceColor, so it must stay below that assignment; the result is
        // ColorSchemeKeyTokens.OnSurface.
        disabledContentColor = onSurfaceColor;
        onSurfaceVariantColor = ColorSchemeKeyTokens.OnSurfaceVariant;
    }
}
