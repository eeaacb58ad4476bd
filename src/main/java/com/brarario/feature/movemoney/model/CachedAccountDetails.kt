/*
 * Makes an account id and its optional account details response passable through a Parcel.
 * writeToParcel writes the id, then a presence flag, then the response only when present. CREATOR
 * reads them back in exactly that order, so a change on one side must be mirrored on the other.
 */
package com.brarario.feature.movemoney.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.brarario.feature.movemoney.model.network.response.GetAccountDetailsResponse

data class CachedAccountDetails(val accountId: String, val response: GetAccountDetailsResponse?) :
    Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(accountId)
        if (response != null) {
            writeInt(1)
            response.writeToParcel(dest, flags)
        } else {
            writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CachedAccountDetails> {
            override fun createFromParcel(parcel: Parcel): CachedAccountDetails = parcel.run {
                // The id must have been written non-null, since readString()!! throws otherwise; a
                // zero flag yields a null response without reading further.
                CachedAccountDetails(
                    accountId = readString()!!,
                    response = if (readInt() == 0) null else parcelableCreator<GetAccountDetailsResponse>().createFromParcel(
                        parcel
                    )
                )
            }

            override fun newArray(size: Int): Array<CachedAccountDetails?> = arrayOfNulls(size)

        }
    }
}
