/*
 * Holds optional helper texts for the card number and confirmation fields.
 */
package com.brarario.feature.balancetransfer.utils

data class CCValidationInlineErrorData(
    val cardNumberHelperText: String? = null,
    val confirmCardNumberHelperText: String? = null,
)
