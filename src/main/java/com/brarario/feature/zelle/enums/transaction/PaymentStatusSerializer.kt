/*
 * Serializes PaymentStatus through EnumSerializer, which is given every constant and UNKNOWN as
 * its default.
 */
package com.brarario.feature.zelle.enums.transaction

import serialization.EnumSerializer

object PaymentStatusSerializer : EnumSerializer<PaymentStatus>(
    values = PaymentStatus.values(),
    default = PaymentStatus.UNKNOWN
)
