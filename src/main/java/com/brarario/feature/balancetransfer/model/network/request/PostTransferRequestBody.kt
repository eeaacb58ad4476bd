/*
 * Request body for posting a balance transfer, serialized with kotlinx.serialization, with the
 * amount encoded through BigDecimalSerializer.
 */
package com.brarario.feature.balancetransfer.model.network.request

import app.serialization.BigDecimalSerializer
import com.brarario.feature.balancetransfer.model.network.BTAddress
import java.math.BigDecimal
import kotlinx.serialization.Serializable

/**
 * Issuer name and address may be null, and every field is a mutable var.
 */
@Serializable
data class PostTransferRequestBody(
    var externalCardGuid: String,
    var dalveNiaCardGuid: String,
    var issuerName: String?,
    var address: BTAddress?,
    @Serializable(with = BigDecimalSerializer::class)
    var amount: BigDecimal
)
