/*
 * Gradient keyframe value. It builds a GradientAnimation from its keyframe list and passes itself
 * to the visitor, cast to ListenerChain, as a gradient event; a visitor of another State type
 * throws ClassCastException.
 */
package animation.keyframes;

import animations.GradientAnimation;
import animations.KeyframeAnimation;
import app.tasks.ListenerChain;
import events.State;

import java.util.List;

public final class GradientValue extends BaseAnimatableValue {

    public GradientValue(int type, Object value) {
        super(type, value);
    }

    @Override
    public void accept(State vc) {
        ((ListenerChain)vc).forwardGradientEvent(this);
    }

    @Override
    public KeyframeAnimation createAnimation() {
        return new GradientAnimation((List) value);
    }

    @Override
    public Object createValue(Object key) {
        throw new UnsupportedOperationException();
    }
}
