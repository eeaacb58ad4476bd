/*
 * Lists the display states of a checklist item, each serialized and printed as its descriptor.
 */
package com.brarario.core.contract.marketing.mmtonboard.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MMTOnboardItemState(val descriptor: String) {
    /**
     * NOT_STARTED is serialized and printed as "default", not under its own name.
     */
    @SerialName("default")
    NOT_STARTED("default"),

    @SerialName("pending")
    PENDING("pending"),

    @SerialName("complete")
    COMPLETE("complete"),

    @SerialName("upcoming")
    UPCOMING("upcoming");


    override fun toString(): String {
        return descriptor
    }
}
