/*
 * Holds a concurrent map from b_2 names to MemberScope objects, together with the h_2 resolver and
 * the MetadataComponents it is built with.
 */
package app.metadata;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

public final class PackageScopeCache {
    /**
     * ConcurrentHashMap allows concurrent reads and writes but rejects null keys and null values.
     */
    public final ConcurrentHashMap<kotlin.reflect.jvm.internal.impl.name.b_2, MemberScope> scopeCache = new ConcurrentHashMap<>();
    public final kotlin.reflect.jvm.internal.impl.load.kotlin.h_2 resolver;
    public final MetadataComponents components;

    public PackageScopeCache(kotlin.reflect.jvm.internal.impl.load.kotlin.h_2 resolver, MetadataComponents components) {
        this.resolver = resolver;
        this.components = components;
    }
}
