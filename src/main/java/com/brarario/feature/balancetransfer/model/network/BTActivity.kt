/*
 * Holds one balance transfer activity for kotlinx.serialization, using custom serializers for the
 * request date and both money amounts.
 */
package com.brarario.feature.balancetransfer.model.network

import app.serialization.BigDecimalSerializer
import app.serialization.DateSerializer
import kotlinx.serialization.Serializable
import java.math.BigDecimal
import java.util.Date

/**
 * Cancellable, transfer fee and confirmation code are nullable and may hold null; the other fields
 * cannot.
 */
@Suppress("MemberVisibilityCanBePrivate")
@Serializable
data class BTActivity(
    val authorizationResponse: BTTransferAuthorizationResponse,
    val id: String,
    val cancellable: Boolean?,
    @Serializable(with = DateSerializer::class)
    val requestDate: Date,
    val nonDalveNiaAccountNumber: String,
    val issuerName: String,
    val issuerAddress: BTAddress,
    val transferAmount: @Serializable(with = BigDecimalSerializer::class) BigDecimal,
    val transferFee: @Serializable(with = BigDecimalSerializer::class) BigDecimal?,
    val confirmationCode: Int?,
    val status: BTActivityStatus
)
