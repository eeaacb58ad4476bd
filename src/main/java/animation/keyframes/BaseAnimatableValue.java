/*
 * Base for keyframed values that keep one untyped payload and read it in whichever shape a method
 * needs, with a type code choosing the toString form. Subclasses supply the animation, the visitor
 * dispatch and how a missing cache entry is built.
 */
package animation.keyframes;

import events.State;
import frames.Keyframe;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseAnimatableValue implements AnimatableValue {

    // Type 1 holds a cache map; type 0 a keyframe list; type 2 a name.
    public final int type;
    /**
     * Callers must match the method to the payload. isStatic and getKeyframes cast it to a List
     * and getOrCreateValue casts it to a Map, so a mismatch throws ClassCastException.
     */
    public final Object value;

    public BaseAnimatableValue(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    public BaseAnimatableValue() {
        this.type = 1;
        this.value = new HashMap<>();
    }

    public abstract void accept(State visitor);

    public abstract Object createValue(Object key);

    /**
     * Checks and inserts while holding the map's own lock, so two threads cannot both build the
     * same key. A key already mapped to null returns null instead of being rebuilt.
     */
    public final Object getOrCreateValue(Object key) {
        Map values = (Map) value;
        synchronized (values) {
            if (!values.containsKey(key)) {
                Object created = createValue(key);
                values.put(key, created);
                return created;
            }

            return values.get(key);
        }
    }

    @Override
    public final boolean isStatic() {
        List keyframes = (List) value;
        // Static when there are no keyframes or exactly one static keyframe; two keyframes, even
        // identical ones, give false.
        return keyframes.isEmpty() || (keyframes.size() == 1 && ((Keyframe) keyframes.get(0)).isStatic());
    }

    @Override
    public final List getKeyframes() {
        return (List) value;
    }

    @Override
    public String toString() {
        switch (type) {
            case 0: {
                StringBuilder mutableString = new StringBuilder();
                List keyframes = (List) value;
                // Type 0 with an empty list prints an empty string.
                if (!keyframes.isEmpty()) {
                    mutableString.append("values=");
                    mutableString.append(Arrays.toString(keyframes.toArray()));
                }
                return mutableString.toString();
            }
            case 2:
                return (String) value;
            default:
                return super.toString();
        }
    }
}
