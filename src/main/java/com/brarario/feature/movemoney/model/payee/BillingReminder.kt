/*
 * Holds a payee billing reminder that kotlinx.serialization decodes, using custom serializers for
 * the amount and the due date, and that moves between Android components as a Parcelable written
 * by hand.
 */
package com.brarario.feature.movemoney.model.payee

import android.os.Parcel
import android.os.Parcelable
import app.serialization.BigDecimalSerializer
import app.serialization.LocalDateSerializer
import kotlinx.serialization.Serializable
import java.math.BigDecimal
import java.time.LocalDate

@Serializable
data class BillingReminder(
    @Serializable(with = BigDecimalSerializer::class) val amount: BigDecimal,
    val frequency: String,
    @Serializable(with = LocalDateSerializer::class) val dueDate: LocalDate
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(amount)
        dest.writeString(frequency)
        dest.writeSerializable(dueDate)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BillingReminder> = object : Parcelable.Creator<BillingReminder> {
            // Reads the fields back in the order writeToParcel wrote them, casting the two
            // Java-serialized values back to their types; frequency uses !! because the
            // constructor needs a non-null String.
            override fun createFromParcel(parcel: Parcel) = BillingReminder(
                amount = parcel.readSerializable() as BigDecimal,
                frequency = parcel.readString()!!,
                dueDate = parcel.readSerializable() as LocalDate
            )
            override fun newArray(size: Int) = arrayOfNulls<BillingReminder?>(size)
        }
    }
}
