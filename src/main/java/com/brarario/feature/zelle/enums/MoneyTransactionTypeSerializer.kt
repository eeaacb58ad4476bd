/*
 * Serializes MoneyTransactionType through the shared EnumSerializer, which is given every constant
 * and UNKNOWN as its default.
 */
package com.brarario.feature.zelle.enums

import serialization.EnumSerializer

internal object MoneyTransactionTypeSerializer: EnumSerializer<MoneyTransactionType>(
    values = MoneyTransactionType.values(),
    default = MoneyTransactionType.UNKNOWN
)
