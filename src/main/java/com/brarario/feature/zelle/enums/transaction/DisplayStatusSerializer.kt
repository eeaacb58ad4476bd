/*
 * Serializes DisplayStatus through EnumSerializer, which is given every constant and UNKNOWN as
 * its default.
 */
package com.brarario.feature.zelle.enums.transaction

import serialization.EnumSerializer

object DisplayStatusSerializer : EnumSerializer<DisplayStatus>(
    values = DisplayStatus.values(),
    default = DisplayStatus.UNKNOWN
)
