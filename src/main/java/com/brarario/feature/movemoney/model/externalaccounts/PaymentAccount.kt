/*
 * Describes a saved payment account and makes it Parcelable by writing its seven strings in
 * declaration order and reading them back in the same order. displayName picks the label to show
 * for the account.
 */
package com.brarario.feature.movemoney.model.externalaccounts

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class PaymentAccount(
    val id: String,
    val accountType: String,
    val displayAccountNumber: String,
    val accountNickName: String?,
    val institutionName: String,
    val routingNumber: String,
    val accountSetupDate: String?
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(accountType)
        dest.writeString(displayAccountNumber)
        dest.writeString(accountNickName)
        dest.writeString(institutionName)
        dest.writeString(routingNumber)
        dest.writeString(accountSetupDate)
    }
    class Creator : Parcelable.Creator<PaymentAccount> {
        /**
         * Argument order must mirror writeToParcel. The !! calls throw if a required field comes
         * back null. Only the nickname (4th) and the setup date (7th) may be null.
         */
        override fun createFromParcel(p: Parcel) = PaymentAccount(
            p.readString()!!, p.readString()!!, p.readString()!!,
            p.readString(), p.readString()!!, p.readString()!!,
            p.readString()
        )
        override fun newArray(size: Int) = arrayOfNulls<PaymentAccount?>(size)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentAccount> = Creator()
    }
}

fun PaymentAccount.displayName(): String {
    val name = accountNickName
    // A nickname of null, "" or "  " falls back to institutionName. A nickname such as "Savings"
    // is shown as it is.
    return if (name.isNullOrBlank()) institutionName else name
}
