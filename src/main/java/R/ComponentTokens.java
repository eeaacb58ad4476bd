/*
 * Holds component color, shape, size and typography tokens as constants, set once on first use of
 * the class.
 */
package R;

import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.material3.tokens.ShapeKeyTokens;
import androidx.compose.material3.tokens.TypographyKeyTokens;

import shape.RoundedShape;
import shape.Shapes;

public final class ComponentTokens {

    /**
     * Initialized in its declaration, which runs before the static block, so activeColor below
     * reads Primary.
     */
    public static final ColorSchemeKeyTokens primaryColor = ColorSchemeKeyTokens.Primary;
    public static final float borderWidth;
    public static final RoundedShape roundedShape;
    public static final ColorSchemeKeyTokens surfaceColor;
    public static final float height;
    public static final ColorSchemeKeyTokens activeColor;
    public static final TypographyKeyTokens titleStyle;

    static {
        borderWidth = 3f;
        // Depends on borderWidth being assigned on the line above; the call is Shapes.rounded(3f).
        roundedShape = Shapes.rounded(borderWidth);
        surfaceColor = ColorSchemeKeyTokens.Surface;
        float defaultSize = SizeTokens.defaultSize;
        // Gives the plain float 48.0f.
        height = (float) 48.0;
        ShapeKeyTokens shape = ShapeKeyTokens.CornerExtraLarge;
        activeColor = primaryColor;
        titleStyle = TypographyKeyTokens.TitleSmall;
    }
}
