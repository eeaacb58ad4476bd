/*
 * Read-only key set over an immutable PersistentHashMap. Membership and size come from the map,
 * and iteration walks the map's root trie with eight KeyTrieIterator cursors inside a
 * PersistentKeyIterator.
 */
package app.collections;

import java.util.Iterator;

public final class PersistentKeySet<K, V> extends kotlin.collections.g_2<K> implements S.b_2<K> {
    public final PersistentHashMap<K, V> builder;

    public PersistentKeySet(PersistentHashMap<K, V> persistentHashMap) {
        this.builder = persistentHashMap;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.builder.containsKey((K) obj);
    }

    @Override
    public final int getSize() {
        return this.builder.size;
    }

    @Override
    public final Iterator<K> iterator() {
        // The map's root is read once here, so the iterator traverses the trie that existed at
        // this call.
        HashMapNode<K, V> root = this.builder.root;
        TrieIterator[] trieIteratorArr = new TrieIterator[8];
        for (int i = 0; i < 8; i++) {
            trieIteratorArr[i] = new KeyTrieIterator<>();
        }
        return new PersistentKeyIterator<>(root, trieIteratorArr);
    }
}
