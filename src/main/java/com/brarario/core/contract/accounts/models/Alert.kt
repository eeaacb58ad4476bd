/*
 * Passes an alert record between Android components by writing its fields into a Parcel and
 * rebuilding them in the same order. It is also marked for kotlinx.serialization. The writer and
 * the CREATOR's reader form one sequential layout: five required strings, the string list, two
 * nullable strings, the read flag, then each nullable field behind a presence int. Nested
 * products, transactions and the account are handled by their own parcel writers and creators.
 * Adding, removing or reordering a field means changing both sides together, or every later read
 * falls out of step.
 */
package com.brarario.core.contract.accounts.models

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Alert(
    val type: String,
    val id: String,
    val title: String,
    val text: String,
    val sentDate: String,
    val actions: List<String>?,
    val actionTaken: String?,
    val actionTakenDate: String?,
    val read: Boolean,
    val expired: Boolean?,
    val actionable: Boolean?,
    val products: List<AlertProduct>?,
    val fraudTransactions: List<AlertFraudTransaction>?,
    val wireTransactions: List<WireTransaction>?,
    val account: Account?,
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * up a Parcelable's creator.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Alert> {

            // Reads fields in exactly the order writeToParcel wrote them. The first five use !!
            // because they are written from non-null properties, and a null read there throws
            // NullPointerException.
            override fun createFromParcel(parcel: Parcel) = Alert(
                type = parcel.readString()!!,
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                text = parcel.readString()!!,
                sentDate = parcel.readString()!!,
                actions = parcel.createStringArrayList(),
                actionTaken = parcel.readString(),
                actionTakenDate = parcel.readString(),
                read = parcel.readInt() != 0,
                expired = when (parcel.readInt()) {
                    // A 0 presence flag means null, and no value int follows. Any other flag means
                    // one more int holds the boolean: flag 1 followed by 0 gives false.
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                actionable = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                products = when (parcel.readInt()) {
                    0 -> null
                    else -> mutableListOf<AlertProduct>().apply {
                        // The element count is read first, then that many elements are decoded
                        // back to back. A count of 0 gives an empty list, not null.
                        repeat(parcel.readInt()) { this += parcelableCreator<AlertProduct>().createFromParcel(parcel) }
                    }
                },
                fraudTransactions = when (parcel.readInt()) {
                    0 -> null
                    else -> mutableListOf<AlertFraudTransaction>().apply {
                        repeat(parcel.readInt()) { this += parcelableCreator<AlertFraudTransaction>().createFromParcel(parcel) }
                    }
                },
                wireTransactions = when (parcel.readInt()) {
                    0 -> null
                    else -> mutableListOf<WireTransaction>().apply {
                        repeat(parcel.readInt()) { this += parcelableCreator<WireTransaction>().createFromParcel(parcel) }
                    }
                },
                account = when (parcel.readInt()) {
                    0 -> null
                    else -> Account.CREATOR.createFromParcel(parcel)
                }
            )

            // Used when unparceling arrays of this type, and every slot starts as null.
            override fun newArray(size: Int) = arrayOfNulls<Alert>(size)
        }
    }

    /**
     * 0 reports that the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeString(sentDate)
        // A null list is written with length -1, which createStringArrayList turns back into null,
        // so actions needs no separate presence flag.
        parcel.writeStringList(actions)
        parcel.writeString(actionTaken)
        parcel.writeString(actionTakenDate)
        // Booleans are written as ints, 1 for true and 0 for false, to match the != 0 test on the
        // read side.
        parcel.writeInt(if (read) 1 else 0)
        when (expired) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(if (expired) 1 else 0)
            }
        }
        when (actionable) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(if (actionable) 1 else 0)
            }
        }
        // Each list is laid out as a presence flag, an element count, then each element's own
        // parcel data. Three products are written as 1, 3, then three records.
        when (products) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(products.size)
                products.forEach { it.writeToParcel(parcel, flags) }
            }
        }
        when (fraudTransactions) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(fraudTransactions.size)
                fraudTransactions.forEach { it.writeToParcel(parcel, flags) }
            }
        }
        when (wireTransactions) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(wireTransactions.size)
                wireTransactions.forEach { it.writeToParcel(parcel, flags) }
            }
        }
        // The account record follows its flag with no length, so Account.CREATOR must read exactly
        // what account.writeToParcel wrote.
        when (account) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                account.writeToParcel(parcel, flags)
            }
        }
    }
}
