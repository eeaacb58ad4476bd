/*
 * Carries a status code, a message and an optional AccountDetailsData payload, and can be decoded
 * with kotlinx.serialization or sent through an Android Parcel. writeToParcel and
 * Creator.createFromParcel use one fixed field order: the code flag and its value, then the
 * message, then the resource flag and the nested data.
 */
package com.brarario.core.contract.accounts.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class AccountDetailsResource(override val code: Int? = null,
                                  override val message: String? = null,
                                  override val resource: AccountDetailsData? = null) : MultiStatusResource, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // A leading 0/1 marks whether the nullable value follows
            code?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
            writeString(message)
            // The nested data follows its 1 flag directly, so AccountDetailsData.CREATOR must read
            // back exactly what AccountDetailsData.writeToParcel wrote.
            resource?.let { writeInt(1); it.writeToParcel(this, flags) } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountDetailsResource> = Creator()
    }

    class Creator : Parcelable.Creator<AccountDetailsResource> {

        override fun createFromParcel(parcel: Parcel): AccountDetailsResource {
            // Arguments are read in write order; a null code was written as a single 0, while code
            // 200 arrives as 1 followed by 200.
            return AccountDetailsResource(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() != 0) AccountDetailsData.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<AccountDetailsResource?> {
            return arrayOfNulls(size)
        }
    }
}
