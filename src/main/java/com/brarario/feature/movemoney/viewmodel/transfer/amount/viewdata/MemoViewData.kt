/*
 * Carries the memo field's state: whether it is shown and editable, its title, the entered text
 * and an optional helper line. It moves this state through an Android Parcel. The write and read
 * sides keep one fixed order. A 0/1 flag goes before the helper text so that a null helper can be
 * told apart.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata

import android.os.Parcel
import android.os.Parcelable

import com.brarario.feature.movemoney.helpers.StringResource

data class MemoViewData(
    val visible: Boolean,
    val editable: Boolean,
    val title: StringResource,
    val memoText: String? = null,
    val helperText: StringResource? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if(visible) {1} else {0})
        dest.writeInt(if(editable) {1} else {0})
        title.writeToParcel(dest, flags)
        dest.writeString(memoText)
        // A null helper writes only the 0 flag. The creator reads that flag and skips
        // StringResource parsing, so the two sides must stay in step.
        if(helperText == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            helperText.writeToParcel(dest, flags)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MemoViewData> {
        override fun createFromParcel(parcel: Parcel): MemoViewData {
            return MemoViewData(
                visible = parcel.readInt() != 0,
                editable = parcel.readInt() != 0,
                title = StringResource.CREATOR.createFromParcel(parcel),
                memoText = parcel.readString(),
                helperText = if(parcel.readInt() == 0) {
                    null
                } else {
                    StringResource.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<MemoViewData?> {
            return arrayOfNulls(size)
        }
    }
}
