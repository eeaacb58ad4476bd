/*
 * Holds the two completion timestamps of one onboarding item, committed and realtime, each
 * nullable and serialized under the short keys CA and UX; setCompletionDate picks which field to
 * write from an MMTOnboardCompletionType.
 */
package com.brarario.core.contract.marketing.mmtonboard.model

import app.serialization.LocalDateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.time.LocalDateTime

/**
 * Container describing the completion status of an onboarding item
 */
@Serializable
data class MMTOnboardCompletionData(
    /** Committed completion datestamp */
    @SerialName("CA")
    @Serializable(with = LocalDateTimeSerializer::class)
    var committed: LocalDateTime? = null,

    /** Realtime completion datestamp */
    @SerialName("UX")
    @Serializable(with = LocalDateTimeSerializer::class)
    var realtime: LocalDateTime? = null
) {
    /**
     * Passing null clears the chosen timestamp, and the exhaustive when means a new completion
     * type cannot compile without a branch here.
     */
    fun setCompletionDate(type: MMTOnboardCompletionType, date: LocalDateTime?) {
        when (type) {
            MMTOnboardCompletionType.COMMITTED -> committed = date
            MMTOnboardCompletionType.REALTIME -> realtime = date
        }
    }
}
