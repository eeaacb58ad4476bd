/*
 * Declares a single flag constant with its key string, defaulting to true.
 */
package com.brarario.core.contract

public enum class Zelle(
    public val flagKey: String,
    public val defaultValue: Boolean,
) {
    ZELLE_ENABLE_FLAG_NAME(
        flagKey = "digital-zelle-enabled",
        defaultValue = true
    )
}
