/*
 * Customer holds a customer's identity strings and lists of emails, phone numbers, addresses and
 * optional accounts, and can be serialized by kotlinx.serialization or passed through an Android
 * Parcel. writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads
 * them back in exactly that order. A change to one side must be mirrored in the other, or every
 * later field is misread.
 */
package com.brarario.feature.preconditionsui.model.addphone

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

@Serializable
data class Customer(
    val uid: String? = null,
    val legalName: String? = null,
    val greetingName: String? = null,
    val emails: List<Email>,
    val phoneNumbers: List<PhoneNumberDTO>,
    val addresses: List<Address>,
    val accounts: List<Account>? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uid)
        dest.writeString(legalName)
        dest.writeString(greetingName)
        // Each list is written as its size followed by its elements
        dest.writeInt(emails.size)
        emails.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(phoneNumbers.size)
        phoneNumbers.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(addresses.size)
        addresses.forEach {
            it.writeToParcel(dest, flags)
        }
        // The nullable list is preceded by a presence flag
        if (accounts == null) {
            // A 0 flag lets the reader tell a null accounts list from an empty one: null writes
            // only 0, while an empty list writes 1 and then a size of 0.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(accounts.size)
            accounts.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Customer> = Creator()
    }

    class Creator : Parcelable.Creator<Customer> {
        override fun createFromParcel(parcel: Parcel): Customer {
            // Each list is rebuilt by reading its count, then calling the element creator that
            // many times, so a list of 2 emails consumes a count and two Email records.
            return Customer(
                uid = parcel.readString(),
                legalName = parcel.readString(),
                greetingName = parcel.readString(),
                emails = mutableListOf<Email>().also { list ->
                    repeat(parcel.readInt()) {
                        list.add(Email.CREATOR.createFromParcel(parcel))
                    }
                },
                phoneNumbers = mutableListOf<PhoneNumberDTO>().also { list ->
                    repeat(parcel.readInt()) {
                        list.add(PhoneNumberDTO.CREATOR.createFromParcel(parcel))
                    }
                },
                addresses = mutableListOf<Address>().also { list ->
                    repeat(parcel.readInt()) {
                        // Addresses and accounts are read through parcelableCreator, while emails
                        // and phone numbers use their CREATOR fields directly.
                        list.add(parcelableCreator<Address>().createFromParcel(parcel))
                    }
                },
                accounts = if (parcel.readInt() == 0) {
                    null
                } else {
                    mutableListOf<Account>().also { list ->
                        repeat(parcel.readInt()) {
                            list.add(parcelableCreator<Account>().createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        /**
         * The array starts with every slot null.
         */
        override fun newArray(size: Int): Array<Customer?> {
            return arrayOfNulls(size)
        }
    }
}
