/*
 * Holds one transaction from a fraud alert as four optional strings. It can be decoded with
 * kotlinx.serialization and passed between Android components as a Parcelable. writeToParcel and
 * the CREATOR must keep the same field order, because a Parcel is read back by position.
 */
package com.brarario.feature.alerts.network.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class AlertFraudTransaction(
    val transactionTypeDescription: String? = null,
    val amount: String? = null,
    val description: String? = null,
    val transactionDate: String? = null
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transactionTypeDescription)
        parcel.writeString(amount)
        parcel.writeString(description)
        parcel.writeString(transactionDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlertFraudTransaction> = object : Parcelable.Creator<AlertFraudTransaction> {
            override fun createFromParcel(parcel: Parcel): AlertFraudTransaction {
                return AlertFraudTransaction(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<AlertFraudTransaction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
