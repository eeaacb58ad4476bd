package com.brarario.feature.movemoney.model

import com.brarario.core.contract.accounts.models.AccountType
import com.brarario.core.contract.movemoney.models.TransferAccount
import com.brarario.core.contract.movemoney.models.TransferAccounts
/**
 * The account kinds TransactionActivity classifies a transfer by: a card draws as a cash advance
 * (an open line of credit), an equity line as a line draw (a closed line of credit), and money
 * lands in a checking or savings account (an open depository).
 */
fun TransferAccount.isOpenLineOfCredit(): Boolean = TransferAccounts.isInternalCreditCard(this)

fun TransferAccount.isClosedLineOfCredit(): Boolean = TransferAccounts.isEquityLine(this)

fun TransferAccount.isOpenDepository(): Boolean =
    accountInternal && accountType?.let { type ->
        AccountType.entries.firstOrNull { it.name.equals(type, true) || it.type.equals(type, true) }
    } in listOf(AccountType.CHECKING, AccountType.SAVINGS)
