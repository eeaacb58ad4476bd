/*
 * Holds smart-save settings that kotlinx.serialization can encode, using a custom serializer for
 * the BigDecimal amounts, and that Android can pass between components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must handle the same fields in the same order: a
 * presence flag and value for the Boolean, two strings, then two Serializable amounts.
 */
package com.brarario.feature.gbs.model

import android.os.Parcel
import android.os.Parcelable
import app.serialization.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.Serializable

@Serializable
data class SmartSavings(
    val smartSaveEnabled: Boolean? = false,
    val accountId: String? = "",
    val sourceAccountId: String? = "",
    @Serializable(with = BigDecimalSerializer::class)
    val saveMinTransAmount: BigDecimal? = BigDecimal.ZERO,
    @Serializable(with = BigDecimalSerializer::class)
    val saveWeeklyMaxAmount: BigDecimal? = BigDecimal.ZERO

) : Parcelable{

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A nullable Boolean is written as a presence flag followed by its value.
        if (smartSaveEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (smartSaveEnabled) 1 else 0)
        }
        dest.writeString(accountId)
        dest.writeString(sourceAccountId)
        // The amounts go through Java serialization, so the exact BigDecimal value and scale are
        // kept.
        dest.writeSerializable(saveMinTransAmount)
        dest.writeSerializable(saveWeeklyMaxAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SmartSavings> {
        override fun createFromParcel(parcel: Parcel): SmartSavings {
            // A leading 0 gives null without reading a second int; otherwise the next int becomes
            // true when it is nonzero.
            return SmartSavings(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?
            )
        }

        override fun newArray(size: Int): Array<SmartSavings?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SmartSavings> = Creator()
    }
}
