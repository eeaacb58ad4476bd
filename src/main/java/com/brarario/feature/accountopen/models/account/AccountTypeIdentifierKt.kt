/*
 * String keys used as the serial names of AccountTypeIdentifier entries; editing one changes that
 * entry's serial name.
 */
package com.brarario.feature.accountopen.models.account

// Account Type Identifiers/Keys
internal const val NAME_CHECKING = "checking"
internal const val NAME_SAVINGS = "savings"
internal const val NAME_CARDS = "creditCards"
internal const val NAME_IDA = "idAlert"
internal const val NAME_EAX = "earlyAccess"
internal const val NAME_LOANS = "loans"
