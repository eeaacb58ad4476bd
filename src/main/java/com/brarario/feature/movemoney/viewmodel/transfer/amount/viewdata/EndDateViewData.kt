/*
 * Holds one FTDSListItemDetails for an end-date row and moves it through an Android Parcel. The
 * default item pairs an end_date title with an any_string value. The creator rebuilds the item
 * through the parcelize creator for FTDSListItemDetails.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.brarario.feature.movemoney.MoveMoneyResources
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.generic.FTDSListItemDetails

data class EndDateViewData(
    val endDateListItemDetails: FTDSListItemDetails = FTDSListItemDetails(
        StringResource(MoveMoneyResources.string.end_date),
        StringResource(MoveMoneyResources.string.any_string),
        2131231401,
        false
    )
) : Parcelable {

    /**
     * Only the item's own fields are written, so the creator must read exactly what the item
     * writes, in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        endDateListItemDetails.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EndDateViewData> {
        override fun createFromParcel(parcel: Parcel): EndDateViewData {
            return EndDateViewData(parcelableCreator<FTDSListItemDetails>().createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<EndDateViewData?> {
            return arrayOfNulls(size)
        }
    }

}
