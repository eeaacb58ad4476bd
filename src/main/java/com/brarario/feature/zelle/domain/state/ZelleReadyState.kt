/*
 * Tracks which tokens are Zelle ready in three separate lists, each with its own Loading state,
 * and answers readiness queries against them. The set, merge and add methods write the lists and
 * ignore empty input, so an empty response never wipes existing data. Lookups compare normalized
 * tokens and return false whenever zrcEnabled is off or the token is null. isZelleReady consults
 * the recipient and contact lists, while manage-recipient readiness is queried separately through
 * zelleReadyForManageRecipients.
 */
package com.brarario.feature.zelle.domain.state

import com.brarario.feature.zelle.enums.Loading
import com.brarario.feature.zelle.enums.ZrcType
import com.brarario.feature.zelle.utils.normalizedToken

/**
 * Holds:
 * 1. The recipient zelle ready (ZRC) token list.
 * 2. The contact token zelle ready (ZRC) token list.
 * 3. The manage recipients token ZRC list.
 *
 * Each list has a [Loading] state.
 */
class ZelleReadyState {
    // regardless of the other states, this boolean indicates if we should check ZRC or not.
    var zrcEnabled: Boolean = false

    var profileZrcLoading = Loading.NEW
    var contactZrcLoading = Loading.NEW
    var manageRecipientZrcLoading = Loading.NEW

    // CONTENT
    var zrcForRecipients: List<String> = emptyList()
    /**
     * This list is kept mutable and changed in place, unlike the other two lists, which are
     * replaced whole, so contact pages can be accumulated into it.
     */
    var zrcForContacts: MutableList<String> = mutableListOf()
    var zrcForManageRecipient: List<String> = emptyList()

    fun addTokenToManageRecipientsZrc(token: String) {
        // Builds a new list with the normalized token first, so a token already present ends up in
        // the list twice rather than being moved to the front.
        zrcForManageRecipient =
            mutableListOf<String>().apply {
                add(token.normalizedToken)
                addAll(zrcForManageRecipient)
            }
    }

    fun addTokenToRecipientsZRCList(token: String) {
        zrcForRecipients =
            mutableListOf<String>().apply {
                add(token.normalizedToken)
                addAll(zrcForRecipients)
            }
    }

    fun clearZRCList() {
        zrcForContacts.clear()
    }

    private fun isContactTokenZelleReady(token: String?) = zrcEnabled && token != null && token.normalizedToken in zrcForContacts

    private fun isRecipientZelleReady(token: String?) = zrcEnabled && token != null && token.normalizedToken in zrcForRecipients

    private fun manageRecipientZelleReady(token: String?) =
        zrcEnabled && token != null && token.normalizedToken in zrcForManageRecipient

    fun isZelleReady(token: String?): Boolean {
        var result = false
        // Recipients are checked first, and contacts only when the recipient list has no match.
        if (zrcEnabled && token != null) {
            result = isRecipientZelleReady(token.normalizedToken)

            if (!result) {
                result = isContactTokenZelleReady(token.normalizedToken)
            }
        }
        return result
    }

    fun mergeZRCContactTokenList(tokenList: List<String>) {
        if (tokenList.isEmpty()) {
            return
        }

        zrcForContacts.addAll(tokenList)
    }

    fun setZRCContactTokenList(tokenList: List<String>) {
        if (tokenList.isEmpty()) {
            return
        }

        zrcForContacts.clear()
        zrcForContacts.addAll(tokenList)
    }

    fun setZRCForManageRecipients(tokenList: List<String>) {
        if (tokenList.isEmpty()) {
            return
        }

        zrcForManageRecipient = tokenList
    }

    fun setZRCForRecipients(tokenList: List<String>) {
        if (tokenList.isEmpty()) {
            return
        }

        zrcForRecipients = tokenList
    }

    fun setupZRCListInZelleState(
        tokenList: List<String>,
        zrcTokenType: ZrcType,
        nThPart: Int,
    ) {
        with(this) {
            when (zrcTokenType) {
                ZrcType.ZRC_CONTACTS -> {
                    // Part 0 starts a fresh contact list and later parts append to it. For
                    // example, parts 0, 1 and 2 of 50 tokens each yield 150 entries. If part 0 is
                    // empty, the old list stays and the later parts are added to it.
                    if (nThPart == 0) {
                        setZRCContactTokenList(tokenList = tokenList)
                    } else {
                        mergeZRCContactTokenList(tokenList = tokenList)
                    }
                }

                // The recipient and manage-recipient lists have no paging: each call replaces the
                // whole list, whatever nThPart is.
                ZrcType.ZRC_RECIPIENTS -> setZRCForRecipients(tokenList = tokenList)

                ZrcType.ZRC_MANAGE_RECIPIENTS -> setZRCForManageRecipients(tokenList = tokenList)

                else -> {}
            }
        }
    }

    fun zelleReadyForManageRecipients(token: String?) =
        when {
            !zrcEnabled -> false
            token != null -> manageRecipientZelleReady(token.normalizedToken)
            else -> false
        }
}
