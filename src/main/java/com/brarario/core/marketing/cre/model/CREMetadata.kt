/*
 * Holds metadata decoded with kotlinx.serialization for a CRE response: optional response tokens
 * plus two analytics payload maps read from dotted JSON keys. It also derives a flat attribute
 * map, keyed under xdm names, from those tokens.
 */
package com.brarario.core.marketing.cre.model

import com.brarario.core.marketing.utils.extensions.filterNotNullValues
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

private const val OFFER_PREFIX = "crs.1280270.OFFER"

@Serializable
data class CREMetadata(
    val responseTokens: CREResponseTokens? = null,
    @SerialName("analytics.payload")
    var analyticsPayload: Map<String, String>? = null,
    @SerialName("clickmetric.analytics.payload")
    var clickMetricsPayload: Map<String, String>? = null,
) {
    /**
     * Recomputed on every read from responseTokens. Null tokens give an empty map; otherwise each
     * token field is placed under its xdm key and the map goes through filterNotNullValues to fit
     * the non-null String value type.
     */
    val profileAttributes: Map<String, String>
        get() {
            return responseTokens?.let {
                mapOf(
                    // Decision Tokens
                    "xdm.decision.propositionID" to it.propositionID,
                    "xdm.decision.propositionActivtyName" to it.propositionActivityName,
                    "xdm.decision.propositionTreatmentID" to it.propositionTreatmentID,
                    "xdm.decision.propositionOptionID" to it.propositionOptionID,
                    "xdm.decision.propositionOptionName" to it.propositionOptionName,

                    // XDM - Offer Details
                    "xdm.offerID" to it.offerID,
                    "xdm.offerVersion" to it.offerVersion,
                    "xdm.offerCode" to it.offerCode,
                    "xdm.offerStartDate" to it.offerStartDate,
                    "xdm.offerEndDate" to it.offerEndDate,
                    "xdm.offerCellID" to it.offerCellID,
                    "xdm.offerRate" to it.offerSpecialtyRate,
                    "xdm.cdMaturityDate" to it.offerMaturityDate,
                    "xdm.cdAPY" to it.offerAPY,
                    "xdm.cdTerm" to it.offerTerm,
                    "xdm.cdTermUnit" to it.offerTermUnit,
                    "xdm.cdMinToOffer" to it.offerMinToOffer
                ).filterNotNullValues()
            } ?: emptyMap()
        }
}
