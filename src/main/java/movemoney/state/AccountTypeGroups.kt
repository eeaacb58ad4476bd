package movemoney.state

import com.brarario.core.contract.accounts.models.AccountType

/**
 * Account type codes (TransferAccount.accountType, TransactionActivity.toAccountType) grouped the way
 * the move-money rules treat them.
 */
object AccountTypeGroups {
    val loanAccountTypes: List<String> = listOf(AccountType.INSTALLMENT_LOAN.type)

    val equityAccountTypes: List<String> = listOf(AccountType.EQUITY_LINE.type)

    val myAdvanceAccountTypes: List<String> = listOf(AccountType.MY_ADVANCE.type)

    /** Accounts whose ledger balance, not the available balance, counts when an advance is paid back. */
    val accountTypes: List<String> = myAdvanceAccountTypes

    val prepaidAccountTypes: List<String> = listOf("RELOADABLE_PREPAID_CARD_ACCOUNT")
}
