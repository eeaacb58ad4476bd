package com.brarario.feature.accountopen.models.account

// Account Type Identifiers/Keys
private const val NAME_CHECKING = "checking"
private const val NAME_SAVINGS = "savings"
/**
 * Keys are camelCase, unlike the enum names: CREDIT_CARDS uses "creditCards".
 */
private const val NAME_CARDS = "creditCards"
private const val NAME_IDA = "idAlert"
private const val NAME_EAX = "earlyAccess"
private const val NAME_LOANS = "loans"
