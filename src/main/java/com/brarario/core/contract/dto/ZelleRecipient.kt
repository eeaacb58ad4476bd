/*
 * Holds a Zelle recipient's token, names, business name, thumbnail and activity type, and writes
 * itself to an Android Parcel so it can be passed between components.
 */
package com.brarario.core.contract.dto

import android.os.Parcel
import android.os.Parcelable

data class ZelleRecipient(
     val recipientToken: String?,
     val firstName: String?,
     val lastName: String?,
     val activityType: ZelleMoneyTransactionType? = ZelleMoneyTransactionType.REQUEST,
     val businessName: String?,
     var thumbnail: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(recipientToken)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        // A 0/1 marker comes before the enum name, so a null activity type stays null after the
        // round trip instead of becoming the REQUEST default.
        if (activityType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(activityType.name)
        }
        parcel.writeString(businessName)
        parcel.writeString(thumbnail)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ZelleRecipient> {
        override fun createFromParcel(parcel: Parcel): ZelleRecipient {
            // Fields are read in the order writeToParcel wrote them, so moving a field on one side
            // shifts every later one. A marker of 1 followed by an unknown name makes valueOf
            // throw.
            return ZelleRecipient(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ZelleMoneyTransactionType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ZelleRecipient?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZelleRecipient> = Creator()
    }
}
