/*
 * Defines activity kinds, each with a wire key and a display label. JSON goes through
 * ActivityTypeSerializer, while Parcel round-trips carry the constant's name rather than its key.
 */
package com.brarario.feature.movemoney.enums

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable(with = ActivityTypeSerializer::class)
enum class ActivityType(val key: String, val displayString: String) : Parcelable {

    INTERNAL_TRANSFER("INTERNAL_TRANSFER", "Transfer"),
    EXTERNAL_TRANSFER("EXTERNAL_TRANSFER", "Transfer"),
    INVOICED_PAYMENT("INVOICED_PAYMENT", "Automatic Payments"),
    BILLPAY("BILLPAY", "Bill Payment"),
    WEB_PAYMENTS("WEB_PAYMENTS", "Payment"),
    GOALS("GOALS", "Transfer"),
    UNKNOWN("UNKOWN", "UNKNOWN");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the constant name is written, and createFromParcel reads it back with valueOf, so
        // renaming a constant makes parcels written before the rename fail to restore.
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActivityType> {
            override fun createFromParcel(parcel: Parcel): ActivityType {
                return ActivityType.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ActivityType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
