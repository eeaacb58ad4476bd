/*
 * Holds a cipher text with its initialization vector and lets both travel between Android
 * components as a Parcelable.
 */
package com.brarario.core.authnetwork.auth2.util

import android.os.Parcel
import android.os.Parcelable

data class EncryptedData(val cipherText: ByteArray, val initializationVector: ByteArray) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel reads the two arrays in this same order, so swapping the writes would
        // swap the fields.
        parcel.writeByteArray(cipherText)
        parcel.writeByteArray(initializationVector)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EncryptedData> {
        override fun createFromParcel(parcel: Parcel): EncryptedData {
            return EncryptedData(parcel.createByteArray()!!, parcel.createByteArray()!!)
        }

        override fun newArray(size: Int): Array<EncryptedData?> {
            return arrayOfNulls(size)
        }
    }
}
