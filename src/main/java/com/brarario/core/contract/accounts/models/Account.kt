package com.brarario.core.contract.accounts.models

import android.os.Parcel
import android.os.Parcelable
import app.serialization.BigDecimalSerializer
import app.serialization.LocalDateSerializer
import kotlinx.serialization.Serializable
import java.math.BigDecimal
import java.time.LocalDate

@Serializable
data class Account @JvmOverloads constructor(
    /** The identifier of the account.*/
    val accountId: String? = null,
    /** A four-digit identifier that shows the last four digits of the account number.*/
    val accountNumberLastFour: String? = null,
    /** Ledger balance refers to the account balance without postings in progress (that is, 
     ** transaction done in the past day and pending postings are not included in a ledger balance).*/
    @Serializable(with = BigDecimalSerializer::class)
    val ledgerBalance: BigDecimal? = null,
    /** Available balance is the amount of money that is available for use.*/
    @Serializable(with = BigDecimalSerializer::class)
    val availableBalance: BigDecimal? = null,
    /** The advance fee percentage.*/
    @Serializable(with = BigDecimalSerializer::class)
    val advanceFeePercentage: BigDecimal? = null,
    /** The product name for the account.*/
    val accountName: String? = null,
    /** The display name for the account.
     * */
    var accountDisplayName: String? = null,
    /** The account category.*/
    val accountCategory: String? = null,
    /** The account type.*/
    val accountType: String? = null,
    /** A value of "true" or "false" that indicates whether the account's TSYS system is down.*/
    val tsysOutageFlag: Boolean? = false,
    /** The current status of the account.*/
    val status: String? = null,
    /** The balance of the account to display.*/
    @Serializable(with = BigDecimalSerializer::class)
    val displayBalance: BigDecimal? = null,
    /** A description of the balance.*/
    val balanceDescription: String? = null,
    /** The group of the account.*/
    var accountGroup: String? = null,
    /** Whether this account is eligible for brokerage SSO.*/
    var brokerageSSOEligible: Boolean? = false,
    /** The date that the account was created.*/
    @Serializable(with = LocalDateSerializer::class)
    val accountCreatedDate:LocalDate? = null,
    /** The date that the account was last modified.*/
    @Serializable(with = LocalDateSerializer::class)
    val accountLastModifiedDate:LocalDate? = null,
    /** The list of quick actions that are available for the account.
     */
    val activeQuickActions: List<QuickActionType?>? = null,
    /** Whether invoicing is enabled for the account.*/
    var invoiceEnabled: Boolean? = false,
    /**
     * The attributes of an Account Quick Action for an Account.
     * */
    var accountSummaryQuickActions: AccountSummaryQuickAction? = null,
    /** The indicator showing whether this account has 90 day protection or not */
    var has90DayOverdraftProtection: Boolean? = false,
    /** The date of how long the account was opened */
    @Serializable(with = LocalDateSerializer::class)
    var open90DaysDate: LocalDate? = null,
    /** The account image name for the account*/
    var displayImgName: String ?= null,
    /** The child accounts associated with the Parent account
     **/
    val childAccounts: List<Account?>? = null
) :Parcelable, SelectableAccount {
    /**
     * Indicates if the account is eligible for MMT onboarding.
     */
    internal val mmtOnboardEligible: Boolean
        get() = accountType ==  "CHECKING" || accountType == "DDA"

    // Assigns fixed group and display name values.
    fun `constructor`() {
        // Despite its name, this is an ordinary method, not a constructor. It runs only when
        // called and overwrites both fields on this instance.
        this.accountGroup = "Services"
        this.accountDisplayName = "Life360"
    }

    // Field order here must match createFromParcel exactly, since the parcel carries no field
    // names. Adding, removing or reordering a field means changing both methods the same way.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountId)
        parcel.writeString(accountNumberLastFour)
        parcel.writeSerializable(ledgerBalance)
        parcel.writeSerializable(availableBalance)
        parcel.writeSerializable(advanceFeePercentage)
        parcel.writeString(accountName)
        parcel.writeString(accountDisplayName)
        parcel.writeString(accountCategory)
        parcel.writeString(accountType)
        // A nullable Boolean takes one int for presence (0 = null, 1 = present), then a second int
        // for the value only when present. For example, null writes [0] and false writes [1, 0].
        parcel.writeInt(if (tsysOutageFlag == null) 0 else 1)
        if (tsysOutageFlag != null) {
            parcel.writeInt(if (tsysOutageFlag) 1 else 0)
        }
        parcel.writeString(status)
        parcel.writeSerializable(displayBalance)
        parcel.writeString(balanceDescription)
        parcel.writeString(accountGroup)
        // The var properties are copied to locals so the null checks below smart-cast; a var
        // property cannot be smart-cast.
        val brokerageSSOEligible = this.brokerageSSOEligible
        parcel.writeInt(if (brokerageSSOEligible == null) 0 else 1)
        if (brokerageSSOEligible != null) {
            parcel.writeInt(if (brokerageSSOEligible) 1 else 0)
        }
        parcel.writeSerializable(accountCreatedDate)
        parcel.writeSerializable(accountLastModifiedDate)

        // Writing List<QuickActionType> manually
        parcel.writeInt(if (activeQuickActions == null) 0 else 1)
        if (activeQuickActions != null) {
            parcel.writeInt(activeQuickActions.size)
        }
        activeQuickActions?.forEach { quickActionType ->
            parcel.writeInt(if (quickActionType == null) 0 else 1)
            if (quickActionType != null) {
                // Quick action types travel by enum name and are read back with valueOf, which
                // throws on a name it does not know. Renaming a constant breaks reading any parcel
                // written before the rename.
                parcel.writeString(quickActionType.name)
            }
        }

        val invoiceEnabled = this.invoiceEnabled
        parcel.writeInt(if (invoiceEnabled == null) 0 else 1)
        if (invoiceEnabled != null) {
            parcel.writeInt(if (invoiceEnabled) 1 else 0)
        }
        val accountSummaryQuickActions = this.accountSummaryQuickActions
        parcel.writeInt(if (accountSummaryQuickActions == null) 0 else 1)
        // The nested object writes its own fields after the presence int and is read back through
        // its own CREATOR.
        accountSummaryQuickActions?.let { action ->
            action.writeToParcel(parcel, flags)
        }

        val has90DayOverdraftProtection = this.has90DayOverdraftProtection
        parcel.writeInt(if (has90DayOverdraftProtection == null) 0 else 1)
        if (has90DayOverdraftProtection != null) {
            parcel.writeInt(if (has90DayOverdraftProtection) 1 else 0)
        }

        parcel.writeSerializable(open90DaysDate)
        parcel.writeString(displayImgName)

        // Writing List<Account> manually
        parcel.writeInt(if (childAccounts == null) 0 else 1)
        if (childAccounts != null) {
            parcel.writeInt(childAccounts.size)
        }
        // Child accounts are written recursively with this same method, so each child carries its
        // own full field layout and its own children.
        childAccounts?.forEach { child ->
            parcel.writeInt(if (child == null) 0 else 1)
            if (child != null) {
                child.writeToParcel(parcel, flags)
            }
        }
    }

    // Returns original unless it is null.
    private fun <T> coalesce(original: T, fallback: T): T {
        return original ?: fallback
    }
    // Values from this account win; other only fills fields that are null here. Fields that
    // default to false are non-null unless set to null, so other's values for them are used only
    // in that case. Lists are taken whole from one side, not merged by element.
    fun mergeNotNull(other: Account): Account {
        return Account(
            accountId = coalesce(accountId, other.accountId),
            accountNumberLastFour = coalesce(accountNumberLastFour, other.accountNumberLastFour),
            ledgerBalance = coalesce(ledgerBalance, other.ledgerBalance),
            availableBalance = coalesce(availableBalance, other.availableBalance),
            advanceFeePercentage = coalesce(advanceFeePercentage, other.advanceFeePercentage),
            accountName = coalesce(accountName, other.accountName),
            accountDisplayName = coalesce(accountDisplayName, other.accountDisplayName),
            accountCategory = coalesce(accountCategory, other.accountCategory),
            accountType = coalesce(accountType, other.accountType),
            tsysOutageFlag = coalesce(tsysOutageFlag, other.tsysOutageFlag),
            status = coalesce(status, other.status),
            displayBalance = coalesce(displayBalance, other.displayBalance),
            balanceDescription = coalesce(balanceDescription, other.balanceDescription),
            accountGroup = coalesce(accountGroup, other.accountGroup),
            brokerageSSOEligible = coalesce(brokerageSSOEligible, other.brokerageSSOEligible),
            accountCreatedDate = coalesce(accountCreatedDate, other.accountCreatedDate),
            accountLastModifiedDate = coalesce(accountLastModifiedDate, other.accountLastModifiedDate),
            activeQuickActions = coalesce(activeQuickActions, other.activeQuickActions),
            invoiceEnabled = coalesce(invoiceEnabled, other.invoiceEnabled),
            accountSummaryQuickActions = coalesce(accountSummaryQuickActions, other.accountSummaryQuickActions),
            has90DayOverdraftProtection = coalesce(has90DayOverdraftProtection, other.has90DayOverdraftProtection),
            open90DaysDate = coalesce(open90DaysDate, other.open90DaysDate),
            displayImgName = coalesce(displayImgName, other.displayImgName),
            childAccounts = coalesce(childAccounts, other.childAccounts)
        )
    }


    // Zero means the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Account> {
        override fun createFromParcel(parcel: Parcel): Account {
            return Account(
                accountId = parcel.readString(),
                accountNumberLastFour = parcel.readString(),
                ledgerBalance = parcel.readSerializable() as BigDecimal?,
                availableBalance = parcel.readSerializable() as BigDecimal?,
                advanceFeePercentage = parcel.readSerializable() as BigDecimal?,
                accountName = parcel.readString(),
                accountDisplayName = parcel.readString(),
                accountCategory = parcel.readString(),
                accountType = parcel.readString(),
                tsysOutageFlag = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                status = parcel.readString(),
                displayBalance = parcel.readSerializable() as BigDecimal?,
                balanceDescription = parcel.readString(),
                accountGroup = parcel.readString(),
                brokerageSSOEligible = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                accountCreatedDate = parcel.readSerializable() as LocalDate?,
                accountLastModifiedDate = parcel.readSerializable() as LocalDate?,
                activeQuickActions = parcel.readInt().let {
                    // Mirrors the list layout from writeToParcel: presence int, size, then a
                    // presence int per element.
                    if (it == 0) null else {
                        // List(size) reads the elements in order, so reads inside the lambda
                        // follow the written order.
                        List(parcel.readInt()) {
                            parcel.readInt().let { innerIt ->
                                if (innerIt == 0) null else QuickActionType.valueOf(parcel.readString()!!)
                            }
                        }
                    }
                },
                invoiceEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                accountSummaryQuickActions = parcel.readInt().let { if (it == 0) null else AccountSummaryQuickAction.CREATOR.createFromParcel(parcel) },
                has90DayOverdraftProtection = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                open90DaysDate = parcel.readSerializable() as LocalDate?,
                displayImgName = parcel.readString(),
                childAccounts = parcel.readInt().let {
                    if (it == 0) null else {
                        List(parcel.readInt()) {
                            parcel.readInt().let { innerIt ->
                                if (innerIt == 0) null else CREATOR.createFromParcel(parcel)
                            }
                        }
                    }
                }
            )
        }

        /**
         * Returns an array of nulls of the given size, which the caller fills.
         */
        override fun newArray(size: Int): Array<Account?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Account> = Creator()
    }
    override val selectableAccountId: String?
        get() = this.accountId
    override val selectableAccountDisplayName: String?
        get() = this.accountDisplayName
    override val selectableDisplayBalance: String?
        get() = this.displayBalance?.toString()
    override val selectableBalanceDescription: String?
        get() = this.balanceDescription
    override val selectableAccountNumberLastFour: String?
        get() = this.accountNumberLastFour
    override val selectableAccountType: String?
        get() = this.accountType
}
