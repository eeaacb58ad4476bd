package util.suppression

import java.lang.reflect.Method

/**
 * Adds a suppressed exception to a throwable by invoking `addSuppressed` reflectively,
 * doing nothing when that method is not available.
 */
internal open class ThrowableSuppressor {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // When no matching method was found, the call is skipped and the exception is dropped
        // without error.
        SuppressedMethodHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    /**
     * The lookup runs once, when this holder is first used, and the result is shared by every
     * instance.
     */
    object SuppressedMethodHolder {
        @JvmField
        val addSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods
            addSuppressedMethod = methods.findAddSuppressedMethod()
            // getSuppressed is looked up as well, but the result is not kept.
            methods.firstOrNull { it.name == "getSuppressed" }
        }

        private fun Array<Method>.findAddSuppressedMethod(): Method? {
            for (method in this) {
                if (method.shouldInvoke()) {
                    return method
                }
            }
            return null
        }
    }
}

/**
 * Matches only the overload that takes exactly one Throwable parameter.
 */
private fun Method.shouldInvoke() =
    "addSuppressed" == name && getParameterTypes().singleTypeOrNull() == Throwable::class.java

private fun <T> Array<out T>.singleTypeOrNull(): T? =
    if (size == 1) this[0] else null
