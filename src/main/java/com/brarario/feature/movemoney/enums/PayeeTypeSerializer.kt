package com.brarario.feature.movemoney.enums

import serialization.EnumSerializer

/**
 * All values are passed with UNKNOWN as the fallback constant for EnumSerializer.
 */
object PayeeTypeSerializer : EnumSerializer<PayeeType>(PayeeType.values(), PayeeType.UNKNOWN)
