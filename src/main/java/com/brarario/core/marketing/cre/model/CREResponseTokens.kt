/*
 * Maps a flat token object from a marketing response onto named properties using kotlinx
 * serialization. Every property is a nullable String that defaults to null, so an absent key
 * decodes to null instead of failing. Dates, rates, APY and term values stay as raw text for
 * callers to parse.
 */
package com.brarario.core.marketing.cre.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CREResponseTokens(
    @SerialName("profile.MM_CRE_RCMND_ID")
    val propositionID: String? = null,

    @SerialName("activity.name")
    val propositionActivityName: String? = null,

    @SerialName("crs.1198744.CURRENT_CONTROL_INDICATOR")
    val propositionTreatmentID: String? = null,

    @SerialName("experience.id")
    val propositionOptionID: String? = null,

    @SerialName("experience.name")
    val propositionOptionName: String? = null,

    @SerialName("crs.1280270.OFFER_PROFILE_ID")
    val offerID: String? = null,

    @SerialName("crs.1280270.OFFER_VERSION")
    val offerVersion: String? = null,

    @SerialName("crs.1280270.OFFER_CODE")
    val offerCode: String? = null,

    @SerialName("crs.1280270.OFFER_START_DATE")
    val offerStartDate: String? = null,

    @SerialName("crs.1280270.OFFER_END_DATE")
    val offerEndDate: String? = null,

    @SerialName("crs.1280270.OFFER_CELL_ID")
    val offerCellID: String? = null,

    @SerialName("crs.1280270.OFFER_SPECIALTY_RATE")
    val offerSpecialtyRate: String? = null,

    @SerialName("crs.1280270.OFFER_MATURITY_DATE")
    val offerMaturityDate: String? = null,

    @SerialName("crs.1280270.OFFER_APY")
    val offerAPY: String? = null,

    @SerialName("crs.1280270.OFFER_TERM")
    val offerTerm: String? = null,

    @SerialName("crs.1280270.OFFER_TERM_UNIT")
    val offerTermUnit: String? = null, // cspell:ignore crs

    @SerialName("crs.1280270.OFFER_MIN_TO_OFFER")
    val offerMinToOffer: String? = null
)
