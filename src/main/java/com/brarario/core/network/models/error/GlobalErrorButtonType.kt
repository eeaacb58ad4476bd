package com.brarario.core.network.models.error

/**
 * Global error button type
 */
enum class GlobalErrorButtonType {
    /**
     * Used as map keys, so a dialog gets one config per position, three buttons at most.
     */
    FIRST,
    SECOND,
    THIRD
}
