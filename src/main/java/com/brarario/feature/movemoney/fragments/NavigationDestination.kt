/*
 * Describes a navigation target in the move-money flow: a destination id, a new-flow flag, an
 * optional id to pop up to and optional key/value options, and flattens it to a Parcel. The
 * private Parcel constructor reads fields in exactly the order writeToParcel writes them, so a
 * change to one must be mirrored in the other.
 */
package com.brarario.feature.movemoney.fragments

import android.os.Parcel
import android.os.Parcelable
import com.brarario.feature.movemoney.R

data class NavigationDestination(
        val id: Int = R.id.mmDashboardFragment,
        val newFlow: Boolean = false,
        val popUpTo: Int? = null,
        val bundleOptions: List<Pair<String, Any>>? = null
) : Parcelable {
  private constructor(parcel: Parcel) : this(
          parcel.readInt(),
          parcel.readInt() != 0,
          if (parcel.readInt()==0) null else parcel.readInt(),
          if (parcel.readInt()==0) null else {
            parcel.run {
              val size = readInt()
              MutableList(size) { readSerializable() }
            } as MutableList<Pair<String, Any>>
          }
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(id)
    parcel.writeInt(if (newFlow) 1 else 0)
    // Each nullable field is preceded by a presence int; popUpTo = 5 is written as 1 then 5, and
    // null as a single 0, which the reader checks before reading a value.
    popUpTo?.let {
      parcel.writeInt(1)
      parcel.writeInt(it)
    } ?: parcel.writeInt(0)

    bundleOptions?.let {
      parcel.writeInt(1)
      parcel.run {
        parcel.writeInt(it.size)
        // Each Pair goes through writeSerializable, so its second value must itself be
        // serializable for the write to succeed.
        it.forEach(::writeSerializable)
      }
    } ?: parcel.writeInt(0)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<NavigationDestination> {
      override fun createFromParcel(parcel: Parcel): NavigationDestination {
        return NavigationDestination(parcel)
      }

      override fun newArray(size: Int): Array<NavigationDestination?> {
        return arrayOfNulls(size)
      }
    }
  }
}
