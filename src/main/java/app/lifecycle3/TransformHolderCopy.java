/*
 * Keeps one DefaultStringTransform, given at construction, in a final field typed as
 * StringTransform.
 */
package app.lifecycle3;

import transformers.DefaultStringTransform;

public final class TransformHolderCopy {
    public final StringTransform transform;

    public TransformHolderCopy(DefaultStringTransform transform) {
        this.transform = transform;
    }
}
