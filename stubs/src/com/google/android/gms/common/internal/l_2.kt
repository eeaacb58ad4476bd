package com.google.android.gms.common.internal

/**
 * Stands in for Play services' argument checks (com.google.android.gms.common.internal
 * .Preconditions), which reach the app shrunk under this name with the message first.
 */
object l_2 {
    /** checkArgument: throws IllegalArgumentException with [message] unless [condition]. */
    @JvmStatic
    fun a(message: Any?, condition: Boolean) {
        if (!condition) {
            throw IllegalArgumentException(message.toString())
        }
    }

    /** checkNotNull: [value], or a NullPointerException with [message]. */
    @JvmStatic
    fun <T> h(value: T?, message: Any?): T {
        if (value == null) {
            throw NullPointerException(message.toString())
        }
        return value
    }
}
