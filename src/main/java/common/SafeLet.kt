package common

/**
 * Runs [block] with the four values when none of them is null; null otherwise.
 */
inline fun <A : Any, B : Any, C : Any, D : Any, R> safeLet(
    a: A?,
    b: B?,
    c: C?,
    d: D?,
    block: (A, B, C, D) -> R
): R? = if (a != null && b != null && c != null && d != null) block(a, b, c, d) else null
