/*
 * Dispatches typed messages to suspend handlers registered under an event name, using concurrent
 * maps and sets so listeners can be added or removed while an emit is iterating. Each Listener
 * carries flags that decide whether a bulk removal may drop it and whether it fires only once; the
 * enum helpers key listeners by the constant's name.
 */
package financial.atomic.muppet

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

open class Emitter<T> {
    data class Message<T>(val type: String, val value: T)
    data class Listener<T>(
        val handler: suspend (Message<T>) -> Unit,
        val removable: Boolean = true,
        val once: Boolean = false
    ) {
        // Listeners are matched by their handler alone, so a handler can be removed without knowing its flags
        override fun equals(other: Any?): Boolean =
            if (other is Listener<*>) handler == other.handler else super.equals(other)

        override fun hashCode(): Int = handler.hashCode()

        override fun toString(): String =
            "Item(handler=$handler, removable=$removable, once=$once)"
    }

    val listeners = ConcurrentHashMap<String, MutableSet<Listener<T>>>()

    /**
     * If the set already holds a listener with the same handler, the old one and its flags stay;
     * the handler is returned so the caller can later pass it to removeListener.
     */
    fun addListener(type: String, listener: Listener<T>): suspend (Message<T>) -> Unit =
        listeners
            .getOrPut(type) { Collections.newSetFromMap(ConcurrentHashMap()) }
            .add(listener).run {
                listener.handler
            }

    suspend fun emit(message: Message<T>): Message<T> = listeners[message.type]
        ?.also { listeners ->
            for (listener in listeners) {
                // A once-listener is removed before its handler runs, so a nested emit of the same
                // type does not call it again.
                if (listener.once) removeListener(message.type, listener.handler)
                listener.handler(message)
            }
        }?.run {
            message
        } ?: message

    suspend inline fun <E : Enum<E>> emitEnum(event: Enum<E>, value: T) =
        emit(Message(event.name, value))

    /**
     * A null handler removes every removable listener of the type and leaves fixed ones; a given
     * handler is removed whatever its removable flag.
     */
    fun removeListener(type: String, handler: (suspend (Message<T>) -> Unit)?) {
        if (handler != null) listeners[type]?.remove(
            Listener(
                handler
            )
        )
        else listeners[type]?.forEach {
            if (it.removable)
                listeners[type]
                    ?.remove(it)
        }
    }

    inline fun <reified E : Enum<E>> on(
        type: Enum<E>,
        noinline handler: suspend (Message<T>) -> Unit
    ): Unit =
        addListener(type.name, Listener(handler, removable = true)).run {}

    inline fun <reified E : Enum<E>> onFixed(
        type: Enum<E>,
        noinline handler: suspend (Message<T>) -> Unit
    ): Unit =
        addListener(type.name, Listener(handler, removable = false)).run {}

    inline fun onPageEvent(
        type: Page.Event,
        noinline handler: suspend (Message<T>) -> Unit
    ): Unit =
        addListener(type.name, Listener(handler, removable = true, once = true)).run {}
}
