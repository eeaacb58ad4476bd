package helpers

/** [block] with the four values when none is null; else null. */
inline fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, R> invokeIfNotNull(
    p1: T1?,
    p2: T2?,
    p3: T3?,
    p4: T4?,
    block: (T1, T2, T3, T4) -> R?,
): R? = if (p1 != null && p2 != null && p3 != null && p4 != null) block(p1, p2, p3, p4) else null
