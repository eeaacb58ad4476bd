package app.longset

/**
 * A primitive long set.
 *
 * This set guarantees that iteration order is the same as the order in which the values were
 * inserted.
 */
class LongSet {
    /**
     * The array contents.
     */
    var values = LongArray(8)
        private set

    /**
     * The number of valid values at the start of [values].
     */
    var size = 0
        private set

    /**
     * Add [value] to the end of the set if it isn't already in it.
     */
    fun add(value: Long) {
        // A linear scan makes add O(n) in the current size.
        for (position in 0 until size) {
            if (values[position] == value) {
                return
            }
        }
        if (size >= values.size) {
            // Capacity doubles, for example 8 to 16 to 32.
            values = values.copyOf(
                newSize = kotlin.math.max(
                    size + 1,
                    values.size * 2,
                ),
            )
        }
        values[size++] = value
    }

    fun removeAt(index: Int) {
        // Indexes at or past size are ignored. A negative index throws
        // ArrayIndexOutOfBoundsException. Shifting keeps insertion order.
        if (index < size) {
            for (i in index until size - 1) {
                values[i] = values[i + 1]
            }
            size--
        }
    }
}
