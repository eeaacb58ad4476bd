/*
 * Exception whose message is errorMessage, with both status fields defaulting to null.
 */
package com.brarario.feature.accountopen.models

data class AccountOpenException(
    val status: String? = null,
    val statusCode: String? = null,
    val errorMessage: String?
): Exception(errorMessage)
