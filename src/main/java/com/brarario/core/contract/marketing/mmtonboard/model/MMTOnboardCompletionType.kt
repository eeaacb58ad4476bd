/*
 * Names the two kinds of completion timestamp, and each descriptor matches its serial name.
 */
package com.brarario.core.contract.marketing.mmtonboard.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MMTOnboardCompletionType(private val descriptor: String) {
    /** Stored in [MMTOnboardCompletionData.committed] */
    @SerialName("CA")
    COMMITTED("CA"),

    /** Stored in [MMTOnboardCompletionData.realtime] */
    @SerialName("UX")
    REALTIME("UX");


    /**
     * Returns the short code, so REALTIME prints as "UX", the same key used in
     * MMTOnboardCompletionData.
     */
    override fun toString(): String {
        return descriptor
    }
}
