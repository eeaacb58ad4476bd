package com.brarario.core.network.models.error

/**
 * Global error button configuration
 */
data class GlobalErrorButtonConfig(
    val buttonText: String,
    val actionCode: Int
)
