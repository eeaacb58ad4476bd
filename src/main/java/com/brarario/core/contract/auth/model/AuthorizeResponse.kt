package com.brarario.core.contract.auth.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * The authorization result inside a sign-in flow answer: the authorization code to exchange for
 * tokens.
 */
@Serializable
data class AuthorizeResponse(
    val code: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<AuthorizeResponse> {
        override fun createFromParcel(parcel: Parcel): AuthorizeResponse = AuthorizeResponse(parcel.readString())

        override fun newArray(size: Int): Array<AuthorizeResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthorizeResponse> = Creator()
    }
}
