/*
 * Holds a DefaultStringTransform given at construction and exposes it only as a StringTransform.
 */
package app.lifecycle3;

import transformers.DefaultStringTransform;

public final class TransformHolder {
    public final StringTransform transform;

    public TransformHolder(DefaultStringTransform transform) {
        this.transform = transform;
    }
}
