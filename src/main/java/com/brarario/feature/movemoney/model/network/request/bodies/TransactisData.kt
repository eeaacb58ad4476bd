/*
 * Flat data holder encoded by kotlinx.serialization. Every field is a nullable String except
 * invoicedRecurringPayment, which is a required non-null Boolean.
 */
package com.brarario.feature.movemoney.model.network.request.bodies

import kotlinx.serialization.Serializable

@Serializable
data class TransactisData(
    val type: String?,
    val payThisAmount: String?,
    val invoicedRecurringPayment: Boolean,
    val payThisBill: String?,
    val recurringPaymentStopType: String?,
    val paymentName: String?,
    val dayToPay: String?,
    val dueToStart: String?
)
