/*
 * Carries the destination account, source account and optional amount of an advance request,
 * serialized by kotlinx.serialization (amount via BigDecimalSerializer) and made Parcelable by
 * hand. writeToParcel and Creator.createFromParcel must handle the same three fields in the same
 * order: two nullable strings, then the amount as a Serializable, which may be null.
 */
package com.brarario.feature.movemoney.model.network.request.bodies

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.serialization.Serializable
import app.serialization.BigDecimalSerializer

@Serializable
data class MyAdvanceRequestBody(
    val toAccountId: String?,
    val fromAccountId: String?,
    @Serializable(with = BigDecimalSerializer::class)
    val amount: BigDecimal? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(toAccountId)
        parcel.writeString(fromAccountId)
        parcel.writeSerializable(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyAdvanceRequestBody> = Creator()
    }

    class Creator : Parcelable.Creator<MyAdvanceRequestBody> {
        override fun createFromParcel(parcel: Parcel): MyAdvanceRequestBody {
            return MyAdvanceRequestBody(
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?
            )
        }

        override fun newArray(size: Int): Array<MyAdvanceRequestBody?> {
            return arrayOfNulls(size)
        }
    }
}
