/*
 * Holds an amount field's text, its optional validation result and whether an error is shown, and
 * packs them into an Android Parcel by hand. writeToParcel writes the fields in a fixed order, and
 * Creator reads them back positionally in that same order, so the two methods must change
 * together.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.amount.amountDetail.data

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.viewmodel.transfer.amount.AmountValidator

data class AmountDetailsAmountFieldViewData(var amountValueText: StringResource,
                                            var amountValueResultText: AmountValidator.ValidationResult?,
                                            var showError: Boolean = true) : Parcelable {

    /**
     * Layout: the text, then a presence int (0 absent, 1 present) with the result only when
     * present, then showError as 1 or 0. Example: a null result with showError false writes the
     * text, 0, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        amountValueText.writeToParcel(dest, flags)
        if (amountValueResultText == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            amountValueResultText!!.writeToParcel(dest, flags)
        }
        dest.writeInt(if (showError) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AmountDetailsAmountFieldViewData> {
        override fun createFromParcel(parcel: Parcel): AmountDetailsAmountFieldViewData {
            // Arguments are evaluated left to right, matching the write order. Any non-zero
            // presence int counts as present, and skipping that int would make the showError read
            // consume the wrong bytes.
            return AmountDetailsAmountFieldViewData(
                    StringResource.CREATOR.createFromParcel(parcel),
                    parcel.readInt().let {
                        if (it == 0) {
                            null
                        } else {
                            parcelableCreator<AmountValidator.ValidationResult>().createFromParcel(parcel)
                        }
                    }, parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AmountDetailsAmountFieldViewData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AmountDetailsAmountFieldViewData> = Creator()
    }
}
