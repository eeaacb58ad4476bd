/*
 * Holds riskToken, transactionId and an optional riskScore, usable with kotlinx serialization and
 * Android Parcels. The write and read paths must match in order: two strings, an int presence
 * flag, then the score only when the flag is 1.
 */
package com.brarario.core.preconditions.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class RiskAnalyzeResponseBody(
    val riskToken: String? = null,
    val transactionId: String? = null,
    val riskScore: Int? = null
): Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(riskToken)
        dest.writeString(transactionId)
        // A presence flag precedes the optional score
        if (riskScore == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(riskScore)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RiskAnalyzeResponseBody> = Creator()
    }

    class Creator : Parcelable.Creator<RiskAnalyzeResponseBody> {
        override fun createFromParcel(parcel: Parcel): RiskAnalyzeResponseBody {
            return RiskAnalyzeResponseBody(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Returns nulls for the caller to fill.
         */
        override fun newArray(size: Int): Array<RiskAnalyzeResponseBody?> {
            return arrayOfNulls(size)
        }
    }
}
