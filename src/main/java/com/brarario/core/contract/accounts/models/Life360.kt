/*
 * Holds a nullable eligibility flag and parcels it by hand as one or two ints, which the Creator
 * reads back in the same order; the eligible property treats null the same as false.
 */
package com.brarario.core.contract.accounts.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Life360(private val life360Eligible: Boolean?) : Parcelable {
    override fun describeContents(): Int = 0;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the nullable value
        if(life360Eligible == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (life360Eligible) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Life360> = Creator()
    }

    class Creator : Parcelable.Creator<Life360> {
        override fun createFromParcel(parcel: Parcel): Life360 {
            // A leading 0 yields null without reading further; otherwise the next int decides, so
            // the ints 1,1 give true and 1,0 give false.
            val life360Eligible = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 }
            return Life360(life360Eligible)
        }

        override fun newArray(size: Int): Array<Life360?> = arrayOfNulls(size)
    }

    val eligible : Boolean
        get() = life360Eligible == true
}
