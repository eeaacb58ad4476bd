package com.brarario.core.network.models.error

/**
 * Data passed when an error occurs requiring global error handling
 */
data class GlobalErrorCallbackData(
    val errorCode: String?,
    val buttonType: String?,
    val actionCode: Int?,
    val httpCode: Int
)
