package com.brarario.feature.movemoney.enums

import serialization.EnumFallbackSerializer

/**
 * All values are passed with UNKNOWN as the fallback constant for EnumFallbackSerializer.
 */
object ExternalAccountTypeSerializer : EnumFallbackSerializer<ExternalAccountType>(ExternalAccountType.values(), ExternalAccountType.UNKNOWN)
