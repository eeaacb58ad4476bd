package com.brarario.core.contract.accounts.models

import serialization.FallbackEnumSerializer

/**
 * values() passes every constant, so new entries are included without editing this object.
 */
internal object QuickActionTypeSerializer :
  FallbackEnumSerializer<QuickActionType>(QuickActionType.values(), QuickActionType.UNKNOWN)
