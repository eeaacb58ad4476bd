/*
 * Holds a check deposit request (amount, due date, account, transfer options and hold details)
 * that can be serialized with kotlinx, using a custom serializer for the BigDecimal amount, or
 * passed through an Android Parcel. The parcel path is written by writeToParcel and rebuilt by
 * Creator in the same field order, so any added or reordered field must change both.
 */
package com.brarario.feature.checkdeposit.domain.model

import android.os.Parcel
import android.os.Parcelable
import app.serialization.BigDecimalSerializer
import kotlinx.serialization.Serializable
import java.math.BigDecimal

@Serializable
data class RCDCheckIFARequest(
    @Serializable(with = BigDecimalSerializer::class)
    val originalTransactionAmount: BigDecimal?,
    val transactionDueDate: String?,
    val accountId: String? = "",
    val miSnapEnabled: Boolean = true,
    val immediateFunds: Boolean = false,
    val transactionSchedule: String = "IMMEDIATE",
    val transactionSpeed: String = "SEVERAL_DAYS",
    val externalAccountType: String = "PERSONAL_ACCOUNT",
    val externalAccountNumber: String = "",
    val realTimeHold: Boolean? = false,
    val holdExpiration: String? = null,
    val holdReason: String? = null,
    val holdType: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // The nullable BigDecimal is written with Java serialization, so a null amount comes back
        // as null.
        writeSerializable(originalTransactionAmount)
        writeString(transactionDueDate)
        writeString(accountId)
        // Booleans go out as 1 or 0 and are read back as true for any nonzero int.
        writeInt(if (miSnapEnabled) 1 else 0)
        writeInt(if (immediateFunds) 1 else 0)
        writeString(transactionSchedule)
        writeString(transactionSpeed)
        writeString(externalAccountType)
        writeString(externalAccountNumber)
        // A leading 0/1 marks whether the nullable flag is present
        when (realTimeHold) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(if (realTimeHold) 1 else 0)
            }
        }
        writeString(holdExpiration)
        writeString(holdReason)
        writeString(holdType)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<RCDCheckIFARequest> {
        override fun createFromParcel(parcelIn: Parcel): RCDCheckIFARequest {
            // Arguments are positional and follow the write order; the four non-null strings use
            // !!, so a null in those slots throws.
            return RCDCheckIFARequest(
                parcelIn.readSerializable() as BigDecimal?,
                parcelIn.readString(),
                parcelIn.readString(),
                parcelIn.readInt() != 0,
                parcelIn.readInt() != 0,
                parcelIn.readString()!!,
                parcelIn.readString()!!,
                parcelIn.readString()!!,
                parcelIn.readString()!!,
                when (parcelIn.readInt()) {
                    // Example: true is written as 1, 1 and read back as true; null is written as a
                    // single 0, so no second int is read.
                    0 -> null
                    else -> parcelIn.readInt() != 0
                },
                parcelIn.readString(),
                parcelIn.readString(),
                parcelIn.readString(),
            )
        }

        override fun newArray(size: Int): Array<RCDCheckIFARequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RCDCheckIFARequest> = Creator()
    }
}
