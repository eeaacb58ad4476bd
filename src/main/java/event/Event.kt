package event

/**
 * A value that is handed out once: for LiveData or flows whose value stands for a happening (a
 * message, a navigation) that must not be repeated when an observer comes back.
 */
open class Event<out T>(private val content: T) {

    /** True once the content has been handed out by [getContentIfNotHandled]. */
    var hasBeenHandled = false
        private set

    /** The content the first time, then null. */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    /** The content the first time, then null (as [getContentIfNotHandled]). */
    fun getContent(): T? = getContentIfNotHandled()

    /** The content, whether or not it has been handled. */
    fun peekContent(): T = content
}
