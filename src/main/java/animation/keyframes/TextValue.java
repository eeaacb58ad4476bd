/*
 * Text keyframe value. It builds a TextAnimation from its keyframe list and forwards itself as a
 * text event to a visitor cast to ListenerChain; createValue always throws.
 */
package animation.keyframes;

import animations.KeyframeAnimation;
import animations.TextAnimation;
import app.tasks.ListenerChain;
import events.State;

import java.util.List;

public final class TextValue extends BaseAnimatableValue {
    public TextValue(int type, Object value) {
        super(type, value);
    }

    @Override
    public void accept(State vc) {
        ((ListenerChain)vc).forwardTextEvent(this);
    }

    @Override
    public KeyframeAnimation createAnimation() {
        return new TextAnimation((List) value);
    }

    @Override
    public Object createValue(Object key) {
        throw new UnsupportedOperationException();
    }
}
