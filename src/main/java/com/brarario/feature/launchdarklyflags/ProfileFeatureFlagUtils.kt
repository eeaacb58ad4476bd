/*
 * Holds profile flag key constants and a mutable key-to-boolean map, and nothing in this class
 * fetches flag values itself.
 */
package com.brarario.feature.launchdarklyflags

class ProfileFeatureFlagUtils {

    companion object {
        const val INCOME_SOURCE_FLAG_KEY = "digital-client-private-bank-hide-income-profile"
        const val ACCOUNT_OPEN_FLAG_NAME_KEY = "hide-open-account-on-profile-for-private-mirador-and-b53"
        const val PERSONAL_INFORMATION_FLAG_KEY = "digital-client-hide-personal-information-profile"
        const val ACCOUNT_SECURITY_FLAG_KEY = "digital-client-hide-account-security-profile"
        const val ALERTS_FLAG_KEY = "digital-client-hide-alerts-profile"
        const val ENROLLMENT_FLAG_KEY = "digital-client-hide-enrollment-profile"
    }

    /**
     * Starts empty and is public and mutable, so whatever code writes it decides what getFlagValue
     * returns.
     */
    val flagMap = mutableMapOf<String, Boolean>()

    /**
     * A key that was never stored reads as false, e.g. getFlagValue(ALERTS_FLAG_KEY) on a fresh
     * instance returns false.
     */
    fun getFlagValue(key: String): Boolean {
        return flagMap[key] ?: false
    }
}
