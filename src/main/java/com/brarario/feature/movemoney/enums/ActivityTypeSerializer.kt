package com.brarario.feature.movemoney.enums

import serialization.EnumSerializer

/**
 * All values are passed with UNKNOWN as the fallback constant for EnumSerializer.
 */
object ActivityTypeSerializer : EnumSerializer<ActivityType>(ActivityType.values(), ActivityType.UNKNOWN)
