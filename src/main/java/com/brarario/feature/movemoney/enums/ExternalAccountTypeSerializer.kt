package com.brarario.feature.movemoney.enums

import serialization.EnumSerializer

/**
 * All values are passed with UNKNOWN as the fallback constant for EnumSerializer.
 */
object ExternalAccountTypeSerializer : EnumSerializer<ExternalAccountType>(ExternalAccountType.values(), ExternalAccountType.UNKNOWN)
