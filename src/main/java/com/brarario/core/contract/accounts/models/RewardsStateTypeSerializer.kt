/*
 * Serializes Rewards.State through EnumSerializer, given every State value and UNKNOWN as default.
 */
package com.brarario.core.contract.accounts.models

import serialization.EnumSerializer

internal object RewardsStateTypeSerializer : EnumSerializer<Rewards.State>(
    values = Rewards.State.values(),
    default = Rewards.State.UNKNOWN,
)
