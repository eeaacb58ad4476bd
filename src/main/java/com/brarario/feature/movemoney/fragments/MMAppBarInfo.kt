/*
 * Carries the settings for a move-money screen's app bar: a title, whether the back and exit
 * buttons show, whether back pops the back stack, and a deep-link flag. It writes these into a
 * Parcel by hand so they can travel in a Bundle, which means writeToParcel and CREATOR must keep
 * the same field order.
 */
package com.brarario.feature.movemoney.fragments

import android.os.Parcel
import android.os.Parcelable
import com.brarario.feature.movemoney.helpers.StringResource

data class MMAppBarInfo
    constructor(
        val title: StringResource,
        val hasBackButton: Boolean,
        val hasExitButton: Boolean,
        val backPopsBackStack: Boolean = true,
        val isDeepLinked: Boolean = false,
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MMAppBarInfo> =
                object : Parcelable.Creator<MMAppBarInfo> {
                    // Reads the fields in exactly the order writeToParcel wrote them: the title
                    // first, then four ints, where any nonzero value becomes true.
                    override fun createFromParcel(parcel: Parcel) =
                        MMAppBarInfo(
                            StringResource.CREATOR.createFromParcel(parcel),
                            parcel.readInt() != 0,
                            parcel.readInt() != 0,
                            parcel.readInt() != 0,
                            parcel.readInt() != 0,
                        )

                    override fun newArray(size: Int) = arrayOfNulls<MMAppBarInfo>(size)
                }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
        ) {
            title.writeToParcel(parcel, flags)
            // Booleans are written as 1 or 0; a new field needs its write and its read at the same
            // position on both sides.
            parcel.writeInt(if (hasBackButton) 1 else 0)
            parcel.writeInt(if (hasExitButton) 1 else 0)
            parcel.writeInt(if (backPopsBackStack) 1 else 0)
            parcel.writeInt(if (isDeepLinked) 1 else 0)
        }
    }
