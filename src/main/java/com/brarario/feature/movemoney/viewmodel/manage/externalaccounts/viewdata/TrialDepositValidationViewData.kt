/*
 * Carries trial deposit validation state through a Parcel as an alert flag plus a set of errors.
 * writeToParcel and CREATOR must keep the same order: the flag first, then a count, then each
 * error's name.
 */
package com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.viewdata

import android.os.Parcel
import android.os.Parcelable

/**
 * Validation data used by trial deposit screens.
 *
 * @property showAlert Whether to show the info alert box or not
 * @property validationErrors A Set containing [TrialDepositValidationError]s.
 * */
data class TrialDepositValidationViewData(
    val showAlert: Boolean,
    val validationErrors: Set<TrialDepositValidationError>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TrialDepositValidationViewData> {
            override fun createFromParcel(parcel: Parcel) = TrialDepositValidationViewData(
                parcel.readInt() != 0,
                linkedSetOf<TrialDepositValidationError>().apply {
                    // The count tells how many error names follow, and the linked set keeps them
                    // in their written order.
                    repeat(parcel.readInt()) {
                        add(TrialDepositValidationError.CREATOR.createFromParcel(parcel))
                    }
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<TrialDepositValidationViewData>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The Boolean is written as 1 or 0 because the read side treats any nonzero int as
            // true.
            writeInt(if (showAlert) 1 else 0)
            writeInt(validationErrors.size)
            validationErrors.forEach { it.writeToParcel(this, flags) }
        }
    }
}
