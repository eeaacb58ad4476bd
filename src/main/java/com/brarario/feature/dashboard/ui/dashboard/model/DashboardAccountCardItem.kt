/*
 * Holds one dashboard account card, built from an Account and passed between Android components
 * through a hand-written Parcel format. The Account constructor copies and formats the account's
 * fields and wraps each non-null child account as a nested card. writeToParcel and the private
 * Parcel constructor must write and read fields in exactly the same order, with 0/1 markers before
 * the nullable lists, the placeholder and tsysOutage. CREATOR sends every parcel read, including
 * the nested child cards, to the private constructor. Three predicates classify a card by
 * comparing accountType or accountGroup without regard to case.
 */
package com.brarario.feature.dashboard.ui.dashboard.model

import android.os.Parcel
import android.os.Parcelable
import com.brarario.core.formatting.AmountFormat
import kotlinx.parcelize.parcelableCreator
import com.brarario.core.contract.accounts.models.Account
import com.brarario.core.contract.accounts.models.QuickActionType
import java.math.BigDecimal

data class DashboardAccountCardItem(
    var accountId: String? = "",
    var balance: String? = null,
    var balanceDescription : String? = null,
    var accountGroup: String? = null,
    var name: String? = null,
    var lastFour: String? = null,
    var activeQuickActions: List<QuickActionType>? = null,
    var dashboardPlaceholder : DashboardPlaceholderItem? = null,
    var availableBalance: BigDecimal? = null,
    var ledgerBalance: BigDecimal? = null,
    var accountType: String? = null,
    var tsysOutage: Boolean? = false,
    var advanceFeePercentage: BigDecimal? = null,
    var brokerageSSOEligible: Boolean = false,
    var childAccounts: MutableList<DashboardAccountCardItem>? = mutableListOf(),
) : Parcelable {

    /**
     * Starts from the defaults through this(), so childAccounts is an empty mutable list the loop
     * below appends to, and dashboardPlaceholder stays null.
     */
    constructor(account: Account) : this() {
        accountId = account.accountId ?: ""
        name = account.accountDisplayName
        // A missing display balance is formatted as zero rather than leaving balance null.
        balance = AmountFormat.formatAmountOrEmpty(account.displayBalance ?: BigDecimal.ZERO)
        balanceDescription = account.balanceDescription.orEmpty()
        accountGroup = account.accountGroup.orEmpty()
        lastFour = account.accountNumberLastFour
        // Null entries are dropped, and a null source list stays null.
        activeQuickActions = account.activeQuickActions?.filterNotNull()
        availableBalance = account.availableBalance
        ledgerBalance = account.ledgerBalance
        accountType = account.accountType
        tsysOutage = account.tsysOutageFlag
        advanceFeePercentage = account.advanceFeePercentage
        brokerageSSOEligible = account.brokerageSSOEligible ?: false

        // Builds the cards recursively, so grandchildren become childAccounts of each child card;
        // null children are skipped.
        account.childAccounts?.forEach {
            if(it != null) {
                childAccounts?.add(
                    DashboardAccountCardItem(it)
                )
            }
        }
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one side without the
     * other shifts every later read.
     */
    private constructor(parcel: Parcel) : this() {
        accountId = parcel.readString()
        balance = parcel.readString()
        balanceDescription = parcel.readString()
        accountGroup = parcel.readString()
        name = parcel.readString()
        lastFour = parcel.readString()
        val hasActiveQuickActions = parcel.readInt() != 0
        if (hasActiveQuickActions) {
            val quickActions = mutableListOf<QuickActionType>()
            val size = parcel.readInt()
            for (it in 0 until size) {
                // Maps the enum names written by writeToParcel back with valueOf, which throws for
                // a name QuickActionType does not define.
                quickActions.add(QuickActionType.valueOf(parcel.readString()!!))
            }
            this.activeQuickActions = quickActions
        }
        dashboardPlaceholder = if(parcel.readInt() == 0) null else parcelableCreator<DashboardPlaceholderItem>().createFromParcel(parcel)
        availableBalance = parcel.readSerializable() as BigDecimal?
        ledgerBalance = parcel.readSerializable() as BigDecimal?
        accountType = parcel.readString()
        // Here a true tsysFlag means the marker was 0, so tsysOutage becomes null and no second
        // int is read; after a marker of 1, the next int is 1 for true and 0 for false.
        val tsysFlag = parcel.readInt() == 0
        tsysOutage = if (tsysFlag) null else parcel.readInt() != 0
        advanceFeePercentage = parcel.readSerializable() as BigDecimal?
        brokerageSSOEligible = parcel.readInt() != 0

        val hasChildAccounts = parcel.readInt() != 0
        if (hasChildAccounts) {
            this.childAccounts = mutableListOf()
            val size = parcel.readInt()
            for (it in 0 until size) {
                this.childAccounts?.add(
                    CREATOR.createFromParcel(parcel)
                )
            }
        } else {
            // A 0 marker replaces the default empty list with null, matching a null list on the
            // writing side.
            this.childAccounts = null
        }
    }

    // Nullable values are preceded by a 0/1 presence flag; lists then write their size.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accountId)
        dest.writeString(balance)
        dest.writeString(balanceDescription)
        dest.writeString(accountGroup)
        dest.writeString(name)
        dest.writeString(lastFour)
        val hasActiveQuickActions = activeQuickActions != null
        if (hasActiveQuickActions) {
            dest.writeInt(1)
            // The size comes before the elements so the reader knows how many names to read; two
            // actions write 1, 2 and then both names.
            dest.writeInt(this.activeQuickActions?.size ?: 0)
            activeQuickActions?.forEach {
                dest.writeString(it.name)
            }
        } else {
            dest.writeInt(0)
        }

        // The placeholder is written inline by its own writeToParcel after a 1 marker, and the
        // reader rebuilds it with parcelableCreator.
        dashboardPlaceholder?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run { dest.writeInt(0) }
        // BigDecimal values go through Java serialization, and null is allowed, which matches the
        // nullable casts on the reading side.
        dest.writeSerializable(availableBalance)
        dest.writeSerializable(ledgerBalance)
        dest.writeString(accountType)
        val tsysFlag = tsysOutage == null
        if (tsysFlag) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (tsysOutage == true) 1 else 0)
        }
        dest.writeSerializable(advanceFeePercentage)
        dest.writeInt(if (brokerageSSOEligible) 1 else 0)


        val hasChildAccounts = childAccounts != null
        if (hasChildAccounts) {
            dest.writeInt(1)
            dest.writeInt(this.childAccounts?.size ?: 0)
            childAccounts?.forEach {
                // Each child writes its whole subtree inline, and the reader rebuilds it through
                // CREATOR.
                it.writeToParcel(dest, flags)
            }
        } else {
            dest.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DashboardAccountCardItem> =
            object : Parcelable.Creator<DashboardAccountCardItem> {
                override fun createFromParcel(source: Parcel): DashboardAccountCardItem =
                    DashboardAccountCardItem(source)

                override fun newArray(size: Int): Array<DashboardAccountCardItem?> =
                    arrayOfNulls(size)
            }

        private const val BROKERAGE_ACCOUNT_TYPE= "BROKERAGE"
        private const val GROUP_TYPE_CREDIT_CARDS_LOANS = "Credit Cards & Loans"
        private const val RELOADABLE_PREPAID_CARD_ACCOUNT = "RELOADABLE_PREPAID_CARD_ACCOUNT"
    }


    /**
     * Kotlin's equals on a nullable String returns false when accountType is null, so a card with
     * no type is none of these kinds.
     */
    fun isAccess360(): Boolean {
        return accountType.equals(RELOADABLE_PREPAID_CARD_ACCOUNT, ignoreCase = true)
    }

    fun isBrokerage(): Boolean {
        return accountType.equals(BROKERAGE_ACCOUNT_TYPE, ignoreCase = true)
    }

    fun isCreditCardsAndLoans(): Boolean {
        return accountGroup.equals(GROUP_TYPE_CREDIT_CARDS_LOANS, ignoreCase = true)
    }
}
