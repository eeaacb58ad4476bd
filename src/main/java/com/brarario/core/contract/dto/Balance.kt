/*
 * Parcelable holder for an account's ledger, display and available amounts, written and read in
 * one fixed field order.
 */
package com.brarario.core.contract.dto

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

class Balance(
    val accountId: String?,
    val ledger: BigDecimal?,
    val display: BigDecimal?,
    val available: BigDecimal?
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountId)
        // writeSerializable accepts null, so absent BigDecimal amounts survive the round trip as
        // null.
        parcel.writeSerializable(ledger)
        parcel.writeSerializable(display)
        parcel.writeSerializable(available)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion object named CREATOR is exposed as the static CREATOR field that Parcelable
     * looks up; its reads must follow the write order.
     */
    companion object CREATOR : Parcelable.Creator<Balance> {
        override fun createFromParcel(parcel: Parcel): Balance {
            return Balance(
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?
            )
        }

        override fun newArray(size: Int): Array<Balance?> {
            return arrayOfNulls(size)
        }
    }
}
