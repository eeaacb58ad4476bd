/*
 * Holds the outcome of an external-account verification request and lets it travel between Android
 * components through a Parcel, alongside kotlinx serialization. Six values are written in a fixed
 * order, with the nested account written inline in the middle. The Creator reads them back in
 * exactly that order.
 */
package com.brarario.feature.movemoney.model.externalaccounts

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class ExternalAccountVerificationStatus(
    val statusCode: String?,
    val statusDesc: String?,
    val accountNumber: String?,
    val account: ExternalAccount,
    val verificationMode: String?,
    val verificationStatus: String?
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(statusCode)
        dest.writeString(statusDesc)
        dest.writeString(accountNumber)
        // The nested account is written inline with no null marker, so reading must call
        // ExternalAccount.CREATOR at this exact position.
        account.writeToParcel(dest, flags)
        dest.writeString(verificationMode)
        dest.writeString(verificationStatus)
    }
    class Creator : Parcelable.Creator<ExternalAccountVerificationStatus> {
        override fun createFromParcel(p: Parcel) = ExternalAccountVerificationStatus(
            p.readString(), p.readString(), p.readString(),
            ExternalAccount.CREATOR.createFromParcel(p),
            p.readString(), p.readString()
        )
        override fun newArray(size: Int) = arrayOfNulls<ExternalAccountVerificationStatus?>(size)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExternalAccountVerificationStatus> = Creator()
    }
}
