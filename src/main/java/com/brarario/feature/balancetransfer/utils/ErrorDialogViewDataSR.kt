/*
 * Holds error dialog text as StringResource values, with default title and close-button resources
 * so callers need only supply a message. Each field is written by StringResource's own
 * writeToParcel and read back in the same order: title, message, close button.
 */
package com.brarario.feature.balancetransfer.utils

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.brarario.feature.balancetransfer.R

data class ErrorDialogViewDataSR(
        val title: StringResource = StringResource(stringID = R.string.alert_view_default_title),
        val message: StringResource,
        val closeButtonTitle: StringResource = StringResource(stringID = R.string.error_generic_ok)
) : Parcelable {
       override fun describeContents(): Int {
              return 0
       }

       override fun writeToParcel(dest: Parcel, flags: Int) {
              with(dest) {
                     // This order must match createFromParcel, and since all three fields share a
                     // type, swapping two lines would swap texts without any error.
                     title.writeToParcel(dest, flags)
                     message.writeToParcel(dest, flags)
                     closeButtonTitle.writeToParcel(dest, flags)
              }
       }

       companion object {
              @JvmField
              val CREATOR: Parcelable.Creator<ErrorDialogViewDataSR> = object : Parcelable.Creator<ErrorDialogViewDataSR> {
                     override fun createFromParcel(parcel: Parcel): ErrorDialogViewDataSR {
                            return ErrorDialogViewDataSR(
                                    title = parcelableCreator<StringResource>().createFromParcel(parcel),
                                    message = parcelableCreator<StringResource>().createFromParcel(parcel),
                                    closeButtonTitle = parcelableCreator<StringResource>().createFromParcel(parcel)
                            )
                     }

                     override fun newArray(size: Int): Array<ErrorDialogViewDataSR?> {
                            return arrayOfNulls(size)
                     }

              }
       }
}
