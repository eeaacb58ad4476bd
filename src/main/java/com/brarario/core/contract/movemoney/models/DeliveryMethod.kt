/*
 * Holds a delivery option's description, express flag, business-day count, fee and maximum amount.
 * The data can be encoded with kotlinx.serialization, using a custom serializer for the BigDecimal
 * amounts, or written to and rebuilt from an Android Parcel. writeToParcel and the CREATOR must
 * keep the same field order and encoding.
 */
package com.brarario.core.contract.movemoney.models

import android.os.Parcel
import android.os.Parcelable
import app.serialization.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.Serializable

@Serializable
data class DeliveryMethod(
    val description: String?,
    val express: Boolean? = false,
    val businessDays: Int?,
    @Serializable(with = BigDecimalSerializer::class)
    val fee: BigDecimal?,
    @Serializable(with = BigDecimalSerializer::class)
    val maximumAmount: BigDecimal?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryMethod> = object : Parcelable.Creator<DeliveryMethod> {
            override fun createFromParcel(parcel: Parcel): DeliveryMethod {
                return DeliveryMethod(
                    description = parcel.readString(),
                    express = when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readInt() != 0
                    },
                    businessDays = when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readInt()
                    },
                    fee = parcel.readSerializable() as BigDecimal?,
                    maximumAmount = parcel.readSerializable() as BigDecimal?
                )
            }

            override fun newArray(size: Int): Array<DeliveryMethod?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        // Nullable Boolean and Int fields are written as a presence int (0 for null, 1 for
        // present). The value follows only when present, so the reader consumes one or two ints
        // per field.
        when (express) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(if (express) 1 else 0)
            }
        }
        when (businessDays) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(businessDays)
            }
        }
        // The amounts use Java serialization, which records null by itself, so no presence flag is
        // written.
        parcel.writeSerializable(fee)
        parcel.writeSerializable(maximumAmount)
    }
}
