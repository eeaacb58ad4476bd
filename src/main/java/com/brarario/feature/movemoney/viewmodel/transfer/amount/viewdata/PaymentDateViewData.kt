/*
 * Builds the payment-date row. From the selected date, the next payment date and an optional
 * delivery message, it assembles the message lines shown under a payment_date title. It carries
 * its inputs through an Android Parcel. Parceling stores the constructor values only. The creator
 * calls the constructor, so init runs again and rebuilds the messages from those values.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata

import app.util3.CommonUtils
import app.util3.CommonUtils.toShortFormat

import android.os.Parcel
import android.os.Parcelable

import com.dalvenia.mobilebanking.ftbcore.extensions.toOrdinal
import com.brarario.feature.movemoney.MoveMoneyResources
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.generic.FTDSListItemDetails

import java.time.LocalDate

data class PaymentDateViewData(
    val nextPaymentDate: LocalDate?,
    val paymentDate: LocalDate,
    val selectedDate: LocalDate,
    val paymentDeliveryMessage: StringResource?,
    val navigational: Boolean = true,
    val isVisible: Boolean = false
) : Parcelable {

    /**
     * This value is a placeholder. Init always replaces it with an item built from the message
     * list.
     */
    var paymentDateListItemDetails: FTDSListItemDetails = FTDSListItemDetails(
        StringResource(MoveMoneyResources.string.payment_date),
        StringResource(MoveMoneyResources.string.any_string),
        MoveMoneyResources.drawable.ic_baseline_calendar_today_24,
        navigational
    )

    var startDateVisible: Boolean = false
    var endDateVisible: Boolean = false

    init {
        val selectedDay: Int = selectedDate.dayOfMonth
        val paymentDay: Int? = nextPaymentDate?.dayOfMonth

        // The first line gives the selected day as an ordinal. For example, a selectedDate on the
        // 5th passes the ordinal form of 5 to property_with_automatic_payment_date.
        var messages = mutableListOf(
            StringResource(MoveMoneyResources.string.property_with_automatic_payment_date, listOf(selectedDay.toOrdinal()) )
        )


        // When the next payment falls on the same day of the month, a due_date line replaces the
        // first line. For example, a selected 15 March and a next payment on 15 April match on 15,
        // even though the months differ. A null nextPaymentDate keeps the default line.
        if(paymentDay != null && paymentDay == selectedDay) {
            messages = mutableListOf(
                StringResource(MoveMoneyResources.string.due_date, listOf(selectedDay.toOrdinal()) )
            )
        }
        // The start_on line, with the selected date in short format, always follows. The delivery
        // message, if there is one, comes last.
        messages.add(
            StringResource(MoveMoneyResources.string.start_on, listOf(
                selectedDate.toShortFormat() ) )
        )

        if(paymentDeliveryMessage != null) {
            messages.add(paymentDeliveryMessage)
        }

        paymentDateListItemDetails = FTDSListItemDetails(
            StringResource(MoveMoneyResources.string.payment_date),
            messages,
            MoveMoneyResources.drawable.ic_baseline_calendar_today_24,
            navigational
        )

        // Start and end dates are never shown here
        if (isVisible) {
            startDateVisible = false
            endDateVisible = false
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each date goes through writeSerializable, since LocalDate is Serializable.
        // nextPaymentDate may be null, and the creator's nullable cast accepts that.
        dest.writeSerializable(nextPaymentDate)
        dest.writeSerializable(paymentDate)
        dest.writeSerializable(selectedDate)
        // A 0/1 flag goes before the optional message, so the creator knows whether to parse a
        // StringResource.
        if(paymentDeliveryMessage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            paymentDeliveryMessage.writeToParcel(dest, flags)
        }

        dest.writeInt(if(navigational) {1} else {0})
        dest.writeInt(if(isVisible) {1} else {0})
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentDateViewData> {
        override fun createFromParcel(parcel: Parcel): PaymentDateViewData {
            return PaymentDateViewData(
                parcel.readSerializable() as LocalDate?,
                parcel.readSerializable() as LocalDate,
                parcel.readSerializable() as LocalDate,
                when(parcel.readInt()) {
                    0 -> null
                    else -> StringResource.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PaymentDateViewData?> {
            return arrayOfNulls(size)
        }
    }
}
