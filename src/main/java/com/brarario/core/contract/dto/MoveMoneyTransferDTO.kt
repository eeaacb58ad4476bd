/*
 * Carries one nullable nested transfer value so it can pass through kotlinx serialization or an
 * Android Parcel, with writeToParcel and the Creator sharing a single parcel slot.
 */
package com.brarario.core.contract.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
public data class MoveMoneyTransferDTO(
    public val mmTransferDTO: MMTransferDTO?,
) : Parcelable {
    public override fun writeToParcel(
      parcel: Parcel,
      flags: Int,
    ): Unit {
      // writeParcelable stores either a null marker or the nested object's class name plus its
      // data, so a null transfer comes back as null.
      parcel.writeParcelable(mmTransferDTO, flags)
    }

    public override fun describeContents(): Int {
      return 0
    }

    public class Creator : Parcelable.Creator<MoveMoneyTransferDTO> {
      public override fun createFromParcel(parcel: Parcel): MoveMoneyTransferDTO {
        // The class loader lets readParcelable resolve the nested object's class when it rebuilds
        // it.
        return MoveMoneyTransferDTO(parcel.readParcelable(MoveMoneyTransferDTO::class.java.classLoader))
      }

      public override fun newArray(size: Int): Array<MoveMoneyTransferDTO?> {
        return arrayOfNulls(size)
      }
    }

    public companion object {
      @JvmField
      public val CREATOR: Parcelable.Creator<MoveMoneyTransferDTO> = Creator()
    }
}
