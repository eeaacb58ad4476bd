/*
 * Serializable request body holding one nullable string field, sent by DirectDepositPost.
 */
package com.brarario.feature.directdeposit.model

import kotlinx.serialization.Serializable

@Serializable
data class AtomicPostBody(
    val accountNumberLastFour: String?
)
