/*
 * Map entry produced while iterating a builder's entries. setValue stores the value locally,
 * writes it through to the builder, and then realigns the entry iterator's traverser so iteration
 * can continue after the write. The value field is held here so getValue reflects updates.
 */
package app.collections;

import java.util.Map;
import java.util.NoSuchElementException;

public final class PersistentMapEntry<K, V> extends AbstractPersistentMapEntry<K, V> implements K8.d_2.a_2 {
    public final EntryIterator<K, V> builder;
    public V value;

    public PersistentMapEntry(EntryIterator<K, V> entryIterator, K key, V value) {
        super(key, value);
        this.builder = entryIterator;
        this.value = value;
    }

    @Override
    public final V getValue() {
        return this.value;
    }

    @Override
    public final V setValue(V newValue) {
        V oldValue = this.value;
        this.value = newValue;
        TrieMapIterator<K, V, Map.Entry<K, V>> trieMapIterator = this.builder.traverser;
        PersistentHashMapBuilder<K, V> persistentHashMapBuilder = trieMapIterator.builder;
        K key = this.key;
        // The value is written back only while the key is still in the builder; otherwise only
        // this entry's copy changes.
        if (persistentHashMapBuilder.containsKey(key)) {
            boolean isForward = trieMapIterator.isForward;
            if (isForward) {
                if (isForward) {
                    // Before put, the key under the active cursor is read so the traverser can be
                    // repositioned on it in the builder's node afterwards.
                    TrieIterator trieIterator = trieMapIterator.iterators[trieMapIterator.currentIndex];
                    Object obj = trieIterator.buffer[trieIterator.index];
                    persistentHashMapBuilder.put(key, newValue);
                    trieMapIterator.replaceEntry(obj != null ? obj.hashCode() : 0, persistentHashMapBuilder.node, (K) obj, 0);
                } else {
                    throw new NoSuchElementException();
                }
            } else {
                // With the traverser not positioned, the write needs no repositioning.
                persistentHashMapBuilder.put(key, newValue);
            }
            // Syncing expectedModCount with the builder's modCount keeps this write from counting
            // as an outside change to the iterator.
            trieMapIterator.expectedModCount = persistentHashMapBuilder.modCount;
        }
        // Returns the value held before the call, as Map.Entry.setValue requires.
        return oldValue;
    }
}
