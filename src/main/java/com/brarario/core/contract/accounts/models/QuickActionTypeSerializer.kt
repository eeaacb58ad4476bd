/*
 * Binds QuickActionType's constants and its UNKNOWN entry to the shared EnumSerializer.
 */
package com.brarario.core.contract.accounts.models

import serialization.EnumSerializer

internal object QuickActionTypeSerializer :
  EnumSerializer<QuickActionType>(QuickActionType.values(), QuickActionType.UNKNOWN)
