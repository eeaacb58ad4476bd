/*
 * Failure kinds a balance transfer submission can report.
 */
package com.brarario.feature.balancetransfer.utils

enum class SubmitRequestErrorType {
    DUPLICATE_BALANCE_TRANSFER_REQUEST,
    EXCEEDS_MAX_DAILY_LIMIT,
    EXCEEDS_MAX_PURCHASE_LIMIT,
    UNEXPECTED_ERROR
}
