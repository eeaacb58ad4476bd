/*
 * Holds the reply to starting authentication as a serializable data class whose fields all default
 * to null, and carries it across Android Parcels by hand. writeToParcel flattens the fields in
 * declaration order, and the nested Creator rebuilds them by reading the same sequence back, so
 * the two must be changed together. CREATOR is the entry point the Android framework uses to
 * rebuild the object.
 */
package com.brarario.core.contract.auth.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class InitiateAuthResponse(
    val id: String? = null,
    val pluginTypeId: String? = null,
    val status: PingStatus? = null,
    val showRememberMyUsername: Boolean? = null,
    val showThisIsMyDevice: Boolean? = null,
    val thisIsMyDeviceSelected: Boolean? = null,
    val showCaptcha: Boolean? = null,
    val rememberMyUsernameSelected: Boolean? = null,
    val authorizeResponse: AuthorizeResponse? = null,
) : Parcelable {

    /**
     * Each nullable field after the two strings is written as a presence int (0 for null, 1 for
     * set) and then its value only when set, so showCaptcha = false writes 1 then 0, while null
     * writes a single 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(pluginTypeId)
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is stored by name rather than ordinal, so the reader's valueOf matches it
            // by name; on read, a name unknown to PingStatus throws IllegalArgumentException.
            parcel.writeString(status.name)
        }
        if (showRememberMyUsername == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (showRememberMyUsername) 1 else 0)
        }
        if (showThisIsMyDevice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (showThisIsMyDevice) 1 else 0)
        }
        if (thisIsMyDeviceSelected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (thisIsMyDeviceSelected) 1 else 0)
        }
        if (showCaptcha == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (showCaptcha) 1 else 0)
        }
        if (rememberMyUsernameSelected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (rememberMyUsernameSelected) 1 else 0)
        }
        if (authorizeResponse == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object's own fields go inline right after the flag, and
            // AuthorizeResponse.CREATOR must read back exactly those.
            authorizeResponse.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<InitiateAuthResponse> {
        override fun createFromParcel(parcel: Parcel): InitiateAuthResponse {
            // The arguments are positional and follow the write order, and each flag decides
            // whether the next value is read at all, which keeps the read position aligned.
            return InitiateAuthResponse(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else PingStatus.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() != 0) AuthorizeResponse.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<InitiateAuthResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InitiateAuthResponse> = Creator()
    }
}
