/*
 * Lists the three action button styles, each read and written under a lowercase name.
 */
package com.brarario.core.marketing.utils.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A style type for action buttons.
 */
@Serializable
enum class ActionButtonType {
    /**
     * Serialized as "primary", not as the enum constant's name.
     */
    @SerialName("primary")
    PRIMARY,
    @SerialName("secondary")
    SECONDARY,
    @SerialName("tertiary")
    TERTIARY
}
