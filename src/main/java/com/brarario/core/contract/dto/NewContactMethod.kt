/*
 * Lists the two ways a new contact can be added and makes each value parcelable by writing its
 * constant name as a string.
 */
package com.brarario.core.contract.dto

import android.os.Parcel
import android.os.Parcelable

enum class NewContactMethod:Parcelable {
    ADD_PHONE_NUMBER,
    ADD_EMAIL_ADDRESS;
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<NewContactMethod> = object : Parcelable.Creator<NewContactMethod>{
            // Reading back uses valueOf, so a name that matches no constant throws, and a null
            // string fails at the !! check.
            override fun createFromParcel(parcel: Parcel): NewContactMethod { return NewContactMethod.valueOf(parcel.readString()!!) }
            override fun newArray(size: Int): Array<NewContactMethod?> { return arrayOfNulls(size) }
        }
    }

}
