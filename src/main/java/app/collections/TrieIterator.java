/*
 * Base cursor over one node's buffer array. reset points it at a buffer with a start index and an
 * end bound, and hasNext holds while index is below length. Removal is always refused.
 */
package app.collections;

import java.util.Iterator;

public abstract class TrieIterator<K, V, T> implements Iterator<T>, K8.a_2 {
    public int length;
    public int index;
    /**
     * Starts on the empty node's buffer, so it is never null before the first reset.
     */
    public Object[] buffer = HashMapNode.EMPTY.buffer;

    /**
     * For example, reset(4, 0, buf) makes positions 0 to 3 readable, and hasNext turns false once
     * index reaches 4.
     */
    public final void reset(int length, int index, Object[] buffer) {
        this.buffer = buffer;
        this.length = length;
        this.index = index;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.length;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
