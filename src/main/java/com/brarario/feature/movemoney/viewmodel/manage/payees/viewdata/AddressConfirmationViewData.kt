/*
 * Holds a payee's current address together with a recommended address so the pair can travel
 * through a Parcel. writeToParcel writes currentAddress and then recommendedAddress, and CREATOR
 * reads two PayeeAddress values back in that same order, so the two sides must change together.
 */
package com.brarario.feature.movemoney.viewmodel.manage.payees.viewdata

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.brarario.feature.movemoney.model.payee.PayeeAddress

data class AddressConfirmationViewData(
    val currentAddress: PayeeAddress,
    val recommendedAddress: PayeeAddress
) : Parcelable {
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<AddressConfirmationViewData> {
            // Each read goes through the Parcelize creator for PayeeAddress, and the first value
            // read becomes currentAddress.
            override fun createFromParcel(parcel: Parcel) = AddressConfirmationViewData(
                parcelableCreator<PayeeAddress>().createFromParcel(parcel),
                parcelableCreator<PayeeAddress>().createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<AddressConfirmationViewData>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        currentAddress.writeToParcel(dest, flags)
        recommendedAddress.writeToParcel(dest, flags)
    }
}
