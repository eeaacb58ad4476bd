/*
 * Holds either an error (Failure) or a value (Success), so steps can be chained. flatMap,
 * flatMapAsync and mapAsync run the given function only on a Success, and pass a Failure's error
 * on unchanged as a new Failure. Equality and hashing use only the wrapped error or value, so two
 * Failures with equal errors are equal. A Failure never equals a Success, even when both wrap the
 * same object.
 */
package com.brarario.core.contract.util

sealed class Either<out E, out R> {
    class Failure<out E, out R>(val error: E) : Either<E, R>() {
        override fun toString(): String = "Error $error"
    }

    class Success<out E, out R>(val value: R) : Either<E, R>() {
        override fun toString(): String = "Success $value"
    }

    fun <T> flatMap(f: (R) -> Either<@UnsafeVariance E, T>): Either<@UnsafeVariance E, T> = when (this) {
        is Failure -> Failure(this.error)
        is Success -> f(value)
    }

    suspend fun <T> flatMapAsync(f: suspend (R) -> Either<@UnsafeVariance E, T>): Either<@UnsafeVariance E, T> = when (this) {
        is Failure -> Failure(this.error)
        is Success -> f(value)
    }

    suspend fun <T> mapAsync(f: suspend (R) -> T): Either<E, T> = when (this) {
        is Failure -> Failure(this.error)
        is Success -> Success(f(value))
    }

    final override fun equals(other: Any?): Boolean = when (this) {
        is Failure -> other is Failure<*, *> && error == other.error
        is Success -> other is Success<*, *> && value == other.value
    }

    final override fun hashCode(): Int = when (this) {
        is Failure -> error.hashCode()
        is Success -> value.hashCode()
    }
}
