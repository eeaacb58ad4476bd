package collections.persistent

import app.collections.HashMapNode
import app.collections.PersistentHashMap
import markers.Sentinel
import sets.PersistentSet

/**
 * Keeps insertion order as a linked list inside the map: each element's LinkedEntry holds its
 * previous and next element, with Sentinel marking no neighbour. head and tail are the first and
 * last elements, or Sentinel when empty.
 */
class PersistentOrderedSet<E>(
    val head: Any?,
    val tail: Any?,
    val map: PersistentHashMap<E, LinkedEntry>,
) : AbstractSet<E>(), PersistentSet<E> {
    companion object {
        @JvmField
        val EMPTY = PersistentOrderedSet<Any>(Sentinel, Sentinel, PersistentHashMap.EMPTY)
    }

    override val size: Int
        get() = map.size

    override fun contains(element: E): Boolean = map.containsKey(element)

    override fun iterator(): Iterator<E> = PersistentSetIterator(head, map)

    @Suppress("UNCHECKED_CAST")
    override fun add(element: E): PersistentOrderedSet<E> {
        val map = map
        // An element already present keeps its original position.
        if (map.containsKey(element)) {
            return this
        }
        if (isEmpty()) {
            //the new entry is first & last, it's (nowhere, nowhere)
            val map1 = map.removeKey(element, LinkedEntry())
            //this is the first entry, so both head & tail are the added element
            return PersistentOrderedSet(element, element, map1)
        } else {
            val oldLast = tail as E
            // A non-empty set's tail is always a key of the map, so the entry exists.
            val oldLastEntry = map[oldLast]!!
            //new entry's (l->r) is (oldLast, nowhere)
            //modification if old entry is (a->b) -> (a->new)
            val map1 = map.removeKey(oldLast, LinkedEntry(oldLastEntry.previous, element))
                .removeKey(element, LinkedEntry(oldLast, Sentinel))
            //the head remains the one, but tail is a new one
            return PersistentOrderedSet(head, element, map1)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun remove(element: E): PersistentOrderedSet<E> {
        var map = map
        val entry = map[element]
        if (entry == null) {
            //element is not present
            return this
        }

        //first remove the element
        val elementHashCode = element.hashCode()
        // A root left unchanged means the map object is kept as is; otherwise a null root means
        // the set is now empty.
        val oldRoot = map.root
        val newRoot = oldRoot.remove(elementHashCode, 0, element)
        if (oldRoot !== newRoot) {
            map = if (newRoot == null) PersistentHashMap.EMPTY else PersistentHashMap<E, LinkedEntry>(
                newRoot as HashMapNode<E, LinkedEntry>,
                map.size - 1
            )
        }

        //then update pointers
        //previous->[element]->next
        val hasPrevious = entry.previous !== Sentinel
        val previous = entry.previous

        val hasNext = entry.next !== Sentinel
        val next = entry.next

        // The neighbours are still in the map after the element is gone, so their entries can be
        // rewritten. Removing b from a, b, c links a forward to c and c back to a.
        if (hasPrevious) {
            //previous now links forward to next
            val previousEntry = map[previous as E]!!
            map = map.removeKey(previous, LinkedEntry(previousEntry.previous, next))
        }
        if (hasNext) {
            //next now links back to previous
            val nextEntry = map[next as E]!!
            map = map.removeKey(next, LinkedEntry(previous, nextEntry.next))
        }

        // Only the old head has no previous, and only the old tail has no next. Removing the sole
        // element yields Sentinel for both.
        val head = if (hasPrevious) head else next
        val tail = if (hasNext) tail else previous
        return PersistentOrderedSet(head, tail, map)
    }
}
