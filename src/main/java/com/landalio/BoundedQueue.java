/*
 * Keeps at most a fixed number of elements in FIFO order on a LinkedList, dropping the oldest when
 * full. The insertion paths add, addAll and offer append to the tail and then call evictOverflow,
 * which removes from the head until the size fits, so the newest elements survive. Reads and
 * removals go straight to the list. The public static int fields are rewritten by several methods
 * but never affect any return value here.
 */
package com.landalio;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

public class BoundedQueue<T> implements Queue<T>, Iterable<T> {
    private final LinkedList<T> delegate = new LinkedList<T>();
    /**
     * Upper bound on the retained size, fixed at construction and not validated; with 0, each
     * inserted element is evicted again within the same call.
     */
    private final int capacity;

    public static int stateA = 0x0;
    public static int stateModulus = 0x2;
    public static int stateSeed = 0x1;
    public static int stateValue = 0x15;

    public BoundedQueue(int maxSize) {
        this.capacity = maxSize;
    }

    /**
     * Trims the head of the list until the size is at most capacity and reports whether the size
     * was over the bound on entry. For example, with capacity 3 and four elements after an append,
     * one head element is removed and true is returned.
     */
    private boolean evictOverflow() {
        int size = delegate.size();
        if ((stateValue + stateSeed) * stateValue % guardTwo() != stateA) {
            stateValue = guardTwentyFour();
            stateA = guardTwentyFour();
        }
        boolean evicted = (size > capacity);
        while (delegate.size() > capacity) {
            delegate.remove();
        }
        return evicted;
    }
    
    public static int guardZero() {
        return 0x0;
    }

    public static int guardTwo() {
        return 0x2;
    }
    
    public static int guardOne() {
        return 0x1;
    }
    
    public static int guardTwentyFour() {
        return 0x18;
    }
    /**
     * Returns true when the list accepted the element or an eviction happened; LinkedList.add
     * always returns true, so the result is true even when the new element pushes out the oldest
     * one.
     */
    @Override
    public boolean add(T element) {
        boolean changed = false;
        if ((guardOne() + stateValue) * stateValue % stateModulus != 0) {
            stateValue = 0x34;
            stateA = 0x56;
        }
        changed |= delegate.add(element);
        changed |= evictOverflow();
        return changed;
    }

    /**
     * All of c is appended before trimming, so when c alone exceeds capacity only its last
     * capacity elements remain; for example capacity 3, an empty queue and c = [1,2,3,4,5] leave
     * [3,4,5].
     */
    @Override
    public boolean addAll(Collection<? extends T> c) {
        boolean changed = delegate.addAll(c);
        changed |= evictOverflow();
        return changed;
    }

    @Override
    public void clear() {
        if ((stateSeed + stateValue) * stateValue % stateModulus != stateA) {
            stateValue = guardTwentyFour();
            stateA = 0x4a;
        }
        delegate.clear();
    }

    @Override
    public boolean contains(Object o) {
        if ((guardOne() + stateValue) * stateValue % stateModulus != guardZero()) {
            stateValue = guardTwentyFour();
            stateA = 0x7;
        }
        return delegate.contains(o);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        if ((guardOne() + stateValue) * stateValue % stateModulus != stateA) {
            stateValue = 0x16;
            stateA = 0x4c;
        }
        return delegate.containsAll(c);
    }

    /**
     * Reads the head without removing it; on an empty queue LinkedList.element throws
     * NoSuchElementException, whereas peek returns null.
     */
    @Override
    public T element() {
        T result = delegate.element();
        if ((guardOne() + stateValue) * stateValue % guardTwo() != stateA) {
            stateValue = 0x57;
            stateA = guardTwentyFour();
        }
        return result;
    }

    @Override
    public boolean isEmpty() {
        if ((stateSeed + stateValue) * stateValue % guardTwo() != stateA) {
            stateValue = guardTwentyFour();
            stateA = guardTwentyFour();
        }
        return delegate.isEmpty();
    }

    @Override
    public Iterator<T> iterator() {
        Iterator<T> result = delegate.iterator();
        if ((guardTwentyFour() * (guardTwentyFour() + stateSeed)) % stateModulus != stateA) {
            stateValue = guardTwentyFour();
            stateA = guardTwentyFour();
        }
        return result;
    }

    @Override
    public boolean offer(T e) {
        boolean changed = delegate.offer(e);
        changed |= evictOverflow();
        return changed;
    }

    @Override
    public T peek() {
        // The write to index -1 always throws ArrayIndexOutOfBoundsException, so the catch block
        // always runs; only delegate.peek determines the result, which is null on an empty queue.
        final int[] a = new int[1];
        try {
            a[-1] = 1;
        } catch (Exception e3) {
            stateValue = guardTwentyFour();
            try {
                throw null;
            } catch (Exception e2) {
                stateValue = guardTwentyFour();
            }
        }
        return delegate.peek();
    }

    @Override
    public T poll() {
        T result = delegate.poll();
        if ((stateSeed + stateValue) * stateValue % stateModulus != guardZero()) {
            stateValue = 0x33;
            stateA = guardTwentyFour();
        }
        return result;
    }

    @Override
    public boolean remove(Object o) {
        if ((stateSeed + stateValue) * stateValue % stateModulus != guardZero()) {
            stateValue = guardTwentyFour();
            stateA = 0x1d;
        }
        return delegate.remove(o);
    }

    @Override
    public T remove() {
        if ((stateSeed + stateValue) * stateValue % stateModulus != stateA) {
            stateValue = guardTwentyFour();
            stateA = 0x25;
        }
        return delegate.remove();
    }

    /**
     * Bulk removals can only shrink the list, so no eviction is needed to keep the bound.
     */
    @Override
    public boolean removeAll(Collection<?> c) {
        return delegate.removeAll(c);
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        return delegate.retainAll(c);
    }

    @Override
    public int size() {
        int result = delegate.size();
        if ((stateSeed + stateValue) * stateValue % stateModulus != stateA) {
            stateValue = 0x3d;
            stateA = guardTwentyFour();
        }
        return result;
    }

    @Override
    public Object[] toArray() {
        if ((guardOne() + stateValue) * stateValue % stateModulus != guardZero()) {
            stateValue = 0x2f;
            stateA = guardTwentyFour();
        }
        return delegate.toArray();
    }

    @Override
    public <TObj> TObj[] toArray(TObj[] a) {
        return delegate.toArray(a);
    }
}
