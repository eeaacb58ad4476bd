/*
 * Carries a challenge as an optional id, an optional data string and an optional list of algorithm
 * names, each defaulting to null, for kotlinx serialization and Android parceling.
 */
package com.brarario.core.contract.auth.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class ChallengeResponse(val id:String? = null, val data:String? = null, val algorithms:List<String>? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(data)
        // A null list is written as a negative length, so createStringArrayList below gives back
        // null rather than an empty list; reads must follow this write order.
        out.writeStringList(algorithms)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChallengeResponse> = Creator()
    }

    class Creator : Parcelable.Creator<ChallengeResponse> {
        override fun createFromParcel(parcel: Parcel): ChallengeResponse {
            return ChallengeResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<ChallengeResponse?> {
            return arrayOfNulls(size)
        }
    }
}
