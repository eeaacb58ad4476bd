/*
 * Holds transfer limits for a host and non-host account pair, a direction and a speed, and makes
 * them both kotlinx-serializable and Android Parcelable. writeToParcel writes four strings, then
 * six BigDecimals as Serializable. Creator.createFromParcel reads them back in that same order, so
 * adding or reordering a field means changing both methods together.
 */
package com.brarario.feature.movemoney.model

import android.os.Parcel
import android.os.Parcelable
import app.serialization.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.Serializable

@Serializable
data class Limit(
    var hostAccountId: String?,
    var nonHostAccountId: String?,
    var direction: String?,
    var speed: String?,
    @Serializable(with = BigDecimalSerializer::class)
    var transactionLimit: BigDecimal?,
    @Serializable(with = BigDecimalSerializer::class)
    var dailyLimit: BigDecimal?,
    @Serializable(with = BigDecimalSerializer::class)
    var remainingToday: BigDecimal?,
    @Serializable(with = BigDecimalSerializer::class)
    var monthlyLimit: BigDecimal?,
    @Serializable(with = BigDecimalSerializer::class)
    var remainingThisMonth: BigDecimal?,
    @Serializable(with = BigDecimalSerializer::class)
    var outstandingLimit: BigDecimal?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(hostAccountId)
        dest.writeString(nonHostAccountId)
        dest.writeString(direction)
        dest.writeString(speed)
        // writeSerializable accepts null, so each nullable amount comes back as null.
        dest.writeSerializable(transactionLimit)
        dest.writeSerializable(dailyLimit)
        dest.writeSerializable(remainingToday)
        dest.writeSerializable(monthlyLimit)
        dest.writeSerializable(remainingThisMonth)
        dest.writeSerializable(outstandingLimit)
    }

    /**
     * Returning 0 declares that no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Limit> {
        override fun createFromParcel(parcel: Parcel): Limit {
            // Arguments go by position, matching the write order; a mismatch would silently swap
            // values of the same type.
            return Limit(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?
            )
        }

        override fun newArray(size: Int): Array<Limit?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Limit> = Creator()
    }
}
