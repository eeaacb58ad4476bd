/*
 * Packs a set of payee validation errors and two boolean display flags into a Parcel and rebuilds
 * them. The layout is an int count, then that many PayeeValidationError entries, then showAlert
 * and navigateToError as 1/0 ints, and createFromParcel reads them back in exactly that order.
 */
package com.brarario.feature.movemoney.viewmodel.manage.payees.viewdata

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.brarario.feature.movemoney.enums.PayeeValidationError

import java.util.LinkedHashSet

data class PayeeValidationErrorViewData(
    val validationErrors: Set<PayeeValidationError>,
    val showAlert: Boolean,
    val navigateToError: Boolean
) : Parcelable {
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<PayeeValidationErrorViewData> {
            override fun createFromParcel(parcel: Parcel): PayeeValidationErrorViewData {
                val size = parcel.readInt()
                // A LinkedHashSet keeps the errors in the order they were written, so iteration
                // order survives the round trip; a count of 0 gives an empty set and reads no
                // entries.
                val set = LinkedHashSet<PayeeValidationError>(size)
                repeat(size) {
                    set.add(parcelableCreator<PayeeValidationError>().createFromParcel(parcel))
                }

                return PayeeValidationErrorViewData(
                    set,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<PayeeValidationErrorViewData>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so the reader knows how many entries to read before the flags; with
        // two errors the parcel holds 2, both entries, then the two flags.
        dest.writeInt(validationErrors.size)
        validationErrors.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(if (showAlert) 1 else 0)
        dest.writeInt(if (navigateToError) 1 else 0)
    }
}
