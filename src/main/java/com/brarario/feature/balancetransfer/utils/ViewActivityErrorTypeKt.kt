/*
 * Maps a view-activity error state to dialog texts, or to null for NO_ERROR, so callers show a
 * dialog only when the result is non-null.
 */
package com.brarario.feature.balancetransfer.utils

import android.content.Context

import com.brarario.feature.balancetransfer.BalanceTransferResources

fun ViewActivityErrorType.getErrorData(context: Context): ErrorDialogViewData? =
    when (this) {
        // Unlike the other dialogs here, this one also carries one hyperlink property,
        // PHONE_NUMBER.
        ViewActivityErrorType.CANCEL_ACTIVITY_FAILED ->
            ErrorDialogViewData(
                title = context.getString(BalanceTransferResources.string.bt_view_activity_cancel_failed_alert_title),
                message = context.getString(BalanceTransferResources.string.bt_view_activity_cancel_failed_alert_message),
                closeButtonTitle = context.getString(BalanceTransferResources.string.generic_got_it),
                hyperlinkProperties = listOf(HyperlinkHandler.PHONE_NUMBER)
            )

        ViewActivityErrorType.NO_ERROR -> null
    }
