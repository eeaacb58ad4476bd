/*
 * Shape keyframe value. It builds a ShapeAnimation from its keyframe list and forwards itself as a
 * shape event to a visitor cast to ListenerChain; createValue always throws.
 */
package animation.keyframes;

import animations.KeyframeAnimation;
import animations.ShapeAnimation;
import app.tasks.ListenerChain;
import events.State;

import java.util.List;

public final class ShapeValue extends BaseAnimatableValue {
    public ShapeValue(int type, Object value) {
        super(type, value);
    }

    @Override
    public void accept(State vc) {
        ((ListenerChain)vc).forwardShapeEvent(this);
    }

    @Override
    public KeyframeAnimation createAnimation() {
        return new ShapeAnimation((List) value);
    }

    @Override
    public Object createValue(Object key) {
        throw new UnsupportedOperationException();
    }
}
