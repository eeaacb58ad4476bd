/*
 * Kotlin-compatible function type with no arguments, returning R.
 */
package app.functions;

public interface Function0<R> extends kotlin.Function<R> {
    R invoke();
}
