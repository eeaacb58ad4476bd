/*
 * Turns card validation results into display data: inline types become helper texts for the card
 * number and confirm fields, and pop-up types become error dialog contents. NO_ERROR yields null
 * in both mappings, so callers get null when there is nothing to show.
 */
package com.brarario.feature.balancetransfer.utils

import android.content.Context
import com.brarario.feature.balancetransfer.R

/**
 * Both helper texts default to null, so any field not passed a string stays null.
 */
fun CCValidationInlineErrorType.getErrorData(context: Context): CCValidationInlineErrorData? =
    when (this) {
        CCValidationInlineErrorType.NO_ERROR -> null

        // Only this case fills confirmCardNumberHelperText. The other cases pass strings by
        // position, so a single string lands in cardNumberHelperText.
        CCValidationInlineErrorType.CARD_NUMBERS_DONT_MATCH -> CCValidationInlineErrorData(
            confirmCardNumberHelperText = context.getString(R.string.balance_transfer_credit_card_confirm_card_not_matching_error)
        )

        CCValidationInlineErrorType.INVALID_CARD_LENGTH -> CCValidationInlineErrorData(
            context.getString(R.string.balance_transfer_credit_card_card_length_error)
        )
        // BLANK_CARD_NUMBER is the one case that fills both fields by position, the first string
        // going to the card number and the second to the confirm field.
        CCValidationInlineErrorType.BLANK_CARD_NUMBER -> CCValidationInlineErrorData(
            context.getString(R.string.balance_transfer_credit_card_blank_card_error1),
            context.getString(R.string.balance_transfer_credit_card_blank_card_error2)
        )
        CCValidationInlineErrorType.INVALID_CARD -> CCValidationInlineErrorData(
            context.getString(R.string.balance_transfer_credit_card_invalid_card_number_inline_error)
        )
    }

/**
 * Only SYSTEM_DOWN passes hyperlinkProperties, listing HyperlinkHandler.PHONE_NUMBER; the invalid
 * card case leaves that argument out.
 */
fun CCValidationPopUpErrorType.getErrorData(context: Context): ErrorDialogViewData? = when (this) {
    CCValidationPopUpErrorType.NO_ERROR -> null

    CCValidationPopUpErrorType.EXTERNAL_CARD_IS_53_CARD -> ErrorDialogViewData(
        title = context.getString(R.string.balance_transfer_credit_card_error_popup_title_invalid_card),
        message = context.getString(R.string.balance_transfer_credit_card_error_popup_message_invalid_card),
        closeButtonTitle = context.getString(R.string.balance_transfer_credit_card_error_popup_button_invalid_card)
    )

    CCValidationPopUpErrorType.SYSTEM_DOWN -> ErrorDialogViewData(
        title = context.getString(R.string.balance_transfer_credit_card_error_popup_title_generic),
        message = context.getString(R.string.balance_transfer_credit_card_error_popup_message_generic),
        closeButtonTitle = context.getString(R.string.error_generic_ok),
        hyperlinkProperties = listOf(HyperlinkHandler.PHONE_NUMBER)
    )
}
