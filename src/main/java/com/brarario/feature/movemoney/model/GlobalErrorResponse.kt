package com.brarario.feature.movemoney.model

/**
 * Interface for global error responses
 */
interface GlobalErrorResponse {
    val status: String?
    /**
     * The status code is typed as a String, not a number.
     */
    val statusCode: String?
}
