/*
 * Holds one account transaction that can be converted both through kotlinx.serialization, with
 * dates and the amount handled by custom serializers, and through an Android Parcel. writeToParcel
 * writes the fields in a fixed order, and Creator.createFromParcel reads them back in that same
 * order, so the two must always change together. The nested details and the boolean flag are each
 * preceded by an int presence marker so that null survives the round trip.
 */
package com.brarario.core.contract.accounts.models

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import app.serialization.BigDecimalSerializer
import app.serialization.DateSerializer
import kotlinx.serialization.Serializable
import java.math.BigDecimal
import java.util.Date

@Serializable
data class Transaction @JvmOverloads constructor(
    val transactionId: String? = null,
    val accountId: String? = null,
    val accountDisplayName: String? = null,
    val accountNumberLastFour: String? = null,
    val description: String? = null,
    val longDescription: String? = null,
    @Serializable(with = DateSerializer::class)
    val cycleDate: Date? = null,
    @Serializable(with = DateSerializer::class)
    val expectedPostingDate: Date? = null,
    @Serializable(with = DateSerializer::class)
    val cardSwipeTimestamp: Date? = null,
    val status: String? = null,
    val transactionType: String? = null,
    val maskedCardNumber: String? = null,
    @Serializable(with = BigDecimalSerializer::class)
    val amount: BigDecimal? = null,
    val enrichedDetails: EnrichedTransactionDetails? = null,
    val imageAvailable: Boolean? = false,
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Transaction> = Creator()
    }

    class Creator : Parcelable.Creator<Transaction> {
        override fun createFromParcel(parcel: Parcel): Transaction {
            // Reads must mirror writeToParcel exactly; one reordered or skipped read shifts every
            // field after it.
            return Transaction(
                transactionId = parcel.readString(),
                accountId = parcel.readString(),
                accountDisplayName = parcel.readString(),
                accountNumberLastFour = parcel.readString(),
                description = parcel.readString(),
                longDescription = parcel.readString(),
                cycleDate = parcel.readSerializable() as Date?,
                expectedPostingDate = parcel.readSerializable() as Date?,
                cardSwipeTimestamp = parcel.readSerializable() as Date?,
                status = parcel.readString(),
                transactionType = parcel.readString(),
                maskedCardNumber = parcel.readString(),
                amount =  parcel.readSerializable() as BigDecimal?,
                enrichedDetails = if (parcel.readInt() == 0) null else parcelableCreator<EnrichedTransactionDetails>().createFromParcel(parcel),
                imageAvailable = if (parcel.readInt() == 0) null else parcel.readInt()  != 0,
            )
        }

        /**
         * Returns an array of the requested size whose slots are all null.
         */
        override fun newArray(size: Int): Array<Transaction?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero reports that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
       return 0;
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(transactionId)
        out.writeString(accountId)
        out.writeString(accountDisplayName)
        out.writeString(accountNumberLastFour)
        out.writeString(description)
        out.writeString(longDescription)
        // writeSerializable also accepts null, and createFromParcel casts each read back to a
        // nullable Date.
        out.writeSerializable(cycleDate)
        out.writeSerializable(expectedPostingDate)
        out.writeSerializable(cardSwipeTimestamp)
        out.writeString(status)
        out.writeString(transactionType)
        out.writeString(maskedCardNumber)
        out.writeSerializable(amount)
        // Marker 0 means null; marker 1 means the details follow, written by their own
        // writeToParcel and read back through parcelableCreator.
        if (enrichedDetails == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            enrichedDetails?.writeToParcel(out, flags)
        }
        // Presence marker, then the flag stored as an int
        if (imageAvailable == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // For true the parcel gets 1, 1; for false it gets 1, 0; for null it gets a single 0,
            // which createFromParcel restores as null rather than the false default.
            out.writeInt(if (imageAvailable!!) 1 else 0)
        }
    }

}
