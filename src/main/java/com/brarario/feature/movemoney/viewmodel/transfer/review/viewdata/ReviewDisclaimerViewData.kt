/*
 * Carries a resource id, a visibility flag and an account name, and parcels them as int, int and
 * string in that order, with the Creator reading them back in the same sequence.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata

import android.os.Parcel
import android.os.Parcelable

class ReviewDisclaimerViewData(
    val resourceId: Int,
    val isVisible: Boolean = false,
    val accountName: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(resourceId)
            // isVisible is stored as 1 or 0 and read back as true for any non-zero int.
            writeInt(if (isVisible) 1 else 0)
            writeString(accountName)
        }
    }

    class Creator : Parcelable.Creator<ReviewDisclaimerViewData> {
        override fun createFromParcel(parcel: Parcel): ReviewDisclaimerViewData {
            // accountName is non-null, so the reader asserts that readString returned a value; a
            // parcel holding a null string at this position would throw.
            return ReviewDisclaimerViewData(
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ReviewDisclaimerViewData?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewDisclaimerViewData> = Creator()
    }
}
