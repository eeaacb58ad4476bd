/*
 * Holds the review details of a check deposit (fee, availability, target account, amount and hold
 * data) and lets them pass between Android components as a Parcelable. writeToParcel and the
 * private Parcel constructor form a pair: each handles the same eleven fields in the same order,
 * with Booleans stored as 1 or 0 ints. The CREATOR companion routes unparceling to that
 * constructor.
 */
package com.brarario.feature.checkdeposit.domain.model

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import java.math.BigDecimal

data class RCDReviewDTO(
    val isStandard: Boolean = true,
    val fee: String?,
    val availabilityDate: String?,
    val sendFiservConfirmCall: Boolean = true,
    val availableTimeStamp: String?,
    val toAccount: RCDEligibleAccount?,
    val amount: BigDecimal? = BigDecimal.ZERO,
    val realTimeHold: Boolean = false,
    val holdExpiration: String? = null,
    val holdReason: String? = null,
    val holdType: String? = null,
) : Parcelable {
    /**
     * Reads values in exactly the order writeToParcel writes them, so changing one without the
     * other shifts every later field.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        // A leading flag tells whether the account follows
        if (parcel.readInt() == 0) null else parcelableCreator<RCDEligibleAccount>().createFromParcel(parcel),
        parcel.readSerializable() as BigDecimal?,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isStandard) 1 else 0)
        dest.writeString(fee)
        dest.writeString(availabilityDate)
        dest.writeInt(if (sendFiservConfirmCall) 1 else 0)
        dest.writeString(availableTimeStamp)
        // A null account writes only a 0; otherwise a 1 is followed by the account's own fields,
        // which the constructor reads back through the account's generated creator.
        if (toAccount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            toAccount.writeToParcel(dest, flags)
        }
        dest.writeSerializable(amount)
        dest.writeInt(if (realTimeHold) 1 else 0)
        dest.writeString(holdExpiration)
        dest.writeString(holdReason)
        dest.writeString(holdType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this object by the name CREATOR when unparceling; newArray returns a
     * null-filled array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<RCDReviewDTO> {
        override fun createFromParcel(parcel: Parcel): RCDReviewDTO {
            return RCDReviewDTO(parcel)
        }

        override fun newArray(size: Int): Array<RCDReviewDTO?> {
            return arrayOfNulls(size)
        }
    }
}
