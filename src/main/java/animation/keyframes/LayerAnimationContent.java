/*
 * Content model that groups a layer reference with position, scale, rotation, opacity, skew and
 * start/end opacity values, all set once in the constructor. It yields no drawable content,
 * because createContent ignores its inputs.
 */
package animation.keyframes;

import android.graphics.PointF;

import com.adobe.marketing.mobile.rulesengine.o_2;
import com.airbnb.lottie.LottieDrawable;

import content.Content;
import model.ContentModel;

public final class LayerAnimationContent implements ContentModel {
    public final o_2 layer;
    public final AnimatableValue<PointF, PointF> position;
    public final GradientValue scale;
    public final ScalarPairValue rotation;
    public final ConnectEventValue opacity;
    public final ScalarPairValue skew, skewAngle;
    public final ScalarPairValue startOpacity, endOpacity;
    /**
     * Starts false and is the only field that can change after construction.
     */
    public boolean dirty = false;

    /**
     * Every property becomes null, so readers must null-check each one.
     */
    public LayerAnimationContent() {
        this(null, null, null,null,null,null,null,null,null);
    }

    public LayerAnimationContent(
            o_2 layer,
            AnimatableValue<PointF, PointF> position,
            GradientValue scale,
            ScalarPairValue rotation,
            ConnectEventValue opacity,
            ScalarPairValue skew,
            ScalarPairValue skewAngle,
            ScalarPairValue startOpacity,
            ScalarPairValue endOpacity
    ) {
        this.layer = layer;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.opacity = opacity;
        this.skew = skew;
        this.skewAngle = skewAngle;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
    }

    /**
     * Returns null for any drawable, composition and layer model, so callers must handle a null
     * content.
     */
    @Override
    public final Content createContent(LottieDrawable drawable, com.airbnb.lottie.h_2 composition, com.airbnb.lottie.model.layer.a_2 layerModel) {
        return null;
    }
}
