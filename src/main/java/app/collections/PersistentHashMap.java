/*
 * Immutable hash map kept as a trie of HashMapNode objects, with the entry count stored beside the
 * root. Lookups and removal hash the key, using 0 for null, and start at the root with 0 as the
 * level argument. A removal yields a new map only when the trie changed, and a() opens a builder
 * seeded from this map.
 */
package app.collections;

import collections.persistent.LinkedEntry;

import kotlin.collections.AbstractMap;

public class PersistentHashMap<K, V> extends AbstractMap<K, V> implements S.d_2<K, V> {
    /**
     * Shared empty instance built from the empty node with size 0.
     */
    public static final PersistentHashMap EMPTY = new PersistentHashMap<>(HashMapNode.EMPTY, 0);
    public final HashMapNode<K, V> root;
    public final int size;

    public PersistentHashMap(HashMapNode<K, V> root, int size) {
        this.root = root;
        this.size = size;
    }

    @Override
    public PersistentHashMapBuilder<K, V> a() {
        return new PersistentHashMapBuilder<>(this);
    }

    @Override
    public boolean containsKey(K key) {
        return this.root.containsKey(key != null ? key.hashCode() : 0, 0, key);
    }

    public final PersistentHashMap remove(Object obj, LinkedEntry entry) {
        HashMapNode.Result result = this.root.removeEntry(obj != null ? obj.hashCode() : 0, 0, obj, entry);
        // A null result means nothing was removed, so the same instance is kept.
        if (result == null) {
            return this;
        }
        // The size moves by the node's reported delta, for example size 5 with a delta of -1 gives
        // 4.
        return new PersistentHashMap<>(result.node, this.size + result.sizeDelta);
    }

    @Override
    public V get(K key) {
        return (V) this.root.get(key != null ? key.hashCode() : 0, 0, key);
    }
}
