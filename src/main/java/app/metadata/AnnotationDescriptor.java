/*
 * Wraps a java.lang.annotation.Annotation so it can be used where L_2 is expected; it only stores
 * the instance.
 */
package app.metadata;

import java.lang.annotation.Annotation;

import kotlin.reflect.jvm.internal.impl.descriptors.L_2;

public final class AnnotationDescriptor implements L_2 {
    public final Annotation annotation;

    public AnnotationDescriptor(Annotation annotation) {
        this.annotation = annotation;
    }
}
