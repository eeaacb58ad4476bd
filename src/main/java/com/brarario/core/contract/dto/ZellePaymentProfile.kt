/*
 * Bundles a payment profile's id, status, customer token, account and limits for passing through a
 * Parcel. Each nullable nested object is written as an int presence flag, 0 for absent and 1 for
 * present, followed only when present by the object's own fields, and createFromParcel reads the
 * flags and fields back in the same sequence.
 */
package com.brarario.core.contract.dto

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

data class ZellePaymentProfile(
    val profileId: String?,
    val token: ZelleCustomerToken?,
    val status: String?,
    val paymentAccount: ZelleAccount?,
    val amountLimits: ZelleLimits?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZellePaymentProfile> = object : Parcelable.Creator<ZellePaymentProfile> {
            override fun createFromParcel(source: Parcel): ZellePaymentProfile = ZellePaymentProfile(
                profileId = source.readString(),
                token = if (source.readInt() == 0) null else parcelableCreator<ZelleCustomerToken>().createFromParcel(source),
                status = source.readString(),
                paymentAccount = if (source.readInt() == 0) null else parcelableCreator<ZelleAccount>().createFromParcel(source),
                amountLimits = if (source.readInt() == 0) null else ZelleLimits.CREATOR.createFromParcel(source),
            )

            override fun newArray(size: Int): Array<ZellePaymentProfile?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(profileId)
        if (token == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Writing the nested object inline rather than with writeParcelable stores no class
            // name, so the reader must already know which type sits at each position.
            token.writeToParcel(dest, flags)
        }
        dest.writeString(status)
        if (paymentAccount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            paymentAccount.writeToParcel(dest, flags)
        }
        if (amountLimits == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            amountLimits.writeToParcel(dest, flags)
        }
    }
}
