/*
 * Kinds of money transaction, serialized through MoneyTransactionTypeSerializer with UNKNOWN as
 * its default.
 */
package com.brarario.feature.zelle.enums

import kotlinx.serialization.Serializable

@Serializable(with = MoneyTransactionTypeSerializer::class)
enum class MoneyTransactionType {
    UNKNOWN,
    SEND,
    REQUEST
}
