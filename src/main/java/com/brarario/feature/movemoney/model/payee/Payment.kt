/*
 * Payment holds one payee payment record that can be converted with kotlinx serialization, using
 * custom serializers for the amount and the dates, and can be written to an Android Parcel by
 * hand. writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads them
 * back in exactly that order. Any field added, removed or moved must change in both places, or
 * every later value is read from the wrong position. Strings and the Java-serialized amount and
 * dates carry their own null, so they need no presence flag.
 */
package com.brarario.feature.movemoney.model.payee

import android.os.Parcel
import android.os.Parcelable
import app.serialization.BigDecimalSerializer
import app.serialization.LocalDateSerializer
import java.math.BigDecimal
import java.time.LocalDate
import kotlinx.serialization.Serializable

@Serializable
data class Payment (
    val id: String?,
    val payeeId: String?,
    val payeeNickname: String?,
    @Serializable(with = BigDecimalSerializer::class)
    val amount: BigDecimal?,
    @Serializable(with = LocalDateSerializer::class)
    val dueDate: LocalDate?,
    val recurringId: String?,
    val memo: String?,
    val frequency: String?,
    val numberOfTransactions: Int?,
    val numberOfRemainingPayments: Int?,
    @Serializable(with = LocalDateSerializer::class)
    val endDate: LocalDate?,
    @Serializable(with = LocalDateSerializer::class)
    val clearedDate: LocalDate?,
    val processingStatus: String?,
    val billingRule: BillingRule?,
    val pending: Boolean?,
    val confirmationNumber: String?,
    val checkNumber: String?,
    val editable: Boolean?,
    val cancelable: Boolean?,
    val inProcess: Boolean?
): Parcelable{
    // Nullable numbers, booleans and the billing rule are preceded by a presence flag: 0 for null, 1 otherwise.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(payeeId)
        dest.writeString(payeeNickname)
        // BigDecimal and LocalDate are java.io.Serializable, so writeSerializable stores them, and
        // a null value, without a flag; the reader casts the result back to the nullable type.
        dest.writeSerializable(amount)
        dest.writeSerializable(dueDate)
        dest.writeString(recurringId)
        dest.writeString(memo)
        dest.writeString(frequency)
        // For example, 12 transactions are written as 1 then 12, while null is written as a single
        // 0, and the reader then skips the second readInt.
        if (numberOfTransactions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(numberOfTransactions)
        }
        if (numberOfRemainingPayments == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(numberOfRemainingPayments)
        }
        dest.writeSerializable(endDate)
        dest.writeSerializable(clearedDate)
        dest.writeString(processingStatus)
        if (billingRule == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The billing rule writes its fields inline at this position, so BillingRule's own
            // write and its CREATOR's read must consume the same values in the same order.
            billingRule.writeToParcel(dest, flags)
        }
        if (pending == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A Parcel int stands in for the boolean: false with a flag is written as 1, 0, and
            // the reader's readInt() != 0 turns it back into false.
            dest.writeInt(if (pending) 1 else 0)
        }
        dest.writeString(confirmationNumber)
        dest.writeString(checkNumber)
        if (editable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (editable) 1 else 0)
        }
        if (cancelable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (cancelable) 1 else 0)
        }
        if (inProcess == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (inProcess) 1 else 0)
        }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Payment>{
        override fun createFromParcel(parcel: Parcel): Payment {
            // Kotlin evaluates named arguments in the order they are written, so this argument
            // order is the read order and must match writeToParcel.
            return Payment(
                id = parcel.readString(),
                payeeId = parcel.readString(),
                payeeNickname = parcel.readString(),
                amount = parcel.readSerializable() as BigDecimal?,
                dueDate = parcel.readSerializable() as LocalDate?,
                recurringId = parcel.readString(),
                memo = parcel.readString(),
                frequency = parcel.readString(),
                numberOfTransactions = if (parcel.readInt() == 0) null else parcel.readInt(),
                numberOfRemainingPayments = if (parcel.readInt() == 0) null else parcel.readInt(),
                endDate = parcel.readSerializable() as LocalDate?,
                clearedDate = parcel.readSerializable() as LocalDate?,
                processingStatus = parcel.readString(),
                billingRule = if (parcel.readInt() == 0) null else BillingRule.CREATOR.createFromParcel(parcel),
                pending = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                confirmationNumber = parcel.readString(),
                checkNumber = parcel.readString(),
                editable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                cancelable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                inProcess = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * The Parcelable contract requires this so the framework can build typed arrays, with each
         * slot starting as null.
         */
        override fun newArray(size: Int): Array<Payment?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Payment> = Creator()
    }
}
