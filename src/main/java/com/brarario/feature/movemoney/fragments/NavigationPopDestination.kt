/*
 * Holds a destination id to pop back to and whether that destination itself is popped, defaulting
 * to the move-money dashboard and not inclusive, and passes both through a Parcel as two ints.
 */
package com.brarario.feature.movemoney.fragments

import android.os.Parcel
import android.os.Parcelable
import com.brarario.feature.movemoney.R

data class NavigationPopDestination(
        val destinationID: Int = R.id.mmDashboardFragment,
        val inclusive: Boolean = false
) : Parcelable {
  private constructor(parcel: Parcel) : this(
          parcel.readInt(),
          parcel.readInt() != 0
  ) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(destinationID)
    // The Boolean is stored as 1 or 0, and the Parcel constructor reads the id first and treats
    // any non-zero second int as true.
    parcel.writeInt(if (inclusive) 1 else 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<NavigationPopDestination> {
      override fun createFromParcel(parcel: Parcel): NavigationPopDestination {
        return NavigationPopDestination(parcel)
      }

      override fun newArray(size: Int): Array<NavigationPopDestination?> {
        return arrayOfNulls(size)
      }
    }
  }
}
