/*
 * Holds an error dialog's title, message, close-button label and optional hyperlinks, and flattens
 * them into an Android Parcel so they can travel in a Bundle or Intent. writeToParcel and CREATOR
 * must use the same field order: three strings, a link count, then each link in
 * HyperlinkProperties' own parcel format.
 */
package com.brarario.feature.balancetransfer.utils

import android.os.Parcel
import android.os.Parcelable

/**
 * hyperlinkProperties defaults to empty, so a dialog with no links writes a count of 0 and reads
 * back an empty list.
 */
data class ErrorDialogViewData(
        val title: String,
        val message: String,
        val closeButtonTitle: String,
        val hyperlinkProperties: List<HyperlinkProperties> = emptyList()
) : Parcelable {
       override fun describeContents(): Int {
              return 0
       }

       override fun writeToParcel(dest: Parcel, flags: Int) {
              with(dest) {
                     writeString(title)
                     writeString(message)
                     writeString(closeButtonTitle)
                     // Size prefix read back by createFromParcel
                     writeInt(hyperlinkProperties.size)
                     // Each link adds three strings, so with two links the parcel holds three
                     // strings, the int 2, then six more strings.
                     hyperlinkProperties.forEach { it.writeToParcel(this, flags) }
              }
       }

       companion object {
              @JvmField
              val CREATOR: Parcelable.Creator<ErrorDialogViewData> = object : Parcelable.Creator<ErrorDialogViewData> {
                     override fun createFromParcel(parcel: Parcel): ErrorDialogViewData {
                            return with(parcel) {
                                   ErrorDialogViewData(
                                           title = readString()!!,
                                           message = readString()!!,
                                           closeButtonTitle = readString()!!,
                                           hyperlinkProperties =  mutableListOf<HyperlinkProperties>().apply {
                                                  // readInt must come right after the three strings so
                                                  // that it reads the size written before the links.
                                                  repeat(readInt()) {
                                                         add(HyperlinkProperties.CREATOR.createFromParcel(this@with))
                                                  }
                                           }
                                   )

                            }
                     }

                     override fun newArray(size: Int): Array<ErrorDialogViewData?> {
                            return arrayOfNulls(size)
                     }

              }
       }
}
