/*
 * Live key view over a PersistentHashMapBuilder, so changes made through the view show up in the
 * builder and changes to the builder show up in the view. Membership, size, clear and removal go
 * straight to the builder. Adding a key is refused, and iteration walks the builder's trie through
 * a KeyIterator.
 */
package app.collections;

import java.util.Iterator;

public final class KeySet<K, V> extends kotlin.collections.f_2<K> {
    public final PersistentHashMapBuilder<K, V> builder;

    public KeySet(PersistentHashMapBuilder<K, V> persistentHashMapBuilder) {
        this.builder = persistentHashMapBuilder;
    }

    @Override
    public final boolean add(K key) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.builder.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        // Unchecked cast, so an object of another type is passed to the builder as it is.
        return this.builder.containsKey((K) obj);
    }

    @Override
    public final int getSize() {
        return this.builder.size();
    }

    @Override
    public final Iterator<K> iterator() {
        // Each call sets up eight fresh KeyTrieIterator cursors for a new KeyIterator over the
        // builder.
        TrieIterator[] trieIteratorArr = new TrieIterator[8];
        for (int i = 0; i < 8; i++) {
            trieIteratorArr[i] = new KeyTrieIterator<>();
        }
        PersistentHashMapBuilder<K, V> builder = this.builder;
        return new KeyIterator<>(builder, trieIteratorArr);
    }

    @Override
    public final boolean remove(Object obj) {
        PersistentHashMapBuilder<K, V> builder = this.builder;
        // The key is looked up first so the return value says whether anything was removed; the
        // builder's own remove result is not used.
        if (builder.containsKey((K) obj)) {
            builder.remove((K) obj);
            return true;
        }
        return false;
    }
}
