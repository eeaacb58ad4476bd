/*
 * Describes one link: the visible text to style, where it leads, and whether it dials or browses.
 * It is written as three strings so that it can be nested inside ErrorDialogViewData's parcel.
 */
package com.brarario.feature.balancetransfer.utils

import android.os.Parcel
import android.os.Parcelable

data class HyperlinkProperties(
        val textToStyle: String,
        val hyperlinkDestination: String,
        val type: HyperlinkType
) : Parcelable {
       override fun describeContents(): Int {
              return 0
       }

       override fun writeToParcel(dest: Parcel, flags: Int) {
              with(dest) {
                     writeString(textToStyle)
                     writeString(hyperlinkDestination)
                     // The enum is stored by its name, and valueOf in createFromParcel throws
                     // IllegalArgumentException for a name that no HyperlinkType constant matches.
                     writeString(type.name)
              }
       }

       companion object {
              @JvmField
              val CREATOR: Parcelable.Creator<HyperlinkProperties> = object : Parcelable.Creator<HyperlinkProperties> {
                     override fun createFromParcel(parcel: Parcel): HyperlinkProperties {
                            return with(parcel) {
                                   HyperlinkProperties(
                                           textToStyle = readString()!!,
                                           hyperlinkDestination = readString()!!,
                                           type = HyperlinkType.valueOf(readString()!!)
                                   )
                            }
                     }

                     override fun newArray(size: Int): Array<HyperlinkProperties?> {
                            return arrayOfNulls(size)
                     }

              }
       }

}
