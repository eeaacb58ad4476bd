/*
 * Carries the amount field's visibility, text, validation result, optional title and decimal flag,
 * and flattens them into a Parcel. writeToParcel and Creator.createFromParcel must handle the
 * fields in the same order, and CREATOR exposes the reader.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.viewmodel.transfer.amount.AmountValidator

data class AmountFieldViewData(
    val amountFieldVisibility: Boolean,
    val amountValueText: String,
    val amountValidationResult: AmountValidator.ValidationResult,
    val amountTitleText: StringResource?,
    val supportDecimal: Boolean = true
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans travel as ints, 1 for true and 0 for false; the reader treats any nonzero value
        // as true.
        parcel.writeInt(if (amountFieldVisibility) 1 else 0)
        parcel.writeString(amountValueText)
        amountValidationResult.writeToParcel(parcel, flags)
        // A presence flag comes before the nullable title: 0 alone means null, while 1 is followed
        // by the StringResource's own data.
        if (amountTitleText == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            amountTitleText.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (supportDecimal) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AmountFieldViewData> {
        override fun createFromParcel(parcel: Parcel): AmountFieldViewData {
            return AmountFieldViewData(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcelableCreator<AmountValidator.ValidationResult>().createFromParcel(parcel),
                if (parcel.readInt() != 0) StringResource.CREATOR.createFromParcel(parcel) else null,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AmountFieldViewData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AmountFieldViewData> = Creator()
    }
}
