/*
 * Describes a money-movement source with an id, activity type, amount bounds, optional date bounds
 * and flags for recurring and memo support. It serializes with kotlinx.serialization, using custom
 * serializers for BigDecimal and LocalDate. It is also a Parcelable, written and rebuilt by hand
 * through writeToParcel and CREATOR, which must keep the same field order.
 */
package com.brarario.core.contract.movemoney.models

import android.os.Parcel
import android.os.Parcelable
import app.serialization.BigDecimalSerializer
import app.serialization.LocalDateSerializer
import kotlinx.serialization.Serializable
import java.math.BigDecimal
import java.time.LocalDate

@Serializable
data class Source(
    val id: String,
    val activityType: String,
    @Serializable(BigDecimalSerializer::class)
    val minimumAmount: BigDecimal,
    @Serializable(BigDecimalSerializer::class)
    val maximumAmount: BigDecimal,
    @Serializable(LocalDateSerializer::class)
    val earliestAvailableDate: LocalDate?,
    @Serializable(LocalDateSerializer::class)
    val latestAvailableDate: LocalDate?,
    val recurringSupported: Boolean = false,
    val memoSupported: Boolean = false,
    @Serializable(LocalDateSerializer::class)
    val earliestAvailableDateRecurring: LocalDate? = null,
) : Parcelable {

    /**
     * Fields are written in constructor order, and createFromParcel reads them back by position,
     * so adding or reordering a field means changing both together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(activityType)
        parcel.writeSerializable(minimumAmount)
        parcel.writeSerializable(maximumAmount)
        parcel.writeSerializable(earliestAvailableDate)
        parcel.writeSerializable(latestAvailableDate)
        // Each Boolean is written as an int, 1 for true and 0 for false, and read back as true for
        // any nonzero value.
        parcel.writeInt(if (recurringSupported) 1 else 0)
        parcel.writeInt(if (memoSupported) 1 else 0)
        parcel.writeSerializable(earliestAvailableDateRecurring)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Source> = object : Parcelable.Creator<Source> {
            override fun createFromParcel(parcel: Parcel): Source {
                // The arguments follow the write order; the !! on both strings holds because id
                // and activityType are non-null when they are written.
                return Source(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readSerializable() as BigDecimal,
                    parcel.readSerializable() as BigDecimal,
                    parcel.readSerializable() as LocalDate?,
                    parcel.readSerializable() as LocalDate?,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readSerializable() as LocalDate?,
                )
            }

            override fun newArray(size: Int): Array<Source?> {
                return arrayOfNulls(size)
            }
        }
    }
}
