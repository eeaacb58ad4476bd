package movemoney.state

import com.brarario.core.contract.accounts.models.AccountType

/**
 * Account types (TransferAccount.accountType, TransactionActivity.toAccountType; the code such as "I/L" or
 * the constant name such as INSTALLMENT_LOAN) grouped the way the move-money rules treat them.
 */
object AccountTypeGroups {
    val loanAccountTypes: List<String> = listOf(AccountType.INSTALLMENT_LOAN.type, AccountType.INSTALLMENT_LOAN.name)

    val equityAccountTypes: List<String> = listOf(AccountType.EQUITY_LINE.type, AccountType.EQUITY_LINE.name)

    val myAdvanceAccountTypes: List<String> = listOf(AccountType.MY_ADVANCE.type, AccountType.MY_ADVANCE.name)

    /** Accounts whose ledger balance, not the available balance, counts when an advance is paid back. */
    val accountTypes: List<String> = myAdvanceAccountTypes

    val prepaidAccountTypes: List<String> = listOf("RELOADABLE_PREPAID_CARD_ACCOUNT")
}
