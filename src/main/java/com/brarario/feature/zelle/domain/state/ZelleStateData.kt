package com.brarario.feature.zelle.domain.state

import com.brarario.feature.zelle.model.Contact
import com.brarario.feature.zelle.model.ManagedRecipient
import com.brarario.feature.zelle.utils.nullIfEmpty
import com.brarario.feature.zelle.utils.matchesNotNull
import com.brarario.feature.zelle.utils.normalizedToken

/**
 * Class to store various lists of Zelle data and flags. It includes lists for contacts and manageRecipients, as well as
 * boolean flags for the state of these lists.
 */
class ZelleStateData {
    // ManageRecipient Related Attributes
    var manageRecipientsEnabled = false

    var shouldRefreshProfile = false

    // Contacts Related Attributes
    var contacts: List<Contact> = emptyList()

    var manageRecipientsList = mutableListOf<ManagedRecipient>()

    /**
     * Adds the given [ManagedRecipient] to the list, replacing any existing entry with the same normalized token.
     *
     * @param managedRecipient - the new managedRecipient to add to manageRecipientsList
     */
    fun addUpdateManagedRecipient(managedRecipient: ManagedRecipient) {
        // Two recipients with null tokens compare equal here, so a null-token recipient replaces
        // an earlier one.
        manageRecipientsList.removeIf { it.token?.normalizedToken == managedRecipient.token?.normalizedToken }
        manageRecipientsList.add(managedRecipient)
    }

    fun managedRecipient(token: String?) =
        manageRecipientsList.find {
            matchesNotNull(token?.normalizedToken, it.token?.normalizedToken)
        }

    fun setManageRecipients(tokenList: List<ManagedRecipient>) {
        // An empty input keeps the current list.
        if (tokenList.isEmpty()) {
            return
        }

        manageRecipientsList.clear()
        manageRecipientsList.addAll(tokenList)
    }

    fun shouldUpdateManagedRecipients(
        managedRecipient: ManagedRecipient,
        locatedByQrCode: Boolean?,
    ): Boolean {
        fun isSameRecipientsWithDisplayName(it: ManagedRecipient) =
            it.token?.normalizedToken == managedRecipient.token?.normalizedToken &&
                it.firstName?.nullIfEmpty == managedRecipient.firstName?.nullIfEmpty &&
                it.lastName?.nullIfEmpty == managedRecipient.lastName?.nullIfEmpty &&
                it.businessName?.nullIfEmpty == managedRecipient.businessName?.nullIfEmpty
        fun isSameRecipients(it: ManagedRecipient) = it.token?.normalizedToken == managedRecipient.token?.normalizedToken

        // Returns true only when no entry has the same token and display names, with empty names
        // treated as null. For a QR-code lookup, an entry with just the same token also returns
        // false. For example, the same token with a new first name gives true normally and false
        // when locatedByQrCode is true.
        return manageRecipientsList.firstOrNull(::isSameRecipientsWithDisplayName) == null &&
            (
                manageRecipientsList.firstOrNull(::isSameRecipients) == null ||
                    locatedByQrCode != true // skip for QR code case
            )
    }

    fun tokenInManageRecipients(token: String?): Boolean = managedRecipient(token) != null
}
