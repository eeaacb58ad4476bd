/*
 * Carries a status code, a message and an optional Life360 value, and parcels them by hand in a
 * fixed order: a presence flag and the code, the message string, then a presence flag and the
 * nested value. The Creator must read the same sequence, so any change to writeToParcel needs a
 * matching change there.
 */
package com.brarario.core.contract.accounts.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Life360Resource(
    override val code: Int? = null,
    override val message: String? = null,
    override val resource: Life360? = null
) : MultiStatusResource,
    Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (this.code == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.code)
        }

        parcel.writeString(this.message)

        if(this.resource == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested value is written inline without a class name, which is why the reader
            // calls Life360.CREATOR directly.
            this.resource.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Life360Resource> = Creator()
    }

    class Creator : Parcelable.Creator<Life360Resource> {
        override fun createFromParcel(parcel: Parcel): Life360Resource {
            // A flag of 0 gives a null code; 1 followed by 404 gives 404.
            val code = parcel.readInt().takeIf { it != 0 }?.let {
                parcel.readInt()
            }
            val message = parcel.readString()
            val resource = parcel.readInt().takeIf { it != 0 }?.let {
                Life360.CREATOR.createFromParcel(parcel)
            }

            return Life360Resource(
                code,
                message,
                resource
            )
        }

        override fun newArray(size: Int): Array<Life360Resource?> = arrayOfNulls(size)
    }
}
