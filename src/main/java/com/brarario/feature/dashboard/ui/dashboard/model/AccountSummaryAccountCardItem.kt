/*
 * Holds one account's data for a dashboard summary card and lets it cross Android component
 * boundaries as a Parcelable. The secondary constructor fills the fields from an Account, formats
 * balances to display strings and removes balance transfer from the secondary quick actions.
 * Derived flags such as isSavings, isMomentumSavings and isCD are read from the type, category and
 * group strings each time they are used. The two secondary quick action methods build their lists
 * from summaryQuickActions on every call. writeToParcel and createFromParcel must handle the same
 * fields in the same order, or a restored item gets shifted values.
 */
package com.brarario.feature.dashboard.ui.dashboard.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.brarario.core.contract.accounts.models.Account
import com.brarario.core.contract.accounts.models.AccountSummaryQuickAction
import com.brarario.core.contract.accounts.models.QuickActionType
import com.brarario.core.formatting.AmountFormat
import com.brarario.feature.dashboard.R
import java.math.BigDecimal
import java.time.LocalDate

class AccountSummaryAccountCardItem(
    var accountId: String? = null,
    var accountName: String? = null,
    var accountDisplayName: String? = null,
    var accountType: String? = null,
    var accountBalance: String? = null,
    var availableBalance: String? = null,
    var ledgerBalance: String? = null,
    var lastFour: String? = null,
    var accountCategory: String? = null,
    var decimalAvailableBalance: BigDecimal? = null,
    var decimalLedgerBalance: BigDecimal? = null,
    var advanceFeePercentage: BigDecimal? = null,
    var accountBalanceDescription: String? = null,
    private var availableBalanceDescription: String? = null,
    var ledgerBalanceDescriptionId: Int? = null,
    var accountDetailsDescriptionId: Int? = null,
    private var activeQuickActions: List<QuickActionType>? = null,
    var summaryQuickActions: AccountSummaryQuickAction? = null,
    var invoiceEnabled: Boolean? = false,
    var has90DayOverdraftProtection: Boolean? = false,
    var open90DaysDate: LocalDate? = null,
    var displayImgName: String? = null
) : Parcelable {

    /**
     * Set only by the Account constructor and not written to the parcel, so a restored item has it
     * null and isCreditCardsAndLoans is false.
     */
    var accountGroup: String? = null

    /**
     * Compares without case, so "sav" or "Savings" also count; a null accountType gives false.
     */
    private val isSavings: Boolean
        get() = "SAVINGS".equals(accountType, true) || "SAV".equals(accountType, true)

    /**
     * Field order matters here: accountType is assigned before accountDetailsDescriptionId because
     * isSavings reads it.
     */
    constructor(account: Account) : this() {
        accountGroup = account.accountGroup
        accountId = account.accountId
        lastFour = account.accountNumberLastFour
        // Joins the display name and last four with a space, e.g. "Checking" and "1234" give
        // "Checking 1234".
        accountName = "${account.accountDisplayName} ${account.accountNumberLastFour}"
        accountDisplayName = account.accountDisplayName
        accountType = account.accountType
        // Both accountBalance and availableBalance are formatted from displayBalance, while the
        // decimal fields keep the raw available and ledger values.
        accountBalance = AmountFormat.formatAmountOrEmpty(account.displayBalance)
        availableBalance = AmountFormat.formatAmountOrEmpty(account.displayBalance)
        accountCategory = account.accountCategory
        ledgerBalance = AmountFormat.formatAmountOrEmpty(account.ledgerBalance)
        decimalAvailableBalance = account.availableBalance
        decimalLedgerBalance = account.ledgerBalance
        advanceFeePercentage = account.advanceFeePercentage
        availableBalanceDescription = account.balanceDescription
        // Non-null only when the account has an available balance.
        ledgerBalanceDescriptionId = account.availableBalance?.let { R.string.ledger_balance }
        accountBalanceDescription = account.balanceDescription
        // Savings accounts get the account management label and all others get the quick actions
        // label.
        accountDetailsDescriptionId = if (isSavings) R.string.account_management else R.string.quick_actions
        // Null entries in the account's list are dropped.
        activeQuickActions = account.activeQuickActions?.filterNotNull()
        // Balance transfer is removed from the secondary quick actions
        account.accountSummaryQuickActions
            ?.apply {
                // The filter rewrites secondary on the account's own quick action object, which
                // summaryQuickActions then references too; entries are compared with the text of
                // BALANCE_TRANSFER.
                secondary = account.accountSummaryQuickActions?.secondary
                    ?.mapNotNull { if (it == QuickActionType.BALANCE_TRANSFER.text) null else it }
            }
        summaryQuickActions = account.accountSummaryQuickActions
        invoiceEnabled = account.invoiceEnabled
        has90DayOverdraftProtection = account.has90DayOverdraftProtection
        open90DaysDate = account.open90DaysDate
        displayImgName = account.displayImgName
    }

    /**
     * Null when the item has no summaryQuickActions.
     */
    fun getPrimaryQuickActions() = summaryQuickActions?.primary

    /**
     * For momentum savings, a new list is returned with the smart savings and scheduled savings
     * labels first. For example, secondary ["A", "B"] gives [smart, scheduled, A, B], and a null
     * secondary gives only the two labels.
     */
    fun getSecondaryQuickActions(context: Context): List<String>? {
        if (isMomentumSavings) {
            return mutableListOf<String>().also {
                summaryQuickActions?.secondary?.let { secondary ->
                    it.addAll(secondary)
                }
                // Inserting at index 0 puts both labels ahead of the secondary actions copied
                // above.
                it.addAll(
                    0, listOf(
                        context.getString(R.string.smart_savings),
                        context.getString(R.string.scheduled_savings)
                    )
                )
            }
        }

        // Other categories get the stored list as it is, which may be null.
        return summaryQuickActions?.secondary
    }

    /**
     * Either certificate deposit type counts, compared without case.
     */
    val isCD get() = CD_ACCOUNT_TYPE.equals(accountType, true) || FCD_ACCOUNT_TYPE.equals(accountType, true)
    val isTrust get() = TRUST_ACCOUNT_TYPE.equals(accountType, true)
    val isCreditCardsAndLoans get() = GROUP_TYPE_CREDIT_CARDS_LOANS.equals(accountGroup, true)
    /**
     * Decides whether getSecondaryQuickActions adds the savings labels.
     */
    internal val isMomentumSavings get() = "MOMENTUM_SAVINGS".equals(accountCategory, true)

    /**
     * Naming the companion CREATOR is what lets the Android parcel framework find the creator for
     * this class.
     */
    companion object CREATOR : Parcelable.Creator<AccountSummaryAccountCardItem> {
        private const val CD_ACCOUNT_TYPE = "CERTIFICATE_DEPOSIT"
        private const val FCD_ACCOUNT_TYPE = "CERTIFICATE_DEPOSIT_MBP"
        private const val TRUST_ACCOUNT_TYPE = "TRUST"
        private const val GROUP_TYPE_CREDIT_CARDS_LOANS = "Credit Cards & Loans"

        override fun createFromParcel(parcel: Parcel): AccountSummaryAccountCardItem {
            with(parcel) {
                // Named arguments must follow writeToParcel's order. For each nullable Int or
                // Boolean, a flag of 0 means null; otherwise the next int holds the value. Quick
                // actions are read as a count followed by that many enum names, and valueOf throws
                // if a name is unknown.
                return AccountSummaryAccountCardItem(
                    accountId = readString(),
                    accountName = readString(),
                    accountDisplayName = readString(),
                    accountType = readString(),
                    accountBalance = readString(),
                    availableBalance = readString(),
                    ledgerBalance = readString(),
                    lastFour = readString(),
                    accountCategory = readString(),
                    decimalAvailableBalance = readSerializable() as BigDecimal?,
                    decimalLedgerBalance = readSerializable() as BigDecimal?,
                    advanceFeePercentage = readSerializable() as BigDecimal?,
                    accountBalanceDescription = readString(),
                    availableBalanceDescription = readString(),
                    ledgerBalanceDescriptionId = if (readInt() == 0) null else readInt(),
                    accountDetailsDescriptionId = if (readInt() == 0) null else readInt(),
                    activeQuickActions = if (readInt() == 0) null else MutableList(readInt()) { QuickActionType.valueOf(readString()!!) },
                    summaryQuickActions = readParcelable(AccountSummaryAccountCardItem::class.java.classLoader),
                    invoiceEnabled = if (readInt() == 0) null else readInt() != 0,
                    has90DayOverdraftProtection = if (readInt() == 0) null else readInt() != 0,
                    open90DaysDate = readSerializable() as LocalDate?,
                    displayImgName = readString()
                )
            }
        }

        // Slots start as null until the framework fills them.
        override fun newArray(size: Int): Array<AccountSummaryAccountCardItem?> = arrayOfNulls(size)
    }

    /**
     * No special contents such as file descriptors are reported.
     */
    override fun describeContents() = 0

    /**
     * Strings and serializables are written directly, because the parcel stores their nulls
     * itself.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(accountId)
            writeString(accountName)
            writeString(accountDisplayName)
            writeString(accountType)
            writeString(accountBalance)
            writeString(availableBalance)
            writeString(ledgerBalance)
            writeString(lastFour)
            writeString(accountCategory)
            writeSerializable(decimalAvailableBalance)
            writeSerializable(decimalLedgerBalance)
            writeSerializable(advanceFeePercentage)
            writeString(accountBalanceDescription)
            writeString(availableBalanceDescription)
            // Nullable values are preceded by a presence flag: 0 for null, 1 otherwise
            ledgerBalanceDescriptionId.let { value ->
                if (value == null) writeInt(0) else { writeInt(1); writeInt(value) }
            }
            accountDetailsDescriptionId.let { value ->
                if (value == null) writeInt(0) else { writeInt(1); writeInt(value) }
            }
            activeQuickActions.let { quickActions ->
                if (quickActions == null) {
                    writeInt(0)
                } else {
                    // The present flag comes before the size, so the reader's first readInt tells
                    // null apart from an empty list.
                    writeInt(1)
                    writeInt(quickActions.size)
                    // Enum names are written, not text values, to match the valueOf on read.
                    quickActions.forEach { quickAction -> writeString(quickAction.name) }
                }
            }
            // The nested quick action object writes itself.
            writeParcelable(summaryQuickActions, flags)
            invoiceEnabled.let { value ->
                if (value == null) writeInt(0) else { writeInt(1); writeInt(if (value) 1 else 0) }
            }
            has90DayOverdraftProtection.let { value ->
                if (value == null) writeInt(0) else { writeInt(1); writeInt(if (value) 1 else 0) }
            }
            writeSerializable(open90DaysDate)
            writeString(displayImgName)
        }
    }
}
