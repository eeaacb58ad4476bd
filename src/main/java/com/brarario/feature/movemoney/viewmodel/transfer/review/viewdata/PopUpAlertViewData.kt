/*
 * Holds the title, message, button texts, type and options of a pop-up alert, and writes them to
 * and reads them from a Parcel by hand. writeToParcel and Creator.createFromParcel must use the
 * same field order: three required StringResources, a presence flag with the optional negative
 * button text, the type, a flag with the optional hyperlink properties, dismissible, then tag.
 * Each optional value is preceded by 1 when present or 0 when null, and the reader takes that int
 * before deciding whether to read the value.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.brarario.feature.movemoney.enums.PopUpAlertType
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.utils.HyperlinkProperties

data class PopUpAlertViewData(
    val title: StringResource,
    val message: StringResource,
    val positiveButtonText: StringResource,
    val negativeButtonText: StringResource? = null,
    val type: PopUpAlertType = PopUpAlertType.ALERT,
    val hyperlinkProperties: HyperlinkProperties? = null,
    val dismissible: Boolean = false,
    val tag: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        title.writeToParcel(dest, flags)
        message.writeToParcel(dest, flags)
        positiveButtonText.writeToParcel(dest, flags)
        // The flag comes before the value so the reader can tell null apart; for example, a null
        // negative button writes only 0, and createFromParcel then moves straight on to the type.
        negativeButtonText?.apply {
            dest.writeInt(1)
            writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }
        type.writeToParcel(dest, flags)
        hyperlinkProperties?.apply {
            dest.writeInt(1)
            writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }
        // The Boolean is stored as 1 or 0, and the reader turns any non-zero int back into true.
        dest.writeInt(if (dismissible) 1 else 0)
        // writeString accepts null, so a missing tag round-trips as null without a separate flag.
        dest.writeString(tag)
    }

    class Creator : Parcelable.Creator<PopUpAlertViewData> {
        override fun createFromParcel(parcel: Parcel): PopUpAlertViewData {
            return PopUpAlertViewData(
                StringResource.CREATOR.createFromParcel(parcel),
                StringResource.CREATOR.createFromParcel(parcel),
                StringResource.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else StringResource.CREATOR.createFromParcel(parcel),
                parcelableCreator<PopUpAlertType>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<HyperlinkProperties>().createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<PopUpAlertViewData?>(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks up a
         * Parcelable's creator by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PopUpAlertViewData> = Creator()
    }
}
