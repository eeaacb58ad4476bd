/*
 * Pairs a payee name with its GlobalPayeeType and passes both through an Android parcel.
 */
package com.brarario.feature.movemoney.model.payee

import android.os.Parcel
import android.os.Parcelable

class GlobalPayee(
    val name: String,
    val type: GlobalPayeeType
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        // The enum is written as its constant name. The reader restores it with valueOf, which
        // throws if the name does not match a GlobalPayeeType constant.
        dest.writeString(type.name)
    }

    class Creator : Parcelable.Creator<GlobalPayee> {
        override fun createFromParcel(parcel: Parcel): GlobalPayee {
            return GlobalPayee(parcel.readString()!!, GlobalPayeeType.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<GlobalPayee?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GlobalPayee> = Creator()
    }
}
