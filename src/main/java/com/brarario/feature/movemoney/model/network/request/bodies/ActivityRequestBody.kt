/*
 * Holds the request body for a money movement activity, serialized with kotlinx.serialization
 * (BigDecimalSerializer handles the four money fields) and passed between Android components as a
 * Parcelable. The constructor values are fixed, except the two goal parent ids, which
 * setGoalTransferParams fills after construction. setTransactisParams then copies eight extra
 * fields from a TransactisData onto the body-level properties.
 */
package com.brarario.feature.movemoney.model.network.request.bodies

import android.os.Parcelable

import app.serialization.BigDecimalSerializer

import com.brarario.core.contract.movemoney.models.TransferAccount
import com.brarario.core.contract.movemoney.models.TransferAccounts
import com.brarario.feature.movemoney.enums.TransactionFrequency
import java.math.BigDecimal

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ActivityRequestBody(
    val id: String?,
    val requestGuid: String,
    val toAccountId: String?,
    val fromAccountId: String?,
    val recurringId: String?,
    @Serializable(with = BigDecimalSerializer::class)
    val amount: BigDecimal?,
    val dueDate: String?,
    val isImmediate: Boolean,
    val frequency: TransactionFrequency?,
    @Serializable(with = BigDecimalSerializer::class)
    val additionalPrincipleAmount: BigDecimal?,
    val memo: String?,
    val endDate: String?,
    val numberOfTransactions: Int?,
    val expressDelivery: Boolean?,
    val fromAccountType: String?,
    @Serializable(with = BigDecimalSerializer::class)
    val fromAccountBalance: BigDecimal?,
    var fromGoalParentAccountId: String? = null,
    var toGoalParentAccountId: String? = null,
    val toAccountType: String?,
    @Serializable(with = BigDecimalSerializer::class)
    val toAccountBalance: BigDecimal?,
    val activityType: String?,
    val electronicBillingEnabled: Boolean?,
) : Parcelable {

    /**
     * These body-level properties sit outside the primary constructor, so Parcelize writes none of
     * them to the parcel and they return at their defaults after unparceling; setTransactisParams
     * is their only shown writer.
     */
    var type: String? = null
    var payThisAmount: String? = null
    var invoicedRecurringPayment: Boolean = false
    var payThisBill: String? = null
    var recurringPaymentStopType: String? = null
    var paymentName: String? = null
    var dayToPay: String? = null
    var dueToStart: String? = null

    companion object {
        const val AUTOMATIC_PAYMENTS = "Automatic Payments"
        const val REQ_MIN_AMT = "MinimumAmountDue"
        const val REQ_CREATED_PAYMENT = "MLB_Created_Payment"
        const val REQ_DUE_AMT = "AmountDue"
        const val REQ_THIS_AMT = "ThisAmount"
        const val REQ_THIS_AMT_DUE_LIMIT = "thisamountduelimit"
        const val REQ_DUE_DATE = "OnDueDate"
        const val REQ_THIS_DATE = "OnThisDate"
        const val REQ_I_WILL_TELL = "I_tell_you_to_stop"
        const val TYPE_INVOICED_PAYMENT = "INVOICED_PAYMENT"
    }

    // Records the goal parent account ids of the source and destination accounts
    fun setGoalTransferParams(sourceAccount: TransferAccount?, destinationAccount: TransferAccount?) {
        // Each side is set on its own and only when the account is non-null and
        // TransferAccounts.isGoal accepts it; otherwise the existing id, null by default, is left
        // unchanged. For a goal source and an ordinary destination, only fromGoalParentAccountId
        // changes.
        if(sourceAccount != null && TransferAccounts.isGoal(sourceAccount)) {
            this.fromGoalParentAccountId = sourceAccount.goalParentId
        }
        if(destinationAccount != null && TransferAccounts.isGoal(destinationAccount)) {
            this.toGoalParentAccountId = destinationAccount.goalParentId
        }
    }

    fun setTransactisParams(data: TransactisData) {
        // Every field is overwritten unconditionally, so a null in data clears any earlier value.
        type = data.type
        payThisAmount = data.payThisAmount
        invoicedRecurringPayment = data.invoicedRecurringPayment
        payThisBill = data.payThisBill
        recurringPaymentStopType = data.recurringPaymentStopType
        paymentName = data.paymentName
        dayToPay = data.dayToPay
        dueToStart = data.dueToStart
    }
}
