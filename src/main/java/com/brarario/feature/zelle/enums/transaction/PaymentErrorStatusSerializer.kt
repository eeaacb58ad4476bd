/*
 * Serializes PaymentErrorStatus through EnumSerializer, which is given every constant and UNKNOWN
 * as its default.
 */
package com.brarario.feature.zelle.enums.transaction

import serialization.EnumSerializer

object PaymentErrorStatusSerializer : EnumSerializer<PaymentErrorStatus>(
    values = PaymentErrorStatus.values(),
    default = PaymentErrorStatus.UNKNOWN
)
