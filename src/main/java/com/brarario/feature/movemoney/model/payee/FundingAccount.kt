/*
 * Holds a funding account's identity and display fields and carries them through kotlinx
 * serialization and a hand-written Android parcel, with writes and reads in the same field order.
 */
package com.brarario.feature.movemoney.model.payee

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class FundingAccount(
    val accountId: String,
    val displayName: String,
    val displayAccountNumber: String,
    val primaryFundingAccount: Boolean,
    val shortName: String,
    val nickName: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accountId)
        dest.writeString(displayName)
        dest.writeString(displayAccountNumber)
        // The flag is written as an int, and the reader treats any nonzero value as true.
        dest.writeInt(if (primaryFundingAccount) 1 else 0)
        dest.writeString(shortName)
        // nickName is the only nullable field. writeString accepts null and readString returns it,
        // so the reader skips the non-null assertion used for the other strings.
        dest.writeString(nickName)
    }

    class Creator : Parcelable.Creator<FundingAccount> {
        override fun createFromParcel(parcel: Parcel): FundingAccount {
            return FundingAccount(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<FundingAccount?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FundingAccount> = Creator()
    }
}
