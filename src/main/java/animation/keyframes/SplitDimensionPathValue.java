/*
 * Point value animated along x and y separately. Each axis is its own float keyframe value, and
 * the two float animations are joined into one point animation.
 */
package animation.keyframes;

import android.graphics.PointF;

import animations.FloatAnimation;
import animations.KeyframeAnimation;
import animations.SplitDimensionPathAnimation;
import frames.Keyframe;

import java.util.List;

public final class SplitDimensionPathValue implements AnimatableValue<PointF, PointF> {
    public final ScalarPairValue x;
    public final ScalarPairValue y;

    public SplitDimensionPathValue(
            ScalarPairValue x,
            ScalarPairValue y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean isStatic() {
        // Static only if both axes are; one moving axis makes the point move.
        return x.isStatic() && y.isStatic();
    }

    @Override
    public KeyframeAnimation<PointF, PointF> createAnimation() {
        KeyframeAnimation<Float, Float> xAnimation = x.createAnimation();
        KeyframeAnimation<Float, Float> yAnimation = y.createAnimation();
        // The casts hold because ScalarPairValue.createAnimation returns a FloatAnimation.
        return new SplitDimensionPathAnimation((FloatAnimation) xAnimation, (FloatAnimation) yAnimation);
    }

    @Override
    public List<Keyframe<PointF>> getKeyframes() {
        // Keyframes exist only per axis, through x and y.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }
}
