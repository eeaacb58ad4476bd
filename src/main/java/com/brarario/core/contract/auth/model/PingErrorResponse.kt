/*
 * Models a Ping error reply with an optional status, two optional messages and optional detail
 * entries, and can be encoded to JSON or passed through an Android Parcel. writeToParcel and
 * createFromParcel share a hand-built layout: a 0/1 flag and the status name, two nullable
 * strings, then a 0/1 flag, a count and each PingErrorDetails inline. A change on one side must be
 * mirrored on the other, or every later value is read from the wrong position.
 */
package com.brarario.core.contract.auth.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
class PingErrorResponse(
    val code: PingStatus? = null,
    val message: String? = null,
    val userMessage: String? = null,
    val details: List<PingErrorDetails>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // The status is stored by enum constant name, so both sides must agree on PingStatus
            // names for valueOf to resolve it.
            if (code != null) {
                writeInt(1)
                writeString(code.name)
            } else {
                writeInt(0)
            }
            writeString(message)
            writeString(userMessage)

            if (details != null) {
                writeInt(1)
                // Size followed by each element written directly, without per-item null markers
                writeInt(details.size)
                for (item in details) {
                    item.writeToParcel(this, flags)
                }
            } else {
                writeInt(0)
            }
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
        val CREATOR: Parcelable.Creator<PingErrorResponse> =
            object : Parcelable.Creator<PingErrorResponse> {
                override fun createFromParcel(parcel: Parcel): PingErrorResponse {
                    // valueOf throws IllegalArgumentException if the stored name matches no
                    // PingStatus constant.
                    val status = if (parcel.readInt() != 0) PingStatus.valueOf(parcel.readString()!!) else null
                    val message = parcel.readString()
                    val userMessage = parcel.readString()
                    var list: ArrayList<PingErrorDetails>? = null
                    if (parcel.readInt() != 0) {
                        // Example: a list of two details reads flag 1, count 2, then six strings,
                        // three per entry. A null list leaves only flag 0, while an empty list
                        // gives 1 then 0 and comes back as an empty list, not null.
                        val size = parcel.readInt()
                        list = ArrayList(size)
                        for (i in 0 until size) {
                            list.add(PingErrorDetails.CREATOR.createFromParcel(parcel))
                        }
                    }
                    return PingErrorResponse(status, message, userMessage, list)
                }

                override fun newArray(size: Int): Array<PingErrorResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
