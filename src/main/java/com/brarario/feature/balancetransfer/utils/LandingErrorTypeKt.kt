/*
 * Maps a landing-screen error kind to an error dialog's title, message and close-button text,
 * resolving each string through the given Context.
 */
package com.brarario.feature.balancetransfer.utils

import android.content.Context

import com.brarario.feature.balancetransfer.BalanceTransferResources

fun LandingErrorType.getErrorData(context: Context): ErrorDialogViewData =
    when (this) {
        // Sole branch: the when is an expression with no else, so any added constant needs its own
        // branch here.
        LandingErrorType.GET_OFFER_FAILED ->
            ErrorDialogViewData(
                title = context.getString(BalanceTransferResources.string.balance_transfer_unavailable_error_title),
                message = context.getString(BalanceTransferResources.string.balance_transfer_unavailable_error_message),
                closeButtonTitle = context.getString(BalanceTransferResources.string.generic_got_it)
            )
    }
