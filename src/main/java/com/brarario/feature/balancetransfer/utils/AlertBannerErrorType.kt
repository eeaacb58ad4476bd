/*
 * Names the two alert banner cases that getErrorData turns into text.
 */
package com.brarario.feature.balancetransfer.utils

enum class AlertBannerErrorType {
    INTERMITTENT_VENDOR_ISSUES,
    FETCH_ACTIVITY_FAILED,
}
