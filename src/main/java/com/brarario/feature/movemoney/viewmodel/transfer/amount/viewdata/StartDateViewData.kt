/*
 * Builds the date row shown for a transfer or payment and lets that row's inputs travel in a
 * Parcel. The constructor fields are the only parcelled state: writeToParcel writes them in a
 * fixed order and CREATOR reads them back in that same order through the constructor.
 * startDateListItemDetails is not written; the init block rebuilds it from the fields each time an
 * instance is made, including after unparcelling and copy().
 */
package com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata

import android.os.Parcel
import android.os.Parcelable
import app.util3.CommonUtils
import app.util3.CommonUtils.toLongFormat
import app.util3.CommonUtils.isToday
import com.brarario.feature.movemoney.MoveMoneyResources
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.generic.FTDSListItemDetails
import java.time.LocalDate

data class StartDateViewData(
    val startDate: LocalDate,
    val paymentDeliveryMessage: StringResource?,
    val isPayment: Boolean = false,
    val navigational: Boolean = true,
    val isGoal: Boolean = false
) : Parcelable {
    /**
     * The init block below replaces this value during construction, so callers only ever see the
     * list item built there. Being declared in the class body rather than the constructor, it is
     * left out of the data class equals, hashCode and toString.
     */
    var startDateListItemDetails = FTDSListItemDetails(
        title = StringResource(MoveMoneyResources.string.transfer_date),
        message = StringResource(MoveMoneyResources.string.any_string),
        iconID = MoveMoneyResources.drawable.ic_baseline_calendar_today_24,
        navigational = navigational
    )

    init {
        val valueList = mutableListOf<StringResource>()
        // Today shows the fixed today text; any other date is formatted with toLongFormat and
        // passed as the single argument of a template string.
        if (startDate.isToday()) valueList.add(StringResource(MoveMoneyResources.string.today))
        else {
            valueList.add(
                StringResource(
                    MoveMoneyResources.string.empty_with_single_arg,
                    listOf(startDate.toLongFormat())
                )
            )
        }

        // The delivery message is optional and, when present, always follows the date, so the
        // message list holds one or two entries.
        paymentDeliveryMessage?.let {
            valueList.add(it)
        }

        // A goal drops the icon and forces navigational to false whatever was passed. isPayment
        // only switches the title between payment date and transfer date.
        startDateListItemDetails = FTDSListItemDetails(
            title = if (isPayment) StringResource(MoveMoneyResources.string.payment_date)
            else StringResource(MoveMoneyResources.string.transfer_date),
            message = valueList,
            iconID = if (isGoal) null else MoveMoneyResources.drawable.ic_baseline_calendar_today_24,
            navigational = if (isGoal) false else navigational
        )
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(startDate)
        // A 0/1 presence flag comes before the optional message so the reader knows whether to
        // read a StringResource.
        dest.writeInt(if (paymentDeliveryMessage == null) 0 else 1)
        paymentDeliveryMessage?.writeToParcel(dest, flags)
        dest.writeInt(if (isPayment) 1 else 0)
        dest.writeInt(if (navigational) 1 else 0)
        dest.writeInt(if (isGoal) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<StartDateViewData> {
        override fun createFromParcel(parcel: Parcel): StartDateViewData {
            // Named arguments are evaluated in the order written, which matches the write order:
            // date, flag, optional message, then the three booleans.
            return StartDateViewData(
                startDate = parcel.readSerializable() as LocalDate,
                paymentDeliveryMessage = if (parcel.readInt() == 0) null else StringResource.createFromParcel(
                    parcel
                ),
                isPayment = parcel.readInt() != 0,
                navigational = parcel.readInt() != 0,
                isGoal = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<StartDateViewData?> {
            return arrayOfNulls(size)
        }
    }
}
