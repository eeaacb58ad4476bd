/*
 * Binds TransactionFrequency to the shared EnumSerializer, passing all constants and UNKNOWN as
 * the default.
 */
package com.brarario.feature.movemoney.enums

import serialization.EnumSerializer

object TransactionFrequencySerializer: EnumSerializer<TransactionFrequency>(
    values = TransactionFrequency.values(),
    default = TransactionFrequency.UNKNOWN
)
