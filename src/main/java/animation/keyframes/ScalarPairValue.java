/*
 * Float keyframe value whose animation is a FloatAnimation over its list. Unlike its sibling
 * values, it rejects visitors and cache creation.
 */
package animation.keyframes;

import animations.FloatAnimation;
import animations.KeyframeAnimation;
import events.State;

import java.util.List;

public final class ScalarPairValue extends BaseAnimatableValue {
    // Not meant to be constructed without arguments.
    public ScalarPairValue() {
        super();
        // throw null raises a NullPointerException, so this constructor always fails after the
        // superclass has set up an empty map.
        throw null;
    }

    public ScalarPairValue(int type, Object value) {
        super(type, value);
    }

    @Override
    public final KeyframeAnimation<Float, Float> createAnimation() {
        return new FloatAnimation((List) value);
    }

    @Override
    public void accept(State vc) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object createValue(Object key) {
        throw new UnsupportedOperationException();
    }
}
