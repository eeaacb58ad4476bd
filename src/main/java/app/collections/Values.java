/*
 * Live values view over a PersistentHashMapBuilder. Clear and contains go to the builder, and
 * iteration creates a ValuesIterator over eight ValueTrieIterator cursors. Adding a bare value is
 * refused.
 */
package app.collections;

import java.util.Iterator;

public final class Values<K, V> extends kotlin.collections.c_2<V> {
    public final PersistentHashMapBuilder<K, V> builder;

    public Values(PersistentHashMapBuilder<K, V> persistentHashMapBuilder) {
        this.builder = persistentHashMapBuilder;
    }

    @Override
    public final boolean add(V value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.builder.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.builder.containsValue(obj);
    }

    /**
     * This override reports the builder's current size.
     */
    @Override
    public final int g() {
        return this.builder.size();
    }

    @Override
    public final Iterator<V> iterator() {
        TrieIterator[] trieIteratorArr = new TrieIterator[8];
        for (int i = 0; i < 8; i++) {
            trieIteratorArr[i] = new ValueTrieIterator<>();
        }
        PersistentHashMapBuilder<K, V> builder = this.builder;
        // Each call gets a new iterator bound to the same builder.
        return new ValuesIterator<>(builder, trieIteratorArr);
    }
}
