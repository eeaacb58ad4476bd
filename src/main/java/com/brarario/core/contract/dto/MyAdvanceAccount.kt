/*
 * Holds one account's id, masked number, name and two balances, and moves them through kotlinx
 * serialization (balances via BigDecimalSerializer) or an Android Parcel. The parcel path writes
 * the five fields in a fixed order, and createFromParcel must read them back in that same order.
 */
package com.brarario.core.contract.dto

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.serialization.Serializable
import app.serialization.BigDecimalSerializer

@Serializable
public class MyAdvanceAccount(
  public val accountId: String,
  public val truncatedAccountNumber: String,
  public val accountName: String,
  @Serializable(with = BigDecimalSerializer::class)
  public val availableBalance: BigDecimal,
  @Serializable(with = BigDecimalSerializer::class)
  public val ledgerBalance: BigDecimal,
) : Parcelable {
  public override fun writeToParcel(parcel: Parcel, flags: Int): Unit {
    parcel.writeString(accountId)
    parcel.writeString(truncatedAccountNumber)
    parcel.writeString(accountName)
    // Java serialization of BigDecimal keeps its scale, so 10.50 comes back as 10.50 and not as
    // 10.5.
    parcel.writeSerializable(availableBalance)
    parcel.writeSerializable(ledgerBalance)
  }

  public override fun describeContents(): Int {
    return 0
  }

  public class Creator : Parcelable.Creator<MyAdvanceAccount> {
    public override fun createFromParcel(parcel: Parcel): MyAdvanceAccount {
      // Each read must match the order in writeToParcel. The non-null assertions throw if a string
      // slot reads back as null.
      return MyAdvanceAccount(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
          parcel.readSerializable() as BigDecimal, parcel.readSerializable() as BigDecimal)
    }

    public override fun newArray(size: Int): Array<MyAdvanceAccount?> {
      return arrayOfNulls(size)
    }
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<MyAdvanceAccount> = Creator()
  }
}
