/*
 * Carries an OAuth error description and error code that can cross Android process boundaries as a
 * Parcelable and be turned into JSON by kotlinx-serialization. writeToParcel and CREATOR must
 * handle the fields in the same order: error_description first, then error.
 */
package com.brarario.core.contract.auth.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
class OAuthErrorResponse(
    val error_description: String,
    val error: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(error_description)
            writeString(error)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    fun toJson(): String {
        return Json.encodeToString(serializer(), this) // Using kotlinx-serialization JSON
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OAuthErrorResponse> =
            object : Parcelable.Creator<OAuthErrorResponse> {
                // Reads the strings in the order writeToParcel wrote them. Each !! throws if its
                // slot holds null, which writeToParcel never writes because both fields are
                // non-null.
                override fun createFromParcel(parcel: Parcel): OAuthErrorResponse {
                    return OAuthErrorResponse(
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<OAuthErrorResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
