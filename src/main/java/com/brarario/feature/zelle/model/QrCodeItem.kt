/*
 * Groups a QR response, token type and deposit text; every field is optional and defaults to null.
 */
package com.brarario.feature.zelle.model

import com.brarario.feature.zelle.model.network.QrResponseItem

data class QrCodeItem(
    val qrCodeResponseItem: QrResponseItem? = null,
    val tokenType: TokenType? = null,
    val depositToText: String? = null,
)
