/*
 * Lists the two advance transaction kinds and parcels each one by its constant name. The companion
 * object serves as CREATOR.
 */
package com.brarario.core.contract.dto

import android.os.Parcel
import android.os.Parcelable

public enum class MyAdvanceTransactionType : Parcelable {
  INITIATE,
  PAYMENT;

  public override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Storing the name instead of the ordinal lets the constants be reordered safely. Renaming a
    // constant, however, makes valueOf throw IllegalArgumentException on read.
    parcel.writeString(name)
  }

  public override fun describeContents(): Int {
    return 0
  }

  public companion object CREATOR : Parcelable.Creator<MyAdvanceTransactionType> {
    public override fun createFromParcel(parcel: Parcel): MyAdvanceTransactionType {
      return MyAdvanceTransactionType.valueOf(parcel.readString()!!)
    }

    public override fun newArray(size: Int): Array<MyAdvanceTransactionType?> {
      return arrayOfNulls(size)
    }
  }
}
