@file:JvmName("ExternalAccountKt")

package com.brarario.feature.movemoney.model.externalaccounts

import com.google.android.gms.internal.mlkit_common.t_2

/**
 * A null, empty or whitespace-only nickname falls back to institutionName.
 */
fun ExternalAccount.displayName(): String =
  if (accountNickName.isNullOrBlank()) institutionName else accountNickName

fun ExternalAccount.toAccountDisplayString(): String =
  "${displayName()} ${t_2.E(displayAccountNumber)}"
