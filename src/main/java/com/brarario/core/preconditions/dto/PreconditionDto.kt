/*
 * Holds one precondition record that can be encoded with kotlinx.serialization or passed between
 * Android components as a Parcelable. writeToParcel writes the fields in declaration order.
 * Nullable ints, the alert list and the access token each get a 0/1 presence flag first, and
 * booleans are written as 1 or 0. CREATOR reads the values back in exactly that order and feeds
 * them positionally to the constructor. Adding, removing or reordering a field therefore means
 * changing the writer, the reader and the parameter order together.
 */
package com.brarario.core.preconditions.dto

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import java.util.ArrayList

@Serializable
data class PreconditionDto(
    val id: String? = null,
    val ordinal: Int? = null,
    val priority: String? = null,
    val type: String? = null,
    val riskScore: Int? = null,
    val isLimited: Boolean = false,
    val riskToken: String? = null,
    val pendingActionResponseType: String? = null,
    val transactionId: String? = null,
    val mfaOptions: List<String>? = null,

    val currentEmailAddress: String? = null,
    val actionableAlerts: List<PreconditionAlert>? = null,
    val isSSO: Boolean = false,
    val access_token: AccessToken? = null

    ) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        // A 0 flag means null, and a 1 flag is followed by the value, so an ordinal of 0 stays
        // distinct from null: ordinal 5 writes 1 then 5.
        if (this.ordinal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.ordinal)
        }
        parcel.writeString(this.priority)
        parcel.writeString(this.type)


        if (this.riskScore == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.riskScore)
        }

        // Booleans become 1 or 0, and the reader treats any nonzero int as true.
        if (this.isLimited) {
            parcel.writeInt(1)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(this.riskToken)
        parcel.writeString(this.pendingActionResponseType)
        parcel.writeString(this.transactionId)
        // Parcel stores a null list as a negative length, which createStringArrayList turns back
        // into null.
        parcel.writeStringList(this.mfaOptions)
        parcel.writeString(this.currentEmailAddress)

        if (this.actionableAlerts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Size followed by each alert's own parcel data, without per-item null markers
            parcel.writeInt(this.actionableAlerts.size)
            for (alert in this.actionableAlerts) {
                alert.writeToParcel(parcel, flags)
            }
        }

        if (this.isSSO) {
            parcel.writeInt(1)
        } else {
            parcel.writeInt(0)
        }
        if (this.access_token == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The token's fields follow the flag inline with no class name, so the reader must
            // already know to use AccessToken.
            this.access_token!!.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreconditionDto> = object : Parcelable.Creator<PreconditionDto> {
            override fun createFromParcel(parcel: Parcel): PreconditionDto {
                // Arguments are positional and must follow both the constructor order and the
                // write order above, or every later read shifts.
                return PreconditionDto(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else {
                        // Reads the count written before the alerts, then that many items, so an
                        // empty list returns as an empty list rather than null.
                        val size = parcel.readInt()
                        val alerts = ArrayList<PreconditionAlert>(size)
                        for (i in 0 until size) {
                            alerts.add(parcelableCreator<PreconditionAlert>().createFromParcel(parcel))
                        }
                        alerts
                    },
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcelableCreator<AccessToken>().createFromParcel(parcel)
                )
            }

            // Entries start null and are filled by the caller.
            override fun newArray(size: Int): Array<PreconditionDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
