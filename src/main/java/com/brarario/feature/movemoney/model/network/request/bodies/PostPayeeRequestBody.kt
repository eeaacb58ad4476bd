/*
 * Holds the details of a payee to create, with a default for every field, and is both
 * kotlinx-serializable and Parcelable by hand. writeToParcel writes three nullable strings, then a
 * presence marker and the nested address, then the personal flag as an int. createFromParcel reads
 * them back in exactly this order, so any change on one side must be mirrored on the other.
 */
package com.brarario.feature.movemoney.model.network.request.bodies

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.brarario.feature.movemoney.model.payee.PayeeAddress
import kotlinx.serialization.Serializable

@Serializable
data class PostPayeeRequestBody(
    val name: String? = null,
    val nickname: String? = null,
    val accountNumber: String? = null,
    val address: PayeeAddress? = null,
    val personalPayee: Boolean = false
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(nickname)
        parcel.writeString(accountNumber)
        address.let {
            if (it == null) {
                // A 0 marker stands for a null address, and the reader checks it before asking the
                // PayeeAddress creator to read anything.
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The address writes its own fields inline in this parcel, right after the marker.
                it.writeToParcel(parcel, flags)
            }
        }
        // The flag is stored as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (personalPayee) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostPayeeRequestBody> = Creator()
    }

    class Creator : Parcelable.Creator<PostPayeeRequestBody> {
        override fun createFromParcel(parcel: Parcel): PostPayeeRequestBody {
            return PostPayeeRequestBody(
                name = parcel.readString(),
                nickname = parcel.readString(),
                accountNumber = parcel.readString(),
                address = parcel.readInt().let { if (it == 0) null else parcelableCreator<PayeeAddress>().createFromParcel(parcel) },
                personalPayee = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PostPayeeRequestBody?> {
            return arrayOfNulls(size)
        }
    }
}
