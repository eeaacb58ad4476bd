/*
 * Carries a bottom drawer's title, body and button text together with the ids of a content view,
 * its text view, its button and a right icon, and writes all of them to a parcel.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata

import android.os.Parcel
import android.os.Parcelable

import com.brarario.feature.movemoney.helpers.StringResource

data class BottomDrawerViewDataWithContentView (
    val title: StringResource,
    val body: StringResource,
    val buttonText: StringResource,
    val contentViewID: Int,
    val contentViewTextViewID: Int,
    val rightIconDrawableID: Int,
    val contentViewButtonID: Int,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is fixed as three StringResources, then four ints, and the Creator reads them back
     * by position in exactly this sequence, so changing either side breaks restoring.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        title.writeToParcel(parcel, flags)
        body.writeToParcel(parcel, flags)
        buttonText.writeToParcel(parcel, flags)
        parcel.writeInt(contentViewID)
        parcel.writeInt(contentViewTextViewID)
        parcel.writeInt(rightIconDrawableID)
        parcel.writeInt(contentViewButtonID)
    }

    class Creator : Parcelable.Creator<BottomDrawerViewDataWithContentView> {
        override fun createFromParcel(parcel: Parcel): BottomDrawerViewDataWithContentView {
            // Kotlin evaluates arguments left to right, so each read takes from the parcel in the
            // order writeToParcel wrote it, matching the constructor parameter order.
            return BottomDrawerViewDataWithContentView(
                StringResource.CREATOR.createFromParcel(parcel),
                StringResource.CREATOR.createFromParcel(parcel),
                StringResource.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        /**
         * Returns an all-null array of the requested size, as Parcelable array creation expects.
         */
        override fun newArray(size: Int): Array<BottomDrawerViewDataWithContentView?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BottomDrawerViewDataWithContentView> = Creator()
    }
}
