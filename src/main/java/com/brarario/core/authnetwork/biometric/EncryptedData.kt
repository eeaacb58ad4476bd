/*
 * Carries cipher text and its initialization vector across Android Parcels. writeToParcel writes
 * the cipher text first and the IV second, and CREATOR reads them back in that same order, so both
 * sides must change together.
 */
package com.brarario.core.authnetwork.biometric

import android.os.Parcel
import android.os.Parcelable

/**
 *
 *  A simple Data object that contains the cipher text and its initialization vector
 * */
data class EncryptedData(val cipherText: ByteArray, val initializationVector: ByteArray) :
    Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByteArray(cipherText)
        parcel.writeByteArray(initializationVector)
    }

    companion object CREATOR : Parcelable.Creator<EncryptedData> {
        /**
         * A null array in the parcel makes the !! checks throw.
         */
        override fun createFromParcel(parcel: Parcel): EncryptedData =
            EncryptedData(parcel.createByteArray()!!, parcel.createByteArray()!!)

        override fun newArray(size: Int): Array<EncryptedData?> = arrayOfNulls(size)
    }
}
