/*
 * Alert titles matched by exact text to get separate chevron and click rules.
 */
package com.brarario.feature.alerts.ui.adapters

enum class AlertTypeToExclude(val title: String) {
    SIGN_DOCUMENTS("Sign Documents"),
    PRIVATE_BANK_ALERT("Private Bank Alert"),
    SUSPICIOUS_ACTIVITY_DETECTED("Suspicious Activity Detected");
}
