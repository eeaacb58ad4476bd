package util

/** [block] with both values when neither is null; else null. */
inline fun <T1 : Any, T2 : Any, R> invokeIfNotNull(block: (T1, T2) -> R?, p1: T1?, p2: T2?): R? =
    if (p1 != null && p2 != null) block(p1, p2) else null

/** [block] with both values when neither is null; else null. */
inline fun <T1 : Any, T2 : Any, R> invokeIfNotNull(p1: T1?, p2: T2?, block: (T1, T2) -> R?): R? =
    if (p1 != null && p2 != null) block(p1, p2) else null

/** [block] with this value and the two others when none is null; else null. */
inline fun <T1 : Any, T2 : Any, T3 : Any, R> T1?.invokeIfNotNull3(p2: T2?, p3: T3?, block: (T1, T2, T3) -> R?): R? =
    if (this != null && p2 != null && p3 != null) block(this, p2, p3) else null
