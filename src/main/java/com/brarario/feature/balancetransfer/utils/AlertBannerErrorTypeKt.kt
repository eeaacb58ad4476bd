/*
 * Maps each alert banner error type to a title and message read from string resources, leaving the
 * banner type at its WARNING default.
 */
package com.brarario.feature.balancetransfer.utils

import android.content.Context
import com.brarario.feature.balancetransfer.R

/**
 * The when is an exhaustive expression over the enum, so any new constant fails to compile until
 * it gets a branch here.
 */
fun AlertBannerErrorType.getErrorData(context: Context): AlertBannerViewData = when (this) {
    AlertBannerErrorType.INTERMITTENT_VENDOR_ISSUES -> AlertBannerViewData(
        title = context.getString(R.string.balance_transfer_landing_intermittent_banner_title),
        message = context.getString(R.string.balance_transfer_landing_intermittent_banner_message)
    )

    AlertBannerErrorType.FETCH_ACTIVITY_FAILED -> AlertBannerViewData(
        title = context.getString(R.string.bt_view_activity_fetch_activity_failed_alert_title),
        message = context.getString(R.string.bt_view_activity_fetch_activity_failed_alert_message)
    )
}
