package com.brarario.core.contract.accounts.models

import serialization.EnumWithDefaultSerializer

/**
 * Supplies UNKNOWN as the fallback for state values outside Rewards.State.
 */
internal object RewardsStateTypeSerializer : EnumWithDefaultSerializer<Rewards.State>(
    typeValues = Rewards.State.values(),
    default = Rewards.State.UNKNOWN,
)
