package com.brarario.core.contract.accounts.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.serialization.BigDecimalSerializer
import com.brarario.feature.dashboard.R
import java.math.BigDecimal
import java.text.NumberFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.serialization.Serializable

/**
 * The "resource" of an account-details response: the account's descriptive fields, its payment
 * figures and the flags that the account summary and details screens read. Every field is
 * optional, so a missing key decodes as null.
 */
@Serializable
data class AccountDetailsData(
    val accountId: String? = null,
    val accountDescription: String? = null,
    val nickname: String? = null,
    val displayAccountNumber: String? = null,
    val memberAccountNumber: String? = null,
    val accountType: AccountType? = null,
    val purchaseRate: String? = null,
    val interestRate: String? = null,
    @Serializable(with = BigDecimalSerializer::class)
    val availableBalance: BigDecimal? = null,
    @Serializable(with = BigDecimalSerializer::class)
    val ledgerBalance: BigDecimal? = null,
    @Serializable(with = BigDecimalSerializer::class)
    val minimumPaymentAmount: BigDecimal? = null,
    @Serializable(with = BigDecimalSerializer::class)
    val nextPaymentAmount: BigDecimal? = null,
    /** yyyy-MM-dd */
    val paymentDueDate: String? = null,
    val invoiceEnabled: Boolean? = null,
    val isSmartSavingsEnabled: Boolean? = null,
    val isScheduledSavingsEnabled: Boolean? = null,
    val displayImgName: String? = null,
    val internalDetailList: AccountDetailsInternalData? = null,
) : Parcelable {

    /**
     * The due-date line of the payment card: the date as "MMMM d, yyyy" in secondaryText, or null
     * when the account has no (readable) due date.
     */
    fun getPaymentDueDate(context: Context): AccountDetailsItemData? {
        val date = paymentDueDate?.let {
            try {
                LocalDate.parse(it.take(10)).format(DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.US))
            } catch (e: Exception) {
                null
            }
        } ?: return null
        return AccountDetailsItemData(
            mainText = context.getString(R.string.account_details_payment_due_date),
            secondaryText = date,
        )
    }

    /**
     * The rows below the account name on the account details screen; which rows apply depends on
     * the account type. Rows whose value is missing are left out.
     */
    fun getDetailItemsByAccountType(context: Context): List<AccountDetailsItemData> {
        val currency = NumberFormat.getCurrencyInstance(Locale.US)
        val rows = mutableListOf<Pair<Int, String?>>()
        rows += R.string.account_details_account_number to displayAccountNumber
        when (accountType) {
            AccountType.CHECKING, AccountType.SAVINGS, AccountType.MY_ADVANCE, AccountType.CD, AccountType.FCD,
            AccountType.TRUST -> {
                rows += R.string.account_details_available_balance to availableBalance?.let { currency.format(it) }
                rows += R.string.account_details_ledger_balance to ledgerBalance?.let { currency.format(it) }
                rows += R.string.account_details_interest_rate to interestRate
            }
            AccountType.CREDIT_CARD_MMC, AccountType.CREDIT_CARD_MCC, AccountType.CREDIT_CARD_VIS -> {
                rows += R.string.account_details_purchase_rate to purchaseRate
                rows += R.string.account_details_minimum_payment to minimumPaymentAmount?.let { currency.format(it) }
            }
            AccountType.MORTGAGE, AccountType.INSTALLMENT_LOAN, AccountType.EQUITY_LINE, AccountType.COMMERCIAL -> {
                rows += R.string.account_details_interest_rate to interestRate
                rows += R.string.account_details_next_payment to nextPaymentAmount?.let { currency.format(it) }
            }
            else -> Unit
        }
        val items = mutableListOf<AccountDetailsItemData>()
        rows.filter { !it.second.isNullOrBlank() }.forEach { (label, value) ->
            items += AccountDetailsItemData(mainText = context.getString(label), secondaryText = value)
        }
        getPaymentDueDate(context)?.let { items += it }
        return items
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(accountId)
            writeString(accountDescription)
            writeString(nickname)
            writeString(displayAccountNumber)
            writeString(memberAccountNumber)
            writeString(accountType?.name)
            writeString(purchaseRate)
            writeString(interestRate)
            writeSerializable(availableBalance)
            writeSerializable(ledgerBalance)
            writeSerializable(minimumPaymentAmount)
            writeSerializable(nextPaymentAmount)
            writeString(paymentDueDate)
            writeValue(invoiceEnabled)
            writeValue(isSmartSavingsEnabled)
            writeValue(isScheduledSavingsEnabled)
            writeString(displayImgName)
            writeParcelable(internalDetailList, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountDetailsData> = object : Parcelable.Creator<AccountDetailsData> {
            // Reads follow writeToParcel field for field.
            override fun createFromParcel(parcel: Parcel): AccountDetailsData = with(parcel) {
                val loader = AccountDetailsData::class.java.classLoader
                AccountDetailsData(
                    accountId = readString(),
                    accountDescription = readString(),
                    nickname = readString(),
                    displayAccountNumber = readString(),
                    memberAccountNumber = readString(),
                    accountType = readString()?.let { name -> AccountType.entries.firstOrNull { it.name == name } },
                    purchaseRate = readString(),
                    interestRate = readString(),
                    availableBalance = readSerializable() as BigDecimal?,
                    ledgerBalance = readSerializable() as BigDecimal?,
                    minimumPaymentAmount = readSerializable() as BigDecimal?,
                    nextPaymentAmount = readSerializable() as BigDecimal?,
                    paymentDueDate = readString(),
                    invoiceEnabled = readValue(loader) as Boolean?,
                    isSmartSavingsEnabled = readValue(loader) as Boolean?,
                    isScheduledSavingsEnabled = readValue(loader) as Boolean?,
                    displayImgName = readString(),
                    internalDetailList = readParcelable(loader),
                )
            }

            override fun newArray(size: Int): Array<AccountDetailsData?> = arrayOfNulls(size)
        }
    }
}
