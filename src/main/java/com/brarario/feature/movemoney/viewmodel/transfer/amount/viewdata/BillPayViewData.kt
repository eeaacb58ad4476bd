/*
 * Describes the bill-pay part of the amount screen and writes it to a Parcel as a boolean int
 * followed by two StringResources, which Creator reads back in the same order.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata

import android.os.Parcel
import android.os.Parcelable

import com.brarario.feature.movemoney.helpers.StringResource

data class BillPayViewData(
    var isBillPay: Boolean,
    var showTransferLimitsText: StringResource,
    var learnMoreText: StringResource
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isBillPay) 1 else 0)
        // Both texts are non-null, so no presence flag is written, and each StringResource must be
        // read back in this exact position.
        showTransferLimitsText.writeToParcel(parcel, flags)
        learnMoreText.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BillPayViewData> {
        override fun createFromParcel(parcel: Parcel): BillPayViewData {
            return BillPayViewData(
                parcel.readInt() != 0,
                StringResource.CREATOR.createFromParcel(parcel),
                StringResource.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BillPayViewData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BillPayViewData> = Creator()
    }
}
