package com.brarario.core.marketing.cre.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Drives colors for the CRE banner.
 *
 * @property RED Red color.
 * @property BLUE Blue color.
 */
@Serializable
enum class CREBannerColor {
    /**
     * SerialName fixes the lowercase wire value, independent of the Kotlin constant name.
     */
    @SerialName("red")
    RED,

    @SerialName("blue")
    BLUE,
}
