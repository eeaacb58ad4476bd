/*
 * Bundles a customer's payment data (accounts, pending and recent transactions, payment profiles,
 * recipients, tokens, the customer and a minor-owner flag) and writes it to a Parcel by hand.
 * writeToParcel and createFromParcel must visit the fields in the same order. Each nullable field
 * is preceded by an int flag, and lists go through the private writeItems and readItems helpers.
 * The customer is written with no flag because it cannot be null.
 */
package com.brarario.core.contract.dto

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

data class Profile(val eligibleAccounts: List<ZelleAccount>?,
                   val pendingActivity: List<ZelleTransaction>?,
                   val pendingRequests: List<ZelleTransaction>?,
                   val paymentProfile: ZellePaymentProfile?,
                   val paymentProfiles: List<ZellePaymentProfile>?,
                   val recentActivity: List<ZelleTransaction>?,
                   val recentRecipients: List<ZelleRecipient>?,
                   val tokens: List<ZelleCustomerToken>?,
                   val customer: ZelleCustomer,
                   var isMinorOwner: Boolean?):Parcelable{

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // A null list is written as a single 0, which readItems reads back as null; an empty
            // list is written as 1, 0 and comes back as an empty list, not null.
            eligibleAccounts?.let { writeItems(it, flags) } ?: writeInt(0)
            pendingActivity?.let { writeItems(it, flags) } ?: writeInt(0)
            pendingRequests?.let { writeItems(it, flags) } ?: writeInt(0)
            paymentProfile?.let { writeInt(1); it.writeToParcel(parcel, flags) } ?: writeInt(0)
            paymentProfiles?.let { writeItems(it, flags) } ?: writeInt(0)
            recentActivity?.let { writeItems(it, flags) } ?: writeInt(0)
            recentRecipients?.let { writeItems(it, flags) } ?: writeInt(0)
            tokens?.let { writeItems(it, flags) } ?: writeInt(0)
            customer.writeToParcel(parcel, flags)
            // Two ints encode the nullable Boolean: null gives 0, true gives 1, 1 and false gives
            // 1, 0.
            isMinorOwner?.let { writeInt(1); writeInt(if (it) 1 else 0) } ?: writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Profile> {
        override fun createFromParcel(parcel: Parcel): Profile {
            // Each argument consumes its own part of the Parcel, so the argument order here must
            // exactly match the write order in writeToParcel.
            return Profile(
                parcel.readItems(parcelableCreator<ZelleAccount>()),
                parcel.readItems(ZelleTransaction.CREATOR),
                parcel.readItems(ZelleTransaction.CREATOR),
                if (parcel.readInt() == 0) null else ZellePaymentProfile.CREATOR.createFromParcel(parcel),
                parcel.readItems(ZellePaymentProfile.CREATOR),
                parcel.readItems(ZelleTransaction.CREATOR),
                parcel.readItems(ZelleRecipient.CREATOR),
                parcel.readItems(parcelableCreator<ZelleCustomerToken>()),
                parcelableCreator<ZelleCustomer>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<Profile?> {
            return arrayOfNulls(size)
        }

        // Writes a presence flag, the item count and then each item.
        private fun Parcel.writeItems(items: List<Parcelable>, flags: Int) {
            writeInt(1)
            writeInt(items.size)
            items.forEach { it.writeToParcel(this, flags) }
        }

        // Reads a list written by writeItems; a zero presence flag means null.
        private fun <T> Parcel.readItems(creator: Parcelable.Creator<T>): ArrayList<T>? {
            // For a list of two transactions the Parcel holds 1, 2 and then both items; this reads
            // the 1, then the size 2, and loops twice.
            if (readInt() == 0) return null
            val size = readInt()
            val items = ArrayList<T>(size)
            var index = 0
            while (index != size) {
                items.add(creator.createFromParcel(this))
                index++
            }
            return items
        }
    }
}
