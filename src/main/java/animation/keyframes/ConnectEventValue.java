/*
 * Connect-event keyframe value that builds a ConnectEventAnimation from its list and hands itself
 * to a ListenerChain visitor.
 */
package animation.keyframes;

import animations.ConnectEventAnimation;
import animations.KeyframeAnimation;
import app.tasks.ListenerChain;
import events.State;

import java.util.List;

public final class ConnectEventValue extends BaseAnimatableValue {

    /**
     * Name form (type 2): toString returns "ConnectEvent", while the list-reading methods would
     * fail their cast.
     */
    public ConnectEventValue() {
        super(2, "ConnectEvent");
    }

    public ConnectEventValue(int type, Object value) {
        super(type, value);
    }

    @Override
    public void accept(State vc) {
        ((ListenerChain)vc).forwardConnectEvent(this);
    }

    @Override
    public KeyframeAnimation createAnimation() {
        return new ConnectEventAnimation((List) value);
    }

    @Override
    public Object createValue(Object key) {
        throw new UnsupportedOperationException();
    }
}
