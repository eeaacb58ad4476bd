/*
 * Holds one transaction's type description, amount, description and date as strings, serializable
 * with kotlinx.serialization and parceled by hand. writeToParcel writes the four strings in a
 * fixed order and Creator.createFromParcel reads them back in that same order, so the two must
 * change together.
 */
package com.brarario.feature.dashboard.network.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class AlertFraudTransaction(
    val transactionTypeDescription: String,
    val amount: String,
    val description: String,
    val transactionDate: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(transactionTypeDescription)
        dest.writeString(amount)
        dest.writeString(description)
        dest.writeString(transactionDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlertFraudTransaction> = Creator()
    }

    class Creator : Parcelable.Creator<AlertFraudTransaction> {
        /**
         * Each read uses !!, so a null string in the parcel throws NullPointerException instead of
         * building the object.
         */
        override fun createFromParcel(parcel: Parcel): AlertFraudTransaction = AlertFraudTransaction(
            transactionTypeDescription = parcel.readString()!!,
            amount = parcel.readString()!!,
            description = parcel.readString()!!,
            transactionDate = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<AlertFraudTransaction?> = arrayOfNulls(size)
    }
}
