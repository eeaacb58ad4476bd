package com.brarario.feature.alerts.network.model

import android.os.Parcel
import android.os.Parcelable
import app.serialization.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.Serializable

/**
 * Represents a single Transaction e.g. Wire Transfer
 */
@Serializable
data class WireTransaction(
    val transactionType: String? = null,

    @Serializable(with = BigDecimalSerializer::class)
    val amount: BigDecimal? = null,

    val fromAccountNumber: String? = null,

    val accountDescription: String? = null,

    val transactionDate: String? = null,

    val payeeName: String? = null,

    val payeeAccountNumber: String? = null
): Parcelable {
    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of [.writeToParcel],
     * the return value of this method must include the
     * [.CONTENTS_FILE_DESCRIPTOR] bit.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this Parcelable object instance.
     */
    override fun describeContents(): Int {
        // No field holds a file descriptor, so no special content bits are reported.
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields are written in a fixed order that createFromParcel must read back identically;
        // reordering, adding or removing one here without matching it there shifts every later
        // value.
        dest.writeString(transactionType)
        // Amount goes through Java serialization, so a null amount round-trips as null and
        // createFromParcel casts it back to BigDecimal?.
        dest.writeSerializable(amount)
        dest.writeString(fromAccountNumber)
        dest.writeString(accountDescription)
        dest.writeString(transactionDate)
        dest.writeString(payeeName)
        dest.writeString(payeeAccountNumber)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WireTransaction> {
            override fun createFromParcel(source: Parcel) = WireTransaction(
                transactionType = source.readString(),
                amount = source.readSerializable() as BigDecimal?,
                fromAccountNumber = source.readString(),
                accountDescription = source.readString(),
                transactionDate = source.readString(),
                payeeName = source.readString(),
                payeeAccountNumber = source.readString()
            )

            override fun newArray(size: Int): Array<WireTransaction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
