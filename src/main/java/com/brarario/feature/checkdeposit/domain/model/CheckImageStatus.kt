/*
 * Holds one check side's raw image bytes, preview bitmap and uploaded and captured flags, and lets
 * them travel as a Parcelable. writeToParcel writes the four fields in a fixed order, and the
 * companion creator reads them back in that same order.
 */
package com.brarario.feature.checkdeposit.domain.model

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class CheckImageStatus(
    val image: ByteArray? = null,
    val imagePreview: Bitmap? = null,
    val uploaded: Boolean = false,
    val captured: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as ints, 1 for true and 0 for false. createFromParcel must read the
     * four values in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByteArray(image)
        dest.writeParcelable(imagePreview, flags)
        dest.writeInt(if (uploaded) 1 else 0)
        dest.writeInt(if (captured) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<CheckImageStatus> {
        /**
         * Any nonzero int reads back as true, which matches the 1 or 0 written by writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): CheckImageStatus {
            return CheckImageStatus(
                image = parcel.createByteArray(),
                imagePreview = parcel.readParcelable(CheckImageStatus::class.java.classLoader),
                uploaded = parcel.readInt() != 0,
                captured = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CheckImageStatus?> {
            return arrayOfNulls(size)
        }
    }
}
