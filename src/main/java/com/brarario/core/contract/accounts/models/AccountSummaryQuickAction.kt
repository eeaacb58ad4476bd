/*
 * Pairs two optional string lists, primary and secondary, and carries them through
 * kotlinx.serialization or an Android Parcel. writeStringList marks a null list differently from
 * an empty one, and createStringArrayList returns null for that mark, so nullability survives a
 * round trip. The creator must read primary before secondary, matching the write order.
 */
package com.brarario.core.contract.accounts.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class AccountSummaryQuickAction(val primary: List<String>?,
                                     var secondary: List<String>?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(primary)
        parcel.writeStringList(secondary)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountSummaryQuickAction> = Creator()
    }

    class Creator : Parcelable.Creator<AccountSummaryQuickAction> {

        override fun createFromParcel(parcel: Parcel): AccountSummaryQuickAction {
            return AccountSummaryQuickAction(
                parcel.createStringArrayList(),
                parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<AccountSummaryQuickAction?> {
            return arrayOfNulls(size)
        }
    }
}
