/*
 * Pairs a top alert title and message with an optional pop-up alert, and parcels the two
 * StringResources first, then a 1 or 0 presence flag, followed by the PopUpAlertViewData when
 * present. Unlike PopUpAlertViewData, this is a plain class, so equality is by reference.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata

import android.os.Parcel
import android.os.Parcelable

import com.brarario.feature.movemoney.helpers.StringResource

class ReviewAlertViewData(
    val topAlertTitle: StringResource,
    val topAlertMessage: StringResource,
    val popUpAlert: PopUpAlertViewData? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        topAlertTitle.writeToParcel(dest, flags)
        topAlertMessage.writeToParcel(dest, flags)
        // Inside apply, writeToParcel resolves to the pop-up's own method, so its full field
        // sequence is nested right after the flag.
        popUpAlert?.apply {
            dest.writeInt(1)
            writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<ReviewAlertViewData> {
        override fun createFromParcel(parcel: Parcel): ReviewAlertViewData {
            // Reads fields in the same order they were written; a 0 flag gives a null pop-up, and
            // nothing more is read.
            return ReviewAlertViewData(
                StringResource.CREATOR.createFromParcel(parcel),
                StringResource.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PopUpAlertViewData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ReviewAlertViewData?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewAlertViewData> = Creator()
    }
}
