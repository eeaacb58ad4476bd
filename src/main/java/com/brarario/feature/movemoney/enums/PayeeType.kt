/*
 * Payee categories; JSON decoding falls back to UNKNOWN through PayeeTypeSerializer.
 */
package com.brarario.feature.movemoney.enums

import kotlinx.serialization.Serializable

@Serializable(with = PayeeTypeSerializer::class)
enum class PayeeType {
    TWOFACTOR, THREEFACTOR, SIXFACTOR, PERSONAL, UNKNOWN;
}
