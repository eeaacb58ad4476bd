/*
 * Carries one transaction record across Android process and component boundaries by implementing
 * Parcelable by hand. writeToParcel flattens every property into a Parcel in a fixed sequence. The
 * CREATOR companion rebuilds the object by reading that same sequence back, so the two lists must
 * stay in lockstep. Nullable enums, Booleans and the nested ZelleDisplayDetails are preceded by an
 * int presence flag. Strings rely on the Parcel's own null handling, and the two BigDecimal
 * amounts go through Java serialization. Adding, removing or reordering a property needs the same
 * change in both methods.
 */
package com.brarario.core.contract.dto

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

/**
 * All thirty-three properties are nullable, so a partly filled record can still be parcelled. The
 * generated equals compares every value, including BigDecimal, whose equals also compares scale,
 * so an amount of 1.0 and one of 1.00 make two records unequal.
 */
data class ZelleTransaction(
    val type: ZelleType?,
    val activityType: ZelleActivityType?,
    val created: String?,
    val id: String?,
    val requestId: String?,
    val status: ZellePaymentStatus?,
    val subStatus: ZellePaymentStatus?,
    val displayStatus: String?,
    val senderToken: String?,
    val senderName: String?,
    val amount: BigDecimal?,
    val recipientToken: String?,
    val recipientFirstName: String?,
    val recipientLastName: String?,
    val recipientBusinessName: String?,
    val recipientManualAccept: Boolean?,
    val memo: String?,
    val expedited: Boolean?,
    val expirationDate: String?,
    val errorStatus: ZellePaymentErrorStatus?,
    val failureDescription: String?,
    val declineMemo: String?,
    val paymentRequestId: String?,
    val paymentFee: BigDecimal?,
    val initiationTime: String?,
    val updated: String?,
    val accountType: String?,
    val displayAccountNumber: String?,
    val eventId: String?,
    val token: String?,
    val responderFirstName: String?,
    val responderLastName: String?,
    val displayDetails: ZelleDisplayDetails?
) : Parcelable {

    /**
     * Returning 0 declares no special object kinds in the flattened form.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the object to the given parcel.
     * Handles nullable fields by writing a flag indicating presence and then the value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // type
        if (type == null) {
            // A lone 0 flag marks null and nothing else is written for this property, so the
            // reader must check the flag before it reads a name.
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Enums are stored by constant name rather than ordinal, and the reader turns the name
            // back with valueOf, which throws when the name matches no constant.
            out.writeString(type.name)
        }

        // activityType
        if (activityType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(activityType.name)
        }

        // created
        out.writeString(created)

        // id
        out.writeString(id)

        // requestId
        out.writeString(requestId)

        // status
        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(status.name)
        }

        // subStatus
        if (subStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(subStatus.name)
        }

        // displayStatus
        out.writeString(displayStatus)

        // senderToken
        out.writeString(senderToken)

        // senderName
        out.writeString(senderName)

        // amount
        out.writeSerializable(amount)

        // recipientToken
        out.writeString(recipientToken)

        // recipientFirstName
        out.writeString(recipientFirstName)

        // recipientLastName
        out.writeString(recipientLastName)

        // recipientBusinessName
        out.writeString(recipientBusinessName)

        // recipientManualAccept
        if (recipientManualAccept == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Booleans take two ints: null writes 0, false writes 1 then 0, and true writes 1 then
            // 1. The reader treats any nonzero second int as true.
            out.writeInt(if (recipientManualAccept) 1 else 0)
        }

        // memo
        out.writeString(memo)

        // expedited
        if (expedited == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (expedited) 1 else 0)
        }

        // expirationDate
        out.writeString(expirationDate)

        // errorStatus
        if (errorStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(errorStatus.name)
        }

        // failureDescription
        out.writeString(failureDescription)

        // declineMemo
        out.writeString(declineMemo)

        // paymentRequestId
        out.writeString(paymentRequestId)

        // paymentFee
        out.writeSerializable(paymentFee)

        // initiationTime
        out.writeString(initiationTime)

        // updated
        out.writeString(updated)

        // accountType
        out.writeString(accountType)

        // displayAccountNumber
        out.writeString(displayAccountNumber)

        // eventId
        out.writeString(eventId)

        // token
        out.writeString(token)

        // responderFirstName
        out.writeString(responderFirstName)

        // responderLastName
        out.writeString(responderLastName)

        // displayDetails
        if (displayDetails == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested object writes its fields inline with no class name and passes the same
            // flags on. The reader therefore has to call the ZelleDisplayDetails creator directly
            // instead of a generic readParcelable.
            displayDetails.writeToParcel(out, flags)
        }
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that the Parcelable
     * framework looks up on the class.
     */
    companion object CREATOR : Parcelable.Creator<ZelleTransaction> {
        override fun createFromParcel(parcel: Parcel): ZelleTransaction {
            // Named arguments are evaluated left to right as written, so this list is the read
            // order and must mirror writeToParcel. Each conditional consumes its flag int first,
            // then reads the value only when the flag is 1. Strings come straight from readString,
            // which gives back null where null was written.
            return ZelleTransaction(
                type = if (parcel.readInt() == 0) null else ZelleType.valueOf(parcel.readString()!!),
                activityType = if (parcel.readInt() == 0) null else ZelleActivityType.valueOf(parcel.readString()!!),
                created = parcel.readString(),
                id = parcel.readString(),
                requestId = parcel.readString(),
                status = if (parcel.readInt() == 0) null else ZellePaymentStatus.valueOf(parcel.readString()!!),
                subStatus = if (parcel.readInt() == 0) null else ZellePaymentStatus.valueOf(parcel.readString()!!),
                displayStatus = parcel.readString(),
                senderToken = parcel.readString(),
                senderName = parcel.readString(),
                amount = parcel.readSerializable() as BigDecimal?,
                recipientToken = parcel.readString(),
                recipientFirstName = parcel.readString(),
                recipientLastName = parcel.readString(),
                recipientBusinessName = parcel.readString(),
                recipientManualAccept = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                memo = parcel.readString(),
                expedited = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                expirationDate = parcel.readString(),
                errorStatus = if (parcel.readInt() == 0) null else ZellePaymentErrorStatus.valueOf(parcel.readString()!!),
                failureDescription = parcel.readString(),
                declineMemo = parcel.readString(),
                paymentRequestId = parcel.readString(),
                paymentFee = parcel.readSerializable() as BigDecimal?,
                initiationTime = parcel.readString(),
                updated = parcel.readString(),
                accountType = parcel.readString(),
                displayAccountNumber = parcel.readString(),
                eventId = parcel.readString(),
                token = parcel.readString(),
                responderFirstName = parcel.readString(),
                responderLastName = parcel.readString(),
                displayDetails = if (parcel.readInt() == 0) null else parcelableCreator<ZelleDisplayDetails>().createFromParcel(
                    parcel
                ),
            )
        }

        /**
         * Returns an array of the requested length with every slot null, for the framework to fill
         * when it reads arrays of this type.
         */
        override fun newArray(size: Int): Array<ZelleTransaction?> {
            return arrayOfNulls(size)
        }
    }
}
