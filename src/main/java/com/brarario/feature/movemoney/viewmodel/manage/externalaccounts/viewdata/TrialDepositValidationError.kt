/*
 * Enumerates the two trial deposit input errors and parcels each one as its constant name, so
 * reading it back rebuilds it through valueOf.
 */
package com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.viewdata

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents the validation errors for the Trial Deposits input fields.
 * See [TrialDepositValidationViewData].
 * */
@Suppress("unused")
enum class TrialDepositValidationError : Parcelable {
    TRIAL_DEPOSIT_ONE_INVALID,
    TRIAL_DEPOSIT_TWO_INVALID;

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TrialDepositValidationError> {
            // A name that matches no constant makes valueOf throw IllegalArgumentException, and a
            // null string fails the !! check.
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<TrialDepositValidationError>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}
