/*
 * Scalar keyframe value. It builds a ScalarAnimation from its keyframe list and forwards itself as
 * a scalar event to a visitor cast to ListenerChain; createValue always throws.
 */
package animation.keyframes;

import animations.KeyframeAnimation;
import animations.ScalarAnimation;
import app.tasks.ListenerChain;
import events.State;

import java.util.List;

public final class ScalarValue extends BaseAnimatableValue {
    public ScalarValue(int type, Object value) {
        super(type, value);
    }

    @Override
    public void accept(State vc) {
        ((ListenerChain)vc).forwardScalarEvent(this);
    }

    @Override
    public KeyframeAnimation createAnimation() {
        return new ScalarAnimation((List) value);
    }

    @Override
    public Object createValue(Object key) {
        throw new UnsupportedOperationException();
    }
}
