/*
 * Lists external account failure kinds with a key and a display label, made Parcelable by writing
 * the constant name and restoring it with valueOf.
 */
package com.brarario.feature.movemoney.enums

import android.os.Parcel
import android.os.Parcelable

/**
 * These are the external account verification error types
 */
enum class ExternalAccountErrorType(val key: String, val displayString: String) : Parcelable {
    /**
     * Several entries share a display label; INVOICED_PAYMENT_FAILURE and EXTERNAL_PAYMENT_FAILURE
     * both show "Automatic Payments", so the label alone cannot identify the type.
     */
    EXTERNAL_TRANSFER_FAILURE("EXTERNAL_TRANSFER_FAILURE", "Transfer"),
    EXTERNAL_PAYMENT_FAILURE("EXTERNAL_PAYMENT_FAILURE", "Automatic Payments"),
    INVOICED_PAYMENT_FAILURE("INVOICED_PAYMENT_FAILURE", "Automatic Payments");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExternalAccountErrorType> {
            override fun createFromParcel(parcel: Parcel): ExternalAccountErrorType {
                return ExternalAccountErrorType.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ExternalAccountErrorType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
