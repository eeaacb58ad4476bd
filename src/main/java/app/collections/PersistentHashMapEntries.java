/*
 * Entry view over a PersistentHashMapBuilder. Size and clear go to the builder, and iteration uses
 * an EntryIterator whose entries can write values back to it. Adding an entry directly is not
 * supported.
 */
package app.collections;

import java.util.Iterator;
import java.util.Map;

public final class PersistentHashMapEntries<K, V> extends AbstractPersistentSet {
    public final PersistentHashMapBuilder<K, V> builder;

    public PersistentHashMapEntries(PersistentHashMapBuilder<K, V> persistentHashMapBuilder) {
        this.builder = persistentHashMapBuilder;
    }

    @Override
    public final boolean add(Object entry) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.builder.clear();
    }

    @Override
    public final int getSize() {
        return this.builder.size();
    }

    @Override
    public final Iterator<Map.Entry<K, V>> iterator() {
        // Each call creates a fresh EntryIterator bound to the same builder.
        return new EntryIterator<>(this.builder);
    }
}
