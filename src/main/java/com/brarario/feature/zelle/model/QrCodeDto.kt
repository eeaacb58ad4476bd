/*
 * A serializable QR code record whose three string fields default to empty.
 */
package com.brarario.feature.zelle.model

import kotlinx.serialization.Serializable

@Serializable
data class QrCodeDto(
    val action: String = "",
    val name: String = "",
    val token: String = ""
)
