/*
 * Names the kinds of quick action a user can start, from transfers and payments to statements and
 * card management, and parcels each value as its constant name.
 */
package com.brarario.core.contract.dto

import android.os.Parcel
import android.os.Parcelable

enum class QuickActionTransactionType:Parcelable {
    TRANSFER,
    PAYMENT,
    STATEMENTS,
    MANAGE_CARD,
    VIEW_ACTIVITY,
    GOAL_TRANSFER,
    RECURRING_TRANSFER,
    BALANCE_TRANSFER,
    AUTOMATIC_PAYMENT;
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<QuickActionTransactionType> = object : Parcelable.Creator<QuickActionTransactionType>{
            // Values are matched by name, so renaming or removing a constant breaks the reading of
            // a Parcel that holds the old name, and valueOf then throws.
            override fun createFromParcel(parcel: Parcel): QuickActionTransactionType { return QuickActionTransactionType.valueOf(parcel.readString()!!) }
            override fun newArray(size: Int): Array<QuickActionTransactionType?> { return arrayOfNulls(size) }
        }
    }
}
