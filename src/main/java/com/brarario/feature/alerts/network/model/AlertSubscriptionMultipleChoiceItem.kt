/*
 * Describes one option of a multiple-choice alert subscription setting, with kotlinx serialization
 * and Android Parcel support. The two nullable Booleans use a presence flag, so one item takes
 * four to six parcel values depending on which of them are null.
 */
package com.brarario.feature.alerts.network.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class AlertSubscriptionMultipleChoiceItem (
    var required: Boolean = false,
    var description: Boolean? = false,
    var type: String,
    var enabled: Boolean? = false
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (required) 1 else 0)
        // Nullable Booleans: presence flag, then the value
        if (description == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, description = true is written as 1, 1, while null is written as a
            // single 0.
            parcel.writeInt(if (description!!) 1 else 0)
        }
        // Because type sits between the two nullable pairs, the reader must consume description's
        // optional int before it reads this string.
        parcel.writeString(type)

        if (enabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (enabled!!) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AlertSubscriptionMultipleChoiceItem> {
        override fun createFromParcel(parcel: Parcel): AlertSubscriptionMultipleChoiceItem {
            // Named arguments are evaluated in the order they are written here, and that order
            // must match the write order. The enabled line tests the flag the other way round but
            // decodes the same 0, or 1 followed by a value, encoding as description.
            return AlertSubscriptionMultipleChoiceItem(
                required = parcel.readInt() != 0,
                description = if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                type = parcel.readString()!!,
                enabled = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            )
        }

        override fun newArray(size: Int): Array<AlertSubscriptionMultipleChoiceItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlertSubscriptionMultipleChoiceItem> = Creator()
    }
}
