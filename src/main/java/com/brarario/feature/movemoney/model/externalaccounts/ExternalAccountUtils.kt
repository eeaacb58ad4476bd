/*
 * Builds a display label for an account: a non-blank nickname, otherwise the institution name,
 * followed by the abbreviated account number.
 */
@file:JvmName("ExternalAccountKt")

package com.brarario.feature.movemoney.model.externalaccounts

import com.brarario.core.contract.movemoney.models.TransferAccounts
fun ExternalAccount.displayName(): String =
  if (accountNickName.isNullOrBlank()) institutionName else accountNickName

fun ExternalAccount.toAccountDisplayString(): String =
  "${displayName()} ${TransferAccounts.toAccountNumAbbreviation(displayAccountNumber)}"
