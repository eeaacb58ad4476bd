/*
 * Request body for accepting a payment request with an amount; schedule, speed and account type
 * default to IMMEDIATE, REAL_TIME and BILLER.
 */
package com.brarario.feature.zelle.model

import app.serialization.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Amount goes through BigDecimalSerializer, and tokenizedFields is written under the key
 * TOKENIZED_FIELDS.
 */
@Serializable
data class AcceptRequest(
    val accountId: String,
    val paymentRequestId: String,
    @Serializable(with = BigDecimalSerializer::class)
    val amount: BigDecimal,
    val transactionSchedule: String = "IMMEDIATE",
    val transactionSpeed: String = "REAL_TIME",
    val externalAccountType: String = "BILLER",
    var paymentId: String? = null,
    var zri: String? = null,
    @SerialName("TOKENIZED_FIELDS")
    var tokenizedFields: ZriTokenizedFields? = null,
)
