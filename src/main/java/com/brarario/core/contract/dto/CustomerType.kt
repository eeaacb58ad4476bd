/*
 * Parcelable enum of customer categories, written as its constant name and rebuilt with valueOf.
 */
package com.brarario.core.contract.dto

import android.os.Parcel
import android.os.Parcelable

enum class CustomerType: Parcelable {
    LOAN_ONLY, MOMENTUM_SAVINGS, MIXED_ACCTS;

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(this@CustomerType.name)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomerType> = object : Parcelable.Creator<CustomerType> {
            override fun createFromParcel(source: Parcel): CustomerType = source.run {
                // valueOf throws IllegalArgumentException for a name that matches none of the
                // three constants.
                CustomerType.valueOf(readString()!!)
            }

            override fun newArray(size: Int) = arrayOfNulls<CustomerType>(size)
        }
    }
}
