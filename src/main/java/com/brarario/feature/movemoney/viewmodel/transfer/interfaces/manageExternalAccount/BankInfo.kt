/*
 * Immutable value holding the four bank fields one external account needs.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.manageExternalAccount

data class BankInfo(
    val bankName: String,
    val accountNickname: String,
    val accountNumber: String,
    val routingNumber: String
)
