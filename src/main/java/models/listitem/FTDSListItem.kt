/*
 * Describes one list row with optional icons, texts and text resource IDs, and lets it pass
 * through a Parcel. writeToParcel and ParcelCreator.createFromParcel must handle the fields in the
 * same order, since a Parcel holds no field names. badgeCount is not written, so it comes back
 * null.
 */
package models.listitem

import android.os.Parcel
import android.os.Parcelable

class FTDSListItem(
    val leftIconDrawable: Int?,
    val leftIconTintColor: Int? = 2131101468,
    val primaryText: String?,
    val primaryTextResId: Int?,
    val secondaryText: String?,
    val secondaryTextResId: Int?,
    val statusText: String?,
    val statusTextResId: Int?,
    val rightIconDrawable: Int?
): Parcelable {
  var badgeCount: Int? = null

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.apply {
      // Each nullable Int is written as a flag followed by its value: null gives a single 0, while
      // 5 gives 1 then 5. Strings need no flag because writeString stores null itself.
      if(leftIconDrawable == null) writeInt(0) else {
        writeInt(1)
        writeInt(leftIconDrawable)
      }
      if(leftIconTintColor == null) writeInt(0) else {
        writeInt(1)
        writeInt(leftIconTintColor)
      }
      writeString(primaryText)
      if(primaryTextResId == null) writeInt(0) else {
        writeInt(1)
        writeInt(primaryTextResId)
      }
      writeString(secondaryText)
      if(secondaryTextResId == null) writeInt(0) else {
        writeInt(1)
        writeInt(secondaryTextResId)
      }
      writeString(statusText)
      if(statusTextResId == null) writeInt(0) else {
        writeInt(1)
        writeInt(statusTextResId)
      }
      if(rightIconDrawable == null) writeInt(0) else {
        writeInt(1)
        writeInt(rightIconDrawable)
      }
    }
  }

  companion object {
    @JvmField val CREATOR = ParcelCreator()
  }

  class ParcelCreator : Parcelable.Creator<FTDSListItem> {
    override fun createFromParcel(parcel: Parcel): FTDSListItem {
      // A flag of 0 yields null without reading further, while any other flag reads the following
      // int as the value.
      return FTDSListItem(
          leftIconDrawable = if(parcel.readInt() == 0) null else parcel.readInt(),
          leftIconTintColor = if(parcel.readInt() == 0) null else parcel.readInt(),
          primaryText = parcel.readString(),
          primaryTextResId = if(parcel.readInt() == 0) null else parcel.readInt(),
          secondaryText = parcel.readString(),
          secondaryTextResId = if(parcel.readInt() == 0) null else parcel.readInt(),
          statusText = parcel.readString(),
          statusTextResId = if(parcel.readInt() == 0) null else parcel.readInt(),
          rightIconDrawable = if(parcel.readInt() == 0) null else parcel.readInt()
      )
    }

    override fun newArray(size: Int): Array<out FTDSListItem?> {
      return arrayOfNulls(size)
    }
  }
}
