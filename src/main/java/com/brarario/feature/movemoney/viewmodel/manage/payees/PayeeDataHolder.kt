package com.brarario.feature.movemoney.viewmodel.manage.payees

import android.os.Parcel
import android.os.Parcelable

import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolder
import com.brarario.feature.movemoney.model.payee.Payee

/**
 * Represents a payee to be used in a recycler view.
 * @property payee a [Payee] to be displayed
 * */
class PayeeDataHolder(val payee: Payee): MoveMoneyDataHolder() {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PayeeDataHolder> {
            override fun createFromParcel(parcel: Parcel) =
                PayeeDataHolder(Payee.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int) = arrayOfNulls<PayeeDataHolder>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Only the payee's fields are written, with no marker for the holder type, so the reader must
     * already know to use this CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        payee.writeToParcel(dest, flags)
    }
}
