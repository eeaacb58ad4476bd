/*
 * Carries whether an amount confirmation succeeded plus an optional alert describing the error,
 * and parcels both. writeToParcel writes the success flag, a presence flag, then the alert if
 * there is one, and CREATOR reads them in that order.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData

data class AmountConfirmationResult(
    val success: Boolean,
    val errorDetail: PopUpAlertViewData? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (success) 1 else 0)
        dest.writeInt(if (errorDetail == null) 0 else 1)
        errorDetail?.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<AmountConfirmationResult> {
        override fun createFromParcel(parcel: Parcel): AmountConfirmationResult {
            return AmountConfirmationResult(
                success = parcel.readInt() != 0,
                errorDetail =
                    if (parcel.readInt() == 0) null
                    else parcelableCreator<PopUpAlertViewData>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AmountConfirmationResult?> {
            return arrayOfNulls(size)
        }
    }
}
