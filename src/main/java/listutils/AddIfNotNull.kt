package listutils

/** Adds [item] unless it is null. */
fun <T> MutableList<T>.addIfNotNull(item: T?) {
    if (item != null) add(item)
}
