package event

/** The same single-use wrapper as [Event], under the name that some view models use. */
open class Event2<out T>(content: T) : Event<T>(content) {

    /** The content the first time, then null (as [getContentIfNotHandled]). */
    fun getContent(): T? = getContentIfNotHandled()
}
