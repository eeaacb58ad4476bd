/*
 * A Parcelable account snapshot: writeToParcel emits the seven fields in declaration order, and
 * Creator reads them back in that same order. Strings and the BigDecimal balance may each be null.
 * The static CREATOR lets Android rebuild instances and lets Accounts read nested entries.
 */
package com.brarario.feature.gbs.model

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

data class Account(
    val accountId: String? = "",
    val accountNumberLastFour: String? = "",
    val accountDisplayName: String? = "",
    val displayBalance: BigDecimal? = BigDecimal.ZERO,
    val balanceDescription: String? = "",
    val accountGroup: String? = null,
    val accountType: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Changing this write order without changing createFromParcel the same way would load values
     * into the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accountId)
        dest.writeString(accountNumberLastFour)
        dest.writeString(accountDisplayName)
        // BigDecimal has no dedicated Parcel method, so it is written as a Serializable; a null
        // balance is written as null.
        dest.writeSerializable(displayBalance)
        dest.writeString(balanceDescription)
        dest.writeString(accountGroup)
        dest.writeString(accountType)
    }

    class Creator : Parcelable.Creator<Account> {
        override fun createFromParcel(parcel: Parcel): Account =
            Account(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<Account?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Account> = Creator()
    }
}
