/*
 * Activity-view error states, including an explicit no-error value.
 */
package com.brarario.feature.balancetransfer.utils

enum class ViewActivityErrorType {
    CANCEL_ACTIVITY_FAILED,
    NO_ERROR
}
