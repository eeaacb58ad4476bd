/*
 * Holds the remaining amount and count and the daily and monthly maximums, each of which may be
 * null, and moves them through a Parcel as Java-serialized BigDecimal values, with counts typed as
 * BigDecimal just like amounts.
 */
package com.brarario.core.contract.dto

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class ZelleLimits(
    val remainingAmount: BigDecimal?,
    val remainingCount: BigDecimal?,
    val maxDailyPaymentAmount: BigDecimal?,
    val maxDailyPaymentCount: BigDecimal?,
    val maxMonthlyPaymentAmount: BigDecimal?,
    val maxMonthlyPaymentCount: BigDecimal?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZelleLimits> = object : Parcelable.Creator<ZelleLimits> {
            // Reads the six values back in exactly the order writeToParcel wrote them, and any
            // slot may come back null because writeSerializable accepts null and readSerializable
            // returns it.
            override fun createFromParcel(source: Parcel): ZelleLimits = ZelleLimits(
                remainingAmount = source.readSerializable() as BigDecimal?,
                remainingCount = source.readSerializable() as BigDecimal?,
                maxDailyPaymentAmount = source.readSerializable() as BigDecimal?,
                maxDailyPaymentCount = source.readSerializable() as BigDecimal?,
                maxMonthlyPaymentAmount = source.readSerializable() as BigDecimal?,
                maxMonthlyPaymentCount = source.readSerializable() as BigDecimal?,
            )

            override fun newArray(size: Int): Array<ZelleLimits?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The field order here is the wire format, so adding, removing or reordering a field needs the
     * same change in createFromParcel, or values land in the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(remainingAmount)
        dest.writeSerializable(remainingCount)
        dest.writeSerializable(maxDailyPaymentAmount)
        dest.writeSerializable(maxDailyPaymentCount)
        dest.writeSerializable(maxMonthlyPaymentAmount)
        dest.writeSerializable(maxMonthlyPaymentCount)
    }
}
