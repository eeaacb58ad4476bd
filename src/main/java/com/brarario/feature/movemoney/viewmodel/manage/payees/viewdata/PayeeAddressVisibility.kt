/*
 * Carries two boolean flags for the payee address form across a Parcel, stored as ints in a fixed
 * order.
 */
package com.brarario.feature.movemoney.viewmodel.manage.payees.viewdata

import android.os.Parcel
import android.os.Parcelable

data class PayeeAddressVisibility(
    val customAddressVisibility: Boolean,
    val verificationZipCodeIsNeeded: Boolean
) : Parcelable {
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<PayeeAddressVisibility> {
            // Each flag is read as an int and any nonzero value gives true, in the order
            // writeToParcel writes them, customAddressVisibility first.
            override fun createFromParcel(parcel: Parcel) = PayeeAddressVisibility(
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<PayeeAddressVisibility>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each Boolean is stored as 1 or 0, and swapping these two writes would swap the flags on
        // restore.
        dest.writeInt(if (customAddressVisibility) 1 else 0)
        dest.writeInt(if (verificationZipCodeIsNeeded) 1 else 0)
    }
}
