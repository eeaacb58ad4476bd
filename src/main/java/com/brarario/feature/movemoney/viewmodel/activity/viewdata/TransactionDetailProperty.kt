/*
 * Pairs a title and a message StringResource for one transaction detail entry and lets the pair
 * cross a Parcel. Both fields default to a StringResource built from
 * MoveMoneyResources.string.any_string.
 */
package com.brarario.feature.movemoney.viewmodel.activity.viewdata

import android.os.Parcel
import android.os.Parcelable
import com.brarario.feature.movemoney.MoveMoneyResources
import com.brarario.feature.movemoney.helpers.StringResource

data class TransactionDetailProperty(
                                     var titleText: StringResource = StringResource(MoveMoneyResources.string.any_string),
                                     var messageText: StringResource = StringResource(MoveMoneyResources.string.any_string)
                                    ) : Parcelable {
    /**
     * Reads the title before the message, matching the order writeToParcel uses. Changing the
     * order on only one side would swap the two texts on restore.
     */
    constructor(parcel: Parcel) : this(
        StringResource.CREATOR.createFromParcel(parcel),
        StringResource.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        titleText.writeToParcel(dest, flags)
        messageText.writeToParcel(dest, flags)
    }

    /**
     * Android uses this creator to rebuild instances and typed arrays. newArray returns an array
     * of nulls for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<TransactionDetailProperty> {
        override fun createFromParcel(parcel: Parcel): TransactionDetailProperty {
            return TransactionDetailProperty(parcel)
        }

        override fun newArray(size: Int): Array<TransactionDetailProperty?> {
            return arrayOfNulls(size)
        }
    }
}
