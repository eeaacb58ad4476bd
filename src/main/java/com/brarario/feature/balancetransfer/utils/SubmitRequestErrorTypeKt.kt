/*
 * Turns each balance transfer submission failure into the texts of an error dialog, resolving
 * every string through the given Context. Each branch builds a fresh ErrorDialogViewData with its
 * own title and message but the same close-button label.
 */
package com.brarario.feature.balancetransfer.utils

import android.content.Context

import com.brarario.feature.balancetransfer.BalanceTransferResources

/**
 * The when has no else, so adding a SubmitRequestErrorType constant fails compilation until a
 * branch is written here.
 */
fun SubmitRequestErrorType.getErrorData(context: Context): ErrorDialogViewData =
    when (this) {
        SubmitRequestErrorType.DUPLICATE_BALANCE_TRANSFER_REQUEST ->
            ErrorDialogViewData(
                title = context.getString(BalanceTransferResources.string.duplicate_request_error_title),
                message = context.getString(BalanceTransferResources.string.duplicate_request_error_message),
                closeButtonTitle = context.getString(BalanceTransferResources.string.generic_got_it)
            )

        // Both limit cases take the consumer variants of their message resources, paired with
        // limit-specific titles.
        SubmitRequestErrorType.EXCEEDS_MAX_DAILY_LIMIT ->
            ErrorDialogViewData(
                title = context.getString(BalanceTransferResources.string.balance_transfer_review_error_title_exceeds_daily_limit),
                message = context.getString(BalanceTransferResources.string.balance_transfer_review_error_message_exceeds_daily_limit_consumer),
                closeButtonTitle = context.getString(BalanceTransferResources.string.generic_got_it)
            )

        SubmitRequestErrorType.EXCEEDS_MAX_PURCHASE_LIMIT ->
            ErrorDialogViewData(
                title = context.getString(BalanceTransferResources.string.balance_transfer_review_error_title_exceeds_max_purchase_limit),
                message = context.getString(BalanceTransferResources.string.balance_transfer_review_error_message_exceeds_max_purchase_limit_consumer),
                closeButtonTitle = context.getString(BalanceTransferResources.string.generic_got_it)
            )

        // Uses the general submit-request title and message rather than limit- or
        // duplicate-specific texts.
        SubmitRequestErrorType.UNEXPECTED_ERROR ->
            ErrorDialogViewData(
                title = context.getString(BalanceTransferResources.string.submit_request_general_error_title),
                message = context.getString(BalanceTransferResources.string.submit_request_general_error_message),
                closeButtonTitle = context.getString(BalanceTransferResources.string.generic_got_it)
            )
    }
