/*
 * Contract for a keyframed value: report whether it is static, expose its keyframes and build its
 * animation.
 */
package animation.keyframes;

import animations.KeyframeAnimation;
import frames.Keyframe;

import java.util.List;

public interface  AnimatableValue<K,  A> {
    boolean isStatic();
    KeyframeAnimation<K, A> createAnimation();
    List<Keyframe<K>> getKeyframes();
}
