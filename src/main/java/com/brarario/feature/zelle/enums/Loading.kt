package com.brarario.feature.zelle.enums

/**
 * Enum class representing the loading states with string values.
 *
 */
enum class Loading(val value: String) {
    /**
     * Each value is the lowercase form of its constant name, so lookups by value must match that
     * case.
     */
    NEW("new"),
    START("start"),
    END("end")
}
