/*
 * Bundles a tooltip's title, message and content description, each a StringResource, and parcels
 * them by letting each one write itself in turn.
 */
package com.brarario.feature.movemoney.model.generic

import android.os.Parcel
import android.os.Parcelable
import com.brarario.feature.movemoney.helpers.StringResource

data class ToolTipViewData(val tooltipTitle: StringResource, val tooltipMessage: StringResource, val tooltipContentDescription: StringResource): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        tooltipTitle.writeToParcel(dest, flags)
        tooltipMessage.writeToParcel(dest, flags)
        tooltipContentDescription.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<ToolTipViewData> {
        /**
         * Kotlin evaluates arguments left to right, so the three reads return in the title,
         * message, content-description order the writes used; reordering either side would swap
         * the texts.
         */
        override fun createFromParcel(parcel: Parcel): ToolTipViewData {
            return ToolTipViewData(
                StringResource.createFromParcel(parcel),
                StringResource.createFromParcel(parcel),
                StringResource.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ToolTipViewData?> {
            return arrayOfNulls(size)
        }
    }
}
