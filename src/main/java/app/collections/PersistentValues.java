/*
 * Read-only values view of an immutable PersistentHashMap. Membership uses the map's containsValue
 * and size uses its stored count. Iteration walks the root trie with eight ValueTrieIterator
 * cursors inside a PersistentValuesIterator.
 */
package app.collections;

import java.util.Iterator;

import kotlin.collections.AbstractCollection;

public final class PersistentValues<K, V> extends AbstractCollection<V> {
    public final PersistentHashMap<K, V> builder;

    public PersistentValues(PersistentHashMap<K, V> persistentHashMap) {
        this.builder = persistentHashMap;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.builder.containsValue(obj);
    }

    @Override
    public final int getSize() {
        return this.builder.size;
    }

    @Override
    public final Iterator<V> iterator() {
        // The root is captured at this call, so iteration sees the trie as it was when the
        // iterator was made.
        HashMapNode<K, V> root = this.builder.root;
        TrieIterator[] trieIteratorArr = new TrieIterator[8];
        for (int i = 0; i < 8; i++) {
            trieIteratorArr[i] = new ValueTrieIterator<>();
        }
        return new PersistentValuesIterator<>(root, trieIteratorArr);
    }
}
