/*
 * Maps deep-link query strings to enum constants, found by matching the exact text.
 */
package com.brarario.feature.accountopen.models

enum class AccountOpenDeepLinks(val deepLink: String) {
    MOVE_MONEY ("fund=mobileCheck"),
    CHECK_DEPOSIT ("fund=ibTransfer"),
    ACCOUNTS ("status=20");

    companion object {
        fun findDeepLink(searchItem: String?): AccountOpenDeepLinks? {
            if (searchItem == null) {
                return null
            }
            // Null input returns null, matching is case-sensitive, and strings that match no
            // constant also return null.
            return values().firstOrNull { it.deepLink == searchItem }
        }
    }
}
