/*
 * Lists the check deposit feature flags. Each one pairs its remote key string with the value used
 * when no flag value is available, and all three default to true.
 */
package com.brarario.feature.checkdeposit.common

enum class CheckDepositFeatureFlagKey(val flagKey: String, val defaultValue: Boolean) {
    MOBILE_REMOTE_CAPTURE_DEPOSIT_AMOUNT_MISMATCH_FLAG_NAME(
        "mobile-remote-capture-deposit-amount-mismatch",
        true
    ),
    MOBILE_REMOTE_CAPTURE_DEPOSIT_LIMITS_ENABLED_FLAG_NAME(
        "mobile-remote-capture-deposit-limits-enabled",
        true
    ),
    MOBILE_REMOTE_CAPTURE_DEPOSIT_REAL_TIME_HOLD_FLAG_NAME(
        "mobile-remote-capture-deposit-real-time-hold-enabled",
        true
    )
}
