/*
 * Iterates over a builder's map entries by handing all traversal to a TrieMapIterator. The
 * traverser walks the trie with eight TrieIterator cursors, each created with a reference back to
 * this iterator, and removals also go through the traverser.
 */
package app.collections;

import java.util.Iterator;
import java.util.Map;

public final class EntryIterator<K, V> implements Iterator, K8.a_2 {
    public final TrieMapIterator<K, V, Map.Entry<K, V>> traverser;

    public EntryIterator(PersistentHashMapBuilder<K, V> persistentHashMapBuilder) {
        TrieIterator[] trieIteratorArr = new TrieIterator[8];
        for (int i = 0; i < 8; i++) {
            // Each cursor keeps this iterator so the entries it yields can reach the shared
            // traverser.
            trieIteratorArr[i] = new EntryTrieIterator<>(this);
        }
        this.traverser = new TrieMapIterator<>(persistentHashMapBuilder, trieIteratorArr);
    }

    @Override
    public final boolean hasNext() {
        // Reads the traverser's isForward flag instead of asking a cursor.
        return this.traverser.isForward;
    }

    @Override
    public final Object next() {
        return (Map.Entry<K, V>) this.traverser.next();
    }

    @Override
    public final void remove() {
        this.traverser.remove();
    }
}
