/*
 * Holds five RoundedShape constants, each built once by Shapes.rounded with the number its field
 * name ends in, e.g. radius12 from 12.0f.
 */
package R;

import shape.RoundedShape;
import shape.Shapes;

public final class ShapeDimensions {

    public static final RoundedShape radius28 = Shapes.rounded(28.0f);
    public static final RoundedShape radius4 = Shapes.rounded(4.0f);
    public static final RoundedShape radius16 = Shapes.rounded(16.0f);
    public static final RoundedShape radius12 = Shapes.rounded(12.0f);
    public static final RoundedShape radius8 = Shapes.rounded(8.0f);
}
