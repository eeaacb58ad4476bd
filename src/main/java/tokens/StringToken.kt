/*
 * Wraps a String as its own type, with toString, equals and hashCode all delegating to the wrapped
 * value.
 */
package tokens

import annotations.ValueAnnotation

/**
 * Strongly typed wrapper around a String value.
 */
@ValueAnnotation
public class StringToken(val value: String) {

    companion object {
        @JvmStatic
        public fun of(value: String): StringToken = StringToken(value)
    }

    override fun toString(): String = value

    /**
     * Equal only to another StringToken with the same value; a plain String with the same text is
     * not equal.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is StringToken -> false
            value == other.value -> true
            else -> false
        }
    }

    override fun hashCode(): Int = value.hashCode()
}
