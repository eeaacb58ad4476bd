/*
 * Holds six nullable BigDecimal payment limits, which are serialized through BigDecimalSerializer
 * and parcelled by hand. zelleLimit derives one spendable amount from the remaining and daily
 * fields; the monthly fields are only carried along. writeToParcel and Creator.createFromParcel
 * have to agree on field order, because values are read back by position.
 */
package com.brarario.feature.zelle.model

import android.os.Parcel
import android.os.Parcelable
import app.serialization.BigDecimalSerializer
import kotlinx.serialization.Serializable
import java.math.BigDecimal

@Serializable
data class Limits(
    @Serializable(with = BigDecimalSerializer::class)
    val remainingAmount: BigDecimal?,
    @Serializable(with = BigDecimalSerializer::class)
    val remainingCount: BigDecimal?,
    @Serializable(with = BigDecimalSerializer::class)
    val maxDailyPaymentAmount: BigDecimal?,
    @Serializable(with = BigDecimalSerializer::class)
    val maxDailyPaymentCount: BigDecimal?,
    @Serializable(with = BigDecimalSerializer::class)
    val maxMonthlyPaymentAmount: BigDecimal?,
    @Serializable(with = BigDecimalSerializer::class)
    val maxMonthlyPaymentCount: BigDecimal?
) : Parcelable {

    // Missing values count as zero.
    private val availableCount: BigDecimal
        get() = (remainingCount ?: BigDecimal.ZERO).coerceAtMost(maxDailyPaymentCount ?: BigDecimal.ZERO)

    /**
     * Zero when the count still available is zero; otherwise the smaller of remaining and daily
     * maximum amount. Example: remainingCount 3, maxDailyPaymentCount 5, remainingAmount 500,
     * maxDailyPaymentAmount 300 gives 300; with remainingCount null it gives 0.
     */
    val zelleLimit: BigDecimal
        get() = if (availableCount.signum() == 0) {
            BigDecimal.ZERO
        } else {
            (remainingAmount ?: BigDecimal.ZERO).coerceAtMost(maxDailyPaymentAmount ?: BigDecimal.ZERO)
        }

    class Creator : Parcelable.Creator<Limits> {
        override fun createFromParcel(parcel: Parcel): Limits {
            // Reads the six values in the same order writeToParcel wrote them, so a null written
            // there reads back as null.
            return Limits(
                remainingAmount = parcel.readSerializable() as BigDecimal?,
                remainingCount = parcel.readSerializable() as BigDecimal?,
                maxDailyPaymentAmount = parcel.readSerializable() as BigDecimal?,
                maxDailyPaymentCount = parcel.readSerializable() as BigDecimal?,
                maxMonthlyPaymentAmount = parcel.readSerializable() as BigDecimal?,
                maxMonthlyPaymentCount = parcel.readSerializable() as BigDecimal?
            )
        }

        override fun newArray(size: Int): Array<Limits?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Limits> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order defines the parcel layout; adding or moving a field needs the same change in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(remainingAmount)
        parcel.writeSerializable(remainingCount)
        parcel.writeSerializable(maxDailyPaymentAmount)
        parcel.writeSerializable(maxDailyPaymentCount)
        parcel.writeSerializable(maxMonthlyPaymentAmount)
        parcel.writeSerializable(maxMonthlyPaymentCount)
    }
}
