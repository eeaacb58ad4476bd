/*
 * Maintenance switches, each pairing a flag key with the default passed to the flag manager on
 * refresh; all six default to false, and CardManagementFeatureFlagUtils loads them before the
 * feature keys.
 */
package com.brarario.feature.cardmanagement.launchDarkly

enum class CardManagementMaintenanceFlagKeys(val flagKey: String, val defaultValue: Boolean) {
    CARD_ON_OFF_MAINTENANCE_ENABLED_NAME(CARD_ON_OFF_MAINTENANCE_ENABLED_KEY, false),
    ACTIVATE_CARD_MAINTENANCE_ENABLED_NAME(ACTIVATE_CARD_MAINTENANCE_ENABLED_KEY, false),
    CHANGE_PIN_MAINTENANCE_ENABLED_NAME(CHANGE_PIN_MAINTENANCE_ENABLED_KEY, false),
    LOST_STOLEN_MAINTENANCE_ENABLED_NAME(LOST_STOLEN_MAINTENANCE_ENABLED_KEY, false),
    TSYS_MAINTENANCE_ENABLED_NAME(TSYS_MAINTENANCE_ENABLED_KEY, false),
    CARDLESS_ATM_MAINTENANCE_ENABLED_NAME(CARDLESS_ATM_MAINTENANCE_ENABLED_KEY, false)
}
