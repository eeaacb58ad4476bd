/*
 * Carries a risk token and an error message across a Parcel as two strings in a fixed order;
 * either one may be null.
 */
package com.brarario.core.contract.dto

import android.os.Parcel
import android.os.Parcelable

class PreconditionResponse(val riskToken: String?, val errorMessage: String?):Parcelable{
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(riskToken)
            writeString(errorMessage)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PreconditionResponse> = object : Parcelable.Creator<PreconditionResponse>{
            // Arguments are read in the order writeToParcel wrote them, risk token first and then
            // error message; swapping either side would mix up the fields.
            override fun createFromParcel(parcel: Parcel): PreconditionResponse { return PreconditionResponse(parcel.readString(), parcel.readString()) }
            override fun newArray(size: Int): Array<PreconditionResponse?> { return arrayOfNulls(size) }
        }
    }
}
