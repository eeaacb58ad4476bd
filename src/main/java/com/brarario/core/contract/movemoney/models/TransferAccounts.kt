// The helpers the move-money screens call on a TransferAccount: the account-number abbreviation, the
// account's name as shown, and the account kind checks.
package com.brarario.core.contract.movemoney.models

import com.brarario.core.contract.accounts.models.AccountType

object TransferAccounts {
    /**
     * The app's short form of an account number: "x" and its digits ("12-34" gives "x1234"); null or
     * empty gives "x" (the same rule as the other parts' toAccountNumAbbreviation).
     */
    @JvmStatic
    fun toAccountNumAbbreviation(accountNumber: String?): String =
        if (accountNumber.isNullOrEmpty()) "x" else "x${accountNumber.filter { it.isDigit() }}"

    /** "Name x1234": the account as the review and verify screens name it. */
    @JvmStatic
    fun nameWithAccountNumber(account: TransferAccount): String = "${account.displayName} ${toAccountNumAbbreviation(account.displayAccountNumber)}"

    /** The account's kind; accountType comes as the constant name (INSTALLMENT_LOAN) or the code (I/L). */
    private fun kind(account: TransferAccount): AccountType? =
        account.accountType?.let { t -> AccountType.entries.firstOrNull { it.name.equals(t, true) || it.type.equals(t, true) } }

    private fun isCard(account: TransferAccount): Boolean =
        kind(account) in listOf(AccountType.CREDIT_CARD_MMC, AccountType.CREDIT_CARD_MCC, AccountType.CREDIT_CARD_VIS) ||
            account.accountType?.startsWith("CREDIT_CARD", ignoreCase = true) == true

    /** A credit card of this bank (cash advance source, card payment destination). */
    @JvmStatic
    fun isInternalCreditCard(account: TransferAccount): Boolean = account.accountInternal && isCard(account)

    /** Any credit card, this bank's or another's. */
    @JvmStatic
    fun isCreditCard(account: TransferAccount): Boolean = isCard(account)

    /** An equity line. */
    @JvmStatic
    fun isEquityLine(account: TransferAccount): Boolean = kind(account) == AccountType.EQUITY_LINE

    /** An installment loan. */
    @JvmStatic
    fun isInstallmentLoan(account: TransferAccount): Boolean = kind(account) == AccountType.INSTALLMENT_LOAN

    /** A mortgage. */
    @JvmStatic
    fun isMortgage(account: TransferAccount): Boolean = kind(account) == AccountType.MORTGAGE

    /** A loan or a mortgage. */
    @JvmStatic
    fun isLoanOrMortgage(account: TransferAccount): Boolean = isInstallmentLoan(account) || isMortgage(account)

    /** A card, equity line, loan or mortgage: an account that is paid down (its ledger balance counts). */
    @JvmStatic
    fun isLoanOrCard(account: TransferAccount): Boolean = isCard(account) || isEquityLine(account) || isLoanOrMortgage(account)

    /** A goal: an account that sits under a parent account (it has a goalParentId). */
    @JvmStatic
    fun isGoal(account: TransferAccount): Boolean = !account.goalParentId.isNullOrEmpty()

    /** A savings account that can hold goals (not a goal itself). */
    @JvmStatic
    fun isSavings(account: TransferAccount): Boolean = !isGoal(account) && kind(account) == AccountType.SAVINGS

    /** A checking account (goal money comes from and goes back to it; bill pay needs one). */
    @JvmStatic
    fun isChecking(account: TransferAccount): Boolean = !isGoal(account) && kind(account) == AccountType.CHECKING

    /** An account that may take part in a transfer with another bank. */
    @JvmStatic
    fun isExternalTransferEligible(account: TransferAccount): Boolean = account.externalTransferEligible
}
