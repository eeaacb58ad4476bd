/*
 * Maps network status strings to verification states by comparing each constant's networkString,
 * and falls back to ACCOUNT_APPROVED when nothing matches.
 */
package com.brarario.feature.movemoney.enums

enum class AccountVerificationStatus(val networkString: String) {
    ACCOUNT_APPROVED("ACCOUNT_APPROVED"),
    ACCOUNT_SUSPENDED("ACCOUNT_SUSPENDED"),
    ACCOUNT_APPROVAL_DENIED("ACCOUNT_APPROVAL_DENIED"),
    TRIAL_DEPOSITS_FAILED("TRIAL_DEPOSITS_FAILED"),
    ACCOUNT_REQUIRES_APPROVAL("ACCOUNT_REQUIRES_APPROVAL");

    companion object {
        /**
         * Unknown, empty or differently cased input yields ACCOUNT_APPROVED; for example,
         * "account_approved" in lower case does not match.
         */
        fun accountVerificationStatusFromString(status: String): AccountVerificationStatus {
            AccountVerificationStatus.values().find { it.networkString == status }?.let {
                return it
            }

            return AccountVerificationStatus.ACCOUNT_APPROVED
        }

    }
}
