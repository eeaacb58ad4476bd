/*
 * Lists the alert kinds by their wire names.
 */
package com.brarario.feature.alerts.network.model

/**
 * Each constant's type string matches its own name exactly.
 */
enum class AlertType(val type: String) {
    GENERIC_ACTIONABLE_ALERT("GENERIC_ACTIONABLE_ALERT"),
    SIGNATURE_REQUIRED_ALERT("SIGNATURE_REQUIRED_ALERT"),
    ACTIONABLE_FRAUD_ALERT("ACTIONABLE_FRAUD_ALERT"),
    PBWIRE_AUTH_ALERT("PBWIRE_AUTH_ALERT"),
}
