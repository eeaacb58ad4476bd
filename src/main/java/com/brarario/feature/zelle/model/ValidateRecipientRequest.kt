/*
 * Serializable request naming a recipient by person or business name, with optional token, payment
 * request id, an activity type and a QR-code flag.
 */
package com.brarario.feature.zelle.model

import kotlinx.serialization.Serializable

@Serializable
data class ValidateRecipientRequest(
    var firstName: String?,
    var lastName: String?,
    var businessName: String?,
    val recipientToken: String?,
    val paymentRequestId: String? = null,
    val activityType: ValidateRecipientActivityType,
    val locatedByQrCode: Boolean
)
