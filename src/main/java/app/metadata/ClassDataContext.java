/*
 * Immutable holder pairing an i_2 name resolver with a PackageScopeCache so both can be passed
 * around together; it adds no behaviour.
 */
package app.metadata;

public final class ClassDataContext {
    public final kotlin.reflect.jvm.internal.impl.serialization.deserialization.i_2 nameResolver;
    public final PackageScopeCache cache;

    public ClassDataContext(kotlin.reflect.jvm.internal.impl.serialization.deserialization.i_2 nameResolver, PackageScopeCache cache) {
        this.nameResolver = nameResolver;
        this.cache = cache;
    }
}
