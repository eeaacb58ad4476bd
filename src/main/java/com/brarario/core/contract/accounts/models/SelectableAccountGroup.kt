/*
 * Names a group of selectable accounts and parcels it by hand: the group name as a string, then
 * the accounts as a Parcelable list that is rebuilt on read using this class's class loader.
 */
package com.brarario.core.contract.accounts.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class SelectableAccountGroup(
    val groupName: String,
    val accounts: List<SelectableAccount>,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(groupName)
        // writeParcelableList records each element's class, so reading can rebuild the concrete
        // SelectableAccount subtypes.
        parcel.writeParcelableList(accounts, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectableAccountGroup> = Creator()
    }

    class Creator : Parcelable.Creator<SelectableAccountGroup> {

        override fun createFromParcel(parcel: Parcel): SelectableAccountGroup = SelectableAccountGroup(
            groupName = parcel.readString()!!,
            accounts = arrayListOf<SelectableAccount>().apply {
                // This class's loader is used to find each account type's CREATOR.
                parcel.readParcelableList(this, SelectableAccountGroup::class.java.classLoader)
            },
        )

        override fun newArray(size: Int): Array<SelectableAccountGroup?> = arrayOfNulls(size)
    }
}
