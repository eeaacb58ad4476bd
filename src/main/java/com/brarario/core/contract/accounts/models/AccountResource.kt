/*
 * Holds a status code, a message and an optional list of Account entries, and can be decoded with
 * kotlinx.serialization or carried in an Android Parcel. The list is written as a presence flag,
 * then its size, then each Account in order. Creator.createFromParcel reads back that same
 * sequence, so the two methods must change together.
 */
package com.brarario.core.contract.accounts.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class AccountResource(override val code: Int? = null,
                           override val message: String? = null,
override val resource: List<Account>? = null) : MultiStatusResource, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // A leading 0/1 marks whether the nullable value follows
            code?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
            writeString(message)
            resource?.let {
                writeInt(1)
                // The count tells the reader how many Account records to rebuild; an empty list
                // writes 1 then 0 and is read back as an empty list, not null.
                writeInt(it.size)
                it.forEach { account -> account.writeToParcel(this, flags) }
            } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountResource> = Creator()
    }

    class Creator : Parcelable.Creator<AccountResource> {

        override fun createFromParcel(parcel: Parcel): AccountResource {
            return AccountResource(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    // Sized from the stored count: flag 1 and size 2 give two Account objects read
                    // back to back from the parcel.
                    ArrayList<Account>(size).apply {
                        repeat(size) { add(Account.CREATOR.createFromParcel(parcel)) }
                    }
                } else null
            )
        }

        override fun newArray(size: Int): Array<AccountResource?> {
            return arrayOfNulls(size)
        }
    }
}
