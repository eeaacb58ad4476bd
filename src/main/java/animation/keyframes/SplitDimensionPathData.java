/*
 * Immutable group of x and y scalar values, together with their separate x and y float-pair
 * animations.
 */
package animation.keyframes;

public final class SplitDimensionPathData {
    public SplitDimensionPathData(ScalarValue x, ScalarValue y, ScalarPairValue xAnimation, ScalarPairValue yAnimation) {
        this.x = x;
        this.y = y;
        this.xAnimation = xAnimation;
        this.yAnimation = yAnimation;
    }

    public final ScalarValue x, y;
    public final ScalarPairValue xAnimation, yAnimation;
}
