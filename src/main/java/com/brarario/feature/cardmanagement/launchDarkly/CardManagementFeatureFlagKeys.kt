/*
 * Feature toggles, each pairing a flag key with the default passed to the flag manager when the
 * cache is refreshed; all eight entries default to true.
 */
package com.brarario.feature.cardmanagement.launchDarkly

enum class CardManagementFeatureFlagKeys(val flagKey: String, val defaultValue: Boolean) {
    ACTIVATE_CARD_FLAG_NAME(ACTIVATE_CARD_FLAG_KEY, true),
    LOST_STOLEN_FLAG_NAME(LOST_STOLEN_FLAG_KEY, true),
    SETUP_PIN_FLAG_NAME(SETUP_PIN_FLAG_KEY, true),
    CHANGE_PIN_FLAG_NAME(CHANGE_PIN_FLAG_KEY, true),
    CARDLESS_ATM_LIST_FLAG_NAME(CARDLESS_ATM_LIST_FLAG_KEY, true),
    CARD_LOCK_UNLOCK_FLAG_NAME(CARD_LOCK_UNLOCK_FLAG_KEY, true),
    CARD_TRACKER_FLAG_NAME(CARD_TRACKER_ENABLED_KEY, true),
    DIGITAL_CLIENT_CARDS_NEW_RESPONSE(DIGITAL_CLIENT_CARDS_NEW_RESPONSE_ENABLED_KEY, true)
}
