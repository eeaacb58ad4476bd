package text

/**
 * Joins text parts for labels such as "Nickname ...1234": the parts that are not null or blank,
 * with [separator] between them.
 */
object TextJoiner {
    fun join(first: String?, separator: String, second: String?): String =
        listOf(first, second).filterNot { it.isNullOrBlank() }.joinToString(separator)
}
