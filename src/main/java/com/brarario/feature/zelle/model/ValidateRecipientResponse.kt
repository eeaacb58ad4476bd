/*
 * Serializable reply to recipient validation; its zri value decides whether payment may proceed
 * when that check is enabled.
 */
package com.brarario.feature.zelle.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ValidateRecipientResponse(
    val zri: String?,
    @SerialName("TOKENIZED_FIELDS") val tokenizedFields: ZriTokenizedFields,
    val directoryReference: String?,
    val messsage: String?,
    val code: String?
) {
    /**
     * Disabled check always passes; enabled, a null zri gives false.
     */
    fun shouldProceedWithPayment(zriEnabled: Boolean): Boolean {
        return !zriEnabled || this.zri != null
    }
}
