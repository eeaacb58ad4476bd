/*
 * Wraps an external account verification status for kotlinx serialization and Android parcelling,
 * writing nothing of its own, so its parcel form is exactly the status's.
 */
package com.brarario.feature.movemoney.model.externalaccounts

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class AddExternalAccountResponse(
    val externalAccountVerificationStatus: ExternalAccountVerificationStatus,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No header or null marker is written, so the status must be non-null and its CREATOR must
        // read back exactly what this call writes.
        externalAccountVerificationStatus.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AddExternalAccountResponse> {
        override fun createFromParcel(source: Parcel): AddExternalAccountResponse =
            AddExternalAccountResponse(
                externalAccountVerificationStatus = ExternalAccountVerificationStatus.CREATOR.createFromParcel(source),
            )

        override fun newArray(size: Int): Array<AddExternalAccountResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AddExternalAccountResponse> = Creator()
    }
}
