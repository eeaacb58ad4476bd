/*
 * Color keyframe value. Its animation is a ColorAnimation over the keyframe list, and a visitor is
 * cast to ListenerChain and given this value as a color event.
 */
package animation.keyframes;

import animations.ColorAnimation;
import animations.KeyframeAnimation;
import app.tasks.ListenerChain;
import events.State;

import java.util.List;

public final class ColorValue extends BaseAnimatableValue {

    public ColorValue(int type, Object value) {
        super(type, value);
    }

    @Override
    public void accept(State vc) {
        ((ListenerChain)vc).forwardColorEvent(this);
    }

    @Override
    public KeyframeAnimation createAnimation() {
        return new ColorAnimation((List) value);
    }

    @Override
    public Object createValue(Object key) {
        throw new UnsupportedOperationException();
    }
}
