/*
 * Holds the result of a recipient lookup and can be both serialized and passed through Android
 * Parcels by hand-written parceling code. getEnrolledAs builds enrolled-as display text only for
 * matched or name-mismatch statuses, using the first non-empty name field. writeToParcel and
 * Creator.createFromParcel must keep the same field order and flag layout, or reads shift and
 * misparse.
 */
package com.brarario.feature.zelle.model

import android.os.Parcel
import android.os.Parcelable
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.utils.StringResource
import kotlinx.serialization.Serializable

@Serializable
data class MatchedRecipient(
    val statusCode: MatchedRecipientStatus?,
    val token: CustomerToken? = null,
    val hasSeenRecipientNameAlert: Boolean? = false,
    val firstName: String? = "",
    val lastName: String? = "",
    val businessName: String? = "",
    val canReceiveExpeditedPayments: Boolean? = false,
) : Parcelable {
    /**
     * Falls back from first name to last name to business name; e.g. firstName "" and lastName
     * "Lee" gives "Lee", and all null or empty gives "".
     */
    private val enrolledFirst: String
        get() {
            return when {
                !firstName.isNullOrEmpty() -> firstName
                !lastName.isNullOrEmpty() -> lastName
                !businessName.isNullOrEmpty() -> businessName
                else -> ""
            }
        }

    /**
     * Returns null for every other status, including a null statusCode.
     */
    fun getEnrolledAs(): StringResource? {
        return when (statusCode) {
            MatchedRecipientStatus.RECIPIENT_MATCHED, MatchedRecipientStatus.RECIPIENT_NAME_MISMATCH -> {
                StringResource(R.string.enrolled_as, enrolledFirst)
            }

            else -> {
                null
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MatchedRecipient> = Creator()
    }

    class Creator : Parcelable.Creator<MatchedRecipient> {
        override fun createFromParcel(parcel: Parcel): MatchedRecipient {
            // Each read mirrors writeToParcel: a nullable non-string field starts with an int
            // flag, and a zero flag leaves it null rather than its constructor default.
            return MatchedRecipient(
                statusCode = parcel.readInt().takeIf { it != 0 }
                    ?.let { MatchedRecipientStatus.valueOf(parcel.readString()!!) },
                token = parcel.readInt().takeIf { it != 0 }
                    ?.let { CustomerToken.CREATOR.createFromParcel(parcel) },
                hasSeenRecipientNameAlert = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                firstName = parcel.readString(),
                lastName = parcel.readString(),
                businessName = parcel.readString(),
                canReceiveExpeditedPayments = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 }
            )
        }

        override fun newArray(size: Int): Array<MatchedRecipient?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a presence flag (0 = null, 1 = value follows).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Status is written by enum name, so the reader's valueOf depends on constant names, not
        // their order.
        parcel.writeInt(if (statusCode != null) 1 else 0)
        statusCode?.let { parcel.writeString(it.name) }
        if (token == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            token.writeToParcel(parcel, flags)
        }
        if (hasSeenRecipientNameAlert == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A Boolean takes two ints: true writes 1,1, false writes 1,0, and null writes only 0.
            parcel.writeInt(if (hasSeenRecipientNameAlert) 1 else 0)
        }
        // Strings carry no presence flag because Parcel.writeString and readString handle null
        // themselves.
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(businessName)
        if (canReceiveExpeditedPayments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (canReceiveExpeditedPayments) 1 else 0)
        }
    }
}
