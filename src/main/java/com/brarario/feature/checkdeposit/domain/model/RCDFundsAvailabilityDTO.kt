/*
 * Holds a check deposit's funds-availability details and writes them into an Android Parcel by
 * hand. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order with
 * the same encodings. If one side is reordered, every field read after that point is corrupted.
 */
package com.brarario.feature.checkdeposit.domain.model

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import java.math.BigDecimal

data class RCDFundsAvailabilityDTO(
    val fee: String?, val standardDate: RCDDepositAvailabilityDate?,
    val sendFiservConfirmCall: Boolean = true,
    val toAccount: RCDEligibleAccount?, val amount:BigDecimal? = BigDecimal.ZERO,
    val realTimeHold:Boolean = false, val holdExpiration:String? = null,
    val holdReason:String? = null, val holdType:String? = null,
) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fee)
        // Each nullable nested object is preceded by a 0/1 presence marker. The reader checks that
        // int before building the nested object, so the marker must stay ahead of the nested data.
        if (standardDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            standardDate.writeToParcel(dest, flags)
        }
        // Booleans are written as ints, 1 for true and 0 for false. On reading, any nonzero value
        // counts as true.
        dest.writeInt(if (sendFiservConfirmCall) 1 else 0)
        if (toAccount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            toAccount.writeToParcel(dest, flags)
        }
        // The amount goes through Java serialization, so a null amount is restored as null rather
        // than the ZERO default.
        dest.writeSerializable(amount)
        dest.writeInt(if (realTimeHold) 1 else 0)
        dest.writeString(holdExpiration)
        dest.writeString(holdReason)
        dest.writeString(holdType)
    }

    companion object CREATOR : Parcelable.Creator<RCDFundsAvailabilityDTO> {
        override fun createFromParcel(parcel: Parcel): RCDFundsAvailabilityDTO {
            return RCDFundsAvailabilityDTO(
                fee = parcel.readString(),
                standardDate = if (parcel.readInt() == 0) null else parcelableCreator<RCDDepositAvailabilityDate>().createFromParcel(
                    parcel
                ),
                sendFiservConfirmCall = parcel.readInt() != 0,
                toAccount = if (parcel.readInt() == 0) null else parcelableCreator<RCDEligibleAccount>().createFromParcel(
                    parcel
                ),
                amount = parcel.readSerializable() as BigDecimal?,
                realTimeHold = parcel.readInt() != 0,
                holdExpiration = parcel.readString(),
                holdReason = parcel.readString(),
                holdType = parcel.readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<RCDFundsAvailabilityDTO>(size)
    }

}
