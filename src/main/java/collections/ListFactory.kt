package collections

/**
 * Small list builders (kotlin.collections under the names the code calls).
 */
object ListFactory {
    /** The given elements, in order (listOf). */
    @JvmStatic
    fun <T> of(vararg elements: T): List<T> = elements.toList()

    /** The given elements that are not null, in order (listOfNotNull). */
    @JvmStatic
    fun <T : Any> createList(vararg elements: T?): List<T> = elements.filterNotNull()
}
