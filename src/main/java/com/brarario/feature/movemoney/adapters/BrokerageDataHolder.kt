/*
 * Wraps a `Brokerage` so it can travel as a `MoveMoneyDataHolder` and be written to a parcel.
 * Writing and reading both go entirely through the parcelize-generated `Brokerage` creator, so the
 * wrapper itself adds no fields to the parcel.
 */
package com.brarario.feature.movemoney.adapters

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.brarario.feature.movemoney.model.externalaccounts.Brokerage
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolder

/**
 * A data holder for a [Brokerage]
 * @param brokerage a Brokerage data object
 */
class BrokerageDataHolder(val brokerage: Brokerage) : MoveMoneyDataHolder() {
    /**
     * Reads back exactly what `writeToParcel` wrote, which is the brokerage alone, so both sides
     * must keep the same format.
     */
    companion object CREATOR: Parcelable.Creator<BrokerageDataHolder> {
        final override fun createFromParcel(parcel: Parcel): BrokerageDataHolder {
            return BrokerageDataHolder(parcelableCreator<Brokerage>().createFromParcel(parcel))
        }

        final override fun newArray(size: Int): Array<out BrokerageDataHolder?>? {
            return arrayOfNulls(size)
        }
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        brokerage.writeToParcel(dest, flags)
    }

    /**
     * Zero means the parcel contains no file descriptors.
     */
    final override fun describeContents(): Int = 0

}
