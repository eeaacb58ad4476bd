/*
 * Holds the title, message and button text for a transfer error dialog, plus an optional button
 * action. Only the three StringResources survive parcelling; after a round trip
 * proceedButtonAction is null, so code reading a restored error must handle the no-action case.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.data

import android.os.Parcel
import android.os.Parcelable
import com.brarario.feature.movemoney.helpers.StringResource
import java.io.Serializable

/**
 * Not a data class, so two instances are equal only if they are the same object.
 */
class TransferError(
    val title: StringResource,
    val message: StringResource,
    val proceedButtonText: StringResource,
    val proceedButtonAction: (() -> Unit)? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The three texts are written in the order title, message, button text, and CREATOR reads
        // them positionally in that order.
        title.writeToParcel(dest, flags)
        message.writeToParcel(dest, flags)
        proceedButtonText.writeToParcel(dest, flags)
        // The action is not parcelled: it is written as a null Serializable and restored as null.
        dest.writeSerializable(null as Serializable?)
    }

    companion object CREATOR : Parcelable.Creator<TransferError> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): TransferError {
            return TransferError(
                StringResource.createFromParcel(parcel),
                StringResource.createFromParcel(parcel),
                StringResource.createFromParcel(parcel),
                parcel.readSerializable() as (() -> Unit)?
            )
        }

        override fun newArray(size: Int): Array<TransferError?> {
            return arrayOfNulls(size)
        }
    }
}
