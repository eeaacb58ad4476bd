/*
 * Matches Zelle tokens against device contacts and managed recipients, then copies names,
 * thumbnails and recipient links onto Recipient and ZelleTransaction objects in place.
 * loadContactsFromCursor turns a phone-data cursor into deduplicated Contact entries with
 * formatted tokens. Those lists feed findContactMatch, which the contact link and thumbnail
 * methods use, while findManagedRecipientMatch backs linkManagedRecipientToRecipient. Phone tokens
 * compare by digits with one leading 1 dropped, and other tokens by exact text. Link calls
 * overwrite fields in place, so when several run on the same recipients, the last one decides
 * fields such as Recipient.name.
 */
package com.brarario.feature.zelle.utils

import android.database.Cursor
import android.provider.ContactsContract
import androidx.annotation.VisibleForTesting
import com.dalvenia.mobilebanking.ftbcore.extensions.digitsOnly
import com.dalvenia.mobilebanking.ftbcore.extensions.isPhoneNumber
import com.brarario.feature.zelle.domain.state.ZelleStateData
import com.brarario.feature.zelle.extensions.effectiveToken
import com.brarario.feature.zelle.model.Contact
import com.brarario.feature.zelle.model.ManagedRecipient
import com.brarario.feature.zelle.model.Recipient
import com.brarario.feature.zelle.model.TokenType
import com.brarario.feature.zelle.model.ZelleTransaction
import com.brarario.feature.zelle.model.getFullName

class ContactUtils {
    companion object {
        /**
         * Rows whose MIMETYPE equals this value become MOBILE tokens, and every other row is
         * treated as EMAIL.
         */
        private const val PHONE_MIME_TYPE = "vnd.android.cursor.item/phone_v2"

        /**
         * Reads every row of the cursor into a Contact, and returns an empty list for a null or
         * empty cursor. The number column passes through Formatters.formatToken, so phone-like
         * values are reformatted while others keep their text. A row whose name and formatted
         * token were already seen throws an Error that the catch swallows, so only the first such
         * row is kept. Any other Error raised while reading a row also just skips that row.
         */
        @VisibleForTesting
        fun loadContactsFromCursor(cursor: Cursor?): List<Contact> {
            val contacts: MutableList<Contact> = arrayListOf()
            if (cursor != null) {
                // Columns which will be used when querying the ContactsContract.CommonDataKinds.Phone class
                if (!cursor.moveToFirst()) {
                    return contacts
                }

                val displayNameIndex =
                    cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                val numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                val typeIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.MIMETYPE)
                val thumbnailIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI)

                // Keys join name and token with "||", so the same number saved under two different
                // names yields two contacts.
                val duplicates: MutableList<String> = ArrayList()
                do {
                    try {
                        val name = cursor.getString(displayNameIndex)
                        val token = Formatters.formatToken(cursor.getString(numberIndex))
                        val tokenType = if (cursor.getString(typeIndex) == PHONE_MIME_TYPE) {
                            TokenType.MOBILE
                        } else {
                            TokenType.EMAIL
                        }

                        val thumbnailUrl = cursor.getString(thumbnailIndex)
                        if (!duplicates.contains("$name||$token")) {
                            duplicates.add("$name||$token")
                            val initials = Formatters.getInitials(
                                name.firstName,
                                name.lastName,
                                token
                            )
                            val contact = Contact(name, token, tokenType, initials, thumbnailUrl)
                            contacts.add(contact)

                        } else {
                            throw Error("Contact already loaded")
                        }
                    } catch (e: Error) {}
                } while (cursor.moveToNext())
            }
            return contacts
        }




        /**
         * Returns the first contact, in list order, whose token equals this string. When both
         * tokens pass isPhoneNumber, each is reduced to digits and one leading 1 is dropped, so
         * "+1 (555) 123-4567" and "555-123-4567" both become "5551234567" and match. Otherwise the
         * raw strings must be equal, so emails match only exactly, case included.
         */
        @VisibleForTesting
        fun String.findContactMatch(contacts: List<Contact>): Contact? {
            contacts.forEach { c ->
                var formattedDeviceToken = c.token
                var formattedToken = this

                if (formattedDeviceToken.isPhoneNumber() && formattedToken.isPhoneNumber()) {
                    formattedDeviceToken = formattedDeviceToken.digitsOnly
                    formattedToken = formattedToken.digitsOnly

                    formattedDeviceToken.run {
                        if (first() == '1') {
                            formattedDeviceToken = drop(1)
                        }
                    }
                    formattedToken.run {
                        if (first() == '1') {
                            formattedToken = drop(1)
                        }
                    }
                }
                if (formattedDeviceToken == formattedToken) {
                    return c
                }
            }
            return null
        }

        /**
         * Uses the same comparison as findContactMatch on managed recipients. A recipient with a
         * null token fails the phone check and never equals this non-null string, so it is never
         * returned.
         */
        @VisibleForTesting
        fun String.findManagedRecipientMatch(recipients: List<ManagedRecipient>): ManagedRecipient? {
            recipients.forEach { c ->
                var formattedToken: String? = c.token
                var formattedRecipientToken: String? = this

                if (formattedRecipientToken?.isPhoneNumber() == true && formattedToken?.isPhoneNumber() == true) {
                    formattedToken = formattedToken?.digitsOnly
                    formattedRecipientToken = formattedRecipientToken?.digitsOnly

                    formattedToken?.run {
                        if (first() == '1') {
                            formattedToken = drop(1)
                        }
                    }
                    formattedRecipientToken?.run {
                        if (first() == '1') {
                            formattedRecipientToken = drop(1)
                        }
                    }
                }
                if (formattedToken == formattedRecipientToken) {
                    return c
                }
            }
            return null
        }


        /**
         * The thumbnail comes from the device contact whose token matches, and is null when the
         * managed token is null or no contact matches.
         */
        fun recipientFromManageRecipient(
            manageRecipient: ManagedRecipient,
            contacts: List<Contact>
        ): Recipient {
            return Recipient(
                recipientToken = manageRecipient.token,
                firstName = manageRecipient.firstName,
                lastName = manageRecipient.lastName,
                businessName = manageRecipient.businessName,
                thumbnail = getManagedRecipientThumbnail(manageRecipient, contacts)
            )
        }

        private fun getManagedRecipientThumbnail(
            manageRecipient: ManagedRecipient,
            contacts: List<Contact>
        ): String? {
            return manageRecipient.token?.findContactMatch(contacts)?.thumbnail
        }

        /**
         * A null recipients list does nothing, and a null contacts list matches nothing. On a
         * match, thumbnail and name are overwritten, even by a null thumbnail, while firstName is
         * filled from the display name only when it was null.
         */
        fun linkContactToRecipient(contacts: List<Contact>?, recipients: List<Recipient>?) {
            recipients?.forEach { recipient ->
                val contact: Contact? = recipient.recipientToken?.findContactMatch(contacts.orEmpty())
                contact?.let {
                    recipient.thumbnail = it.thumbnail
                    recipient.name = it.displayName
                    if (recipient.firstName == null) recipient.firstName = it.displayName
                }
            }
        }

        /**
         * Overwrites name, firstName, lastName and businessName of each matched recipient, copying
         * nulls as well, so a match replaces any names set earlier by linkContactToRecipient.
         */
        fun linkManagedRecipientToRecipient(
            managedRecipients: List<ManagedRecipient>,
            recipients: List<Recipient>?,
        ) {
            recipients?.forEach { recipient ->
                val managedRecipient: ManagedRecipient? =
                    recipient.recipientToken?.findManagedRecipientMatch(
                        managedRecipients
                    )
                managedRecipient?.let {
                    recipient.name = it.getFullName()
                    recipient.firstName = it.firstName
                    recipient.lastName = it.lastName
                    recipient.businessName = it.businessName
                }
            }
        }

        /**
         * Transactions whose contactMethod matches no contact keep their current thumbnail and
         * deviceContactName.
         */
        fun linkContactToTransaction(
            contacts: List<Contact>,
            transactions: List<ZelleTransaction>,
        ) {
            transactions.forEach { transaction ->
                val contact = transaction.contactMethod.findContactMatch(contacts)
                contact?.let {
                    transaction.thumbnail = it.thumbnail
                    transaction.deviceContactName = it.displayName
                }
            }
        }

        /**
         * Sets managedRecipient on each transaction, and on each of its requests, from the
         * zelleState lookup by effectiveToken. The field is assigned even when the lookup returns
         * null, so an earlier link is cleared rather than kept.
         */
        fun linkManagedRecipientsToTrans(
            transactions: List<ZelleTransaction>,
            zelleState: ZelleStateData,
        ) {
            transactions.forEach {
                val managedRecipient: ManagedRecipient? =
                    zelleState.managedRecipient(it.effectiveToken)
                it.managedRecipient = managedRecipient

                it.requests?.let { list ->
                    if (!list.isNullOrEmpty()) {
                        list.forEach {
                            val managedRecipient: ManagedRecipient? =
                                zelleState.managedRecipient(it.effectiveToken)
                            it.managedRecipient = managedRecipient
                        }
                    }
                }
            }

        }
        /**
         * Joins every element but the last with single spaces, trimming each and skipping blanks,
         * so ["Mary", " Ann ", "Smith"] gives "Mary Ann". A single element is returned trimmed,
         * and an empty array or an all-blank result gives null.
         */
        fun getFirstNameFromList(namesList: Array<String>): String? {
            var result = ""
            if (namesList.size > 1) {
                val names = namesList
                val maxIndex = namesList.size - 1
                names.take(if (maxIndex < 0) 0 else maxIndex).forEach { item ->
                    if (item.trim().isNotBlank()) result += "${item.trim()} "
                }
            } else if (namesList.any()) {
                result = namesList[0]
            }
            return result.trim().ifEmpty { null }
        }

        /**
         * Blank values such as a single space count as non-empty here and are returned as they
         * are.
         */
        fun recipientShortName(recipient: Recipient): String {
            return with(recipient) {
                when {
                    !firstName.isNullOrEmpty() -> firstName.orEmpty()
                    !lastName.isNullOrEmpty() -> lastName.orEmpty()
                    !businessName.isNullOrEmpty() -> businessName.orEmpty()
                    else -> ""
                }
            }
        }
    }
}
