package com.brarario.core.network.models.error

/**
 * Custom Exception to handle Global Error triggers
 */
data class GlobalErrorException(
    val errorCode: String?,
    val buttonType: String?,
    val actionCode: Int?,
    val httpCode: Int
) : Exception()
