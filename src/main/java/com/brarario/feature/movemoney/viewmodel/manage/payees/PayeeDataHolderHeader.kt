package com.brarario.feature.movemoney.viewmodel.manage.payees

import android.os.Parcel
import android.os.Parcelable

import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolder

/**
 * Represents a header, used to separate payees in the feature.
 * @property headerText a [StringResource] to be displayed in the header.
 * */
class PayeeDataHolderHeader(val headerText: StringResource) : MoveMoneyDataHolder() {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PayeeDataHolderHeader> {
            override fun createFromParcel(parcel: Parcel) =
                PayeeDataHolderHeader(headerText = StringResource.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int) = arrayOfNulls<PayeeDataHolderHeader>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * The parcel holds just the StringResource, with nothing telling it apart from other
     * MoveMoneyDataHolder subclasses, so the reader must pick this CREATOR itself.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        headerText.writeToParcel(dest, flags)
    }
}
