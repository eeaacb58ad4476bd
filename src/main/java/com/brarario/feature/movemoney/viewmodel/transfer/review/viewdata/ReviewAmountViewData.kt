/*
 * Holds one FTDSListItemDetails and parcels it by delegating to that object's writeToParcel, with
 * the read side going through the creator from parcelableCreator. It is a plain class rather than
 * a data class, so two instances with equal details are still unequal.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.brarario.feature.movemoney.model.generic.FTDSListItemDetails

class ReviewAmountViewData(
    val details: FTDSListItemDetails,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        details.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<ReviewAmountViewData> {
        override fun createFromParcel(parcel: Parcel): ReviewAmountViewData {
            return ReviewAmountViewData(
                parcelableCreator<FTDSListItemDetails>().createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ReviewAmountViewData?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewAmountViewData> = Creator()
    }
}
