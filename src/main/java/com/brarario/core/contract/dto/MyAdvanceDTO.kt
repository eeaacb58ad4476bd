/*
 * Pairs a source and a destination account with a transaction kind and an optional fee percentage,
 * for kotlinx serialization or for parcelling. writeToParcel writes each nested object's fields
 * inline, so createFromParcel calls each nested CREATOR in the same order: from, to, type, fee.
 */
package com.brarario.core.contract.dto

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.serialization.Serializable
import app.serialization.BigDecimalSerializer

@Serializable
public class MyAdvanceDTO(
  public val fromAccount: MyAdvanceAccount,
  public val toAccount: MyAdvanceAccount,
  public val transactionType: MyAdvanceTransactionType,
  @Serializable(with = BigDecimalSerializer::class)
  public val feePercentage: BigDecimal? = null,
) : Parcelable {
  public override fun writeToParcel(parcel: Parcel, flags: Int): Unit {
    // Nested objects write no type header or length, so only the write order tells where one
    // account ends and the next begins.
    fromAccount.writeToParcel(parcel, flags)
    toAccount.writeToParcel(parcel, flags)
    transactionType.writeToParcel(parcel, flags)
    // writeSerializable accepts null, and the nullable cast on read turns a missing fee back into
    // null.
    parcel.writeSerializable(feePercentage)
  }

  public override fun describeContents(): Int {
    return 0
  }

  public class Creator : Parcelable.Creator<MyAdvanceDTO> {
    public override fun createFromParcel(parcel: Parcel): MyAdvanceDTO {
      return MyAdvanceDTO(MyAdvanceAccount.CREATOR.createFromParcel(parcel),
          MyAdvanceAccount.CREATOR.createFromParcel(parcel),
          MyAdvanceTransactionType.CREATOR.createFromParcel(parcel),
          parcel.readSerializable() as BigDecimal?)
    }

    public override fun newArray(size: Int): Array<MyAdvanceDTO?> {
      return arrayOfNulls(size)
    }
  }

  public companion object {
    public const val BUNDLE_KEY: String = "myadvance"

    @JvmField
    public val CREATOR: Parcelable.Creator<MyAdvanceDTO> = Creator()
  }
}
