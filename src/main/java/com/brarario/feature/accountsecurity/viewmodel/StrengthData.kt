/*
 * Pairs a string-resource message with a strength threshold.
 */
package com.brarario.feature.accountsecurity.viewmodel

import androidx.annotation.StringRes

data class StrengthData(
    @StringRes val messageId: Int,
    val threshold: Int
)
