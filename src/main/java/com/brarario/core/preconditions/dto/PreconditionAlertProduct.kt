/*
 * Holds one product entry of a precondition alert in a serializable data class that can also be
 * passed between Android components as a Parcelable. writeToParcel writes the four strings and
 * then the two nullable flags in a fixed order. CREATOR.createFromParcel rebuilds the object by
 * reading them back in exactly that order, so the two methods must always be changed together.
 */
package com.brarario.core.preconditions.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class PreconditionAlertProduct(
    val expiration: String? = null,
    val productName: String? = null,
    val state: String? = null,
    val signatureType: String? = null,
    val expired: Boolean? = null,
    val actionable: Boolean? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreconditionAlertProduct> = object : Parcelable.Creator<PreconditionAlertProduct> {
            override fun createFromParcel(parcel: Parcel): PreconditionAlertProduct {
                // Fields are read in the same order writeToParcel writes them. For each flag, a
                // first int of 0 means null; otherwise a second int gives the value. For example,
                // expired = false arrives as 1 then 0 and decodes to false.
                return PreconditionAlertProduct(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PreconditionAlertProduct?> =
                arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(expiration)
        dest.writeString(productName)
        dest.writeString(state)
        dest.writeString(signatureType)

        // Nullable booleans are written as a presence flag followed by the value
        if (expired == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (expired) 1 else 0)
        }

        if (actionable == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (actionable) 1 else 0)
        }
    }
}
