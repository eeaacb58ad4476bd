package com.brarario.core.network.models.error

/**
 * Global error action configuration
 */
data class GlobalErrorAction(
    val buttons: Map<GlobalErrorButtonType, GlobalErrorButtonConfig>
)
