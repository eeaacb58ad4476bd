package com.brarario.feature.zelle.model

import androidx.annotation.StringRes
import com.brarario.feature.zelle.R

/**
 * The actions a user can take on a transaction from the activity lists and the details screen.
 * Request actions ask for confirmation in a dialog (titleRes, detailsRes and buttonRes); payment
 * actions run at once and show a loading sheet. A declined or cancelled request and an updated
 * payment end in a payment-updated sheet titled confirmationTitleResId. A resource id of 0 means
 * the action has no such text.
 */
enum class TransactionAction(
    val showsDialog: Boolean,
    @StringRes val titleRes: Int = 0,
    @StringRes val detailsRes: Int = 0,
    @StringRes val buttonRes: Int = 0,
    @StringRes val loadingSheetTitleResId: Int = 0,
    @StringRes val loadingSheetTextResId: Int = 0,
    @StringRes val confirmationTitleResId: Int = 0,
) {
    ACCEPT_REQUEST(
        showsDialog = true,
        titleRes = R.string.accept_title,
        detailsRes = R.string.accept_details,
        buttonRes = R.string.accept_send,
    ),
    DECLINE_REQUEST(
        showsDialog = true,
        titleRes = R.string.decline_title,
        detailsRes = R.string.decline_details,
        buttonRes = R.string.decline_send,
        confirmationTitleResId = R.string.decline_request,
    ),
    CANCEL_REQUEST(
        showsDialog = true,
        titleRes = R.string.cancel_title,
        detailsRes = R.string.cancel_details,
        buttonRes = R.string.cancel_send,
        confirmationTitleResId = R.string.cancel_request,
    ),
    CANCEL_PAYMENT(
        showsDialog = false,
        loadingSheetTitleResId = R.string.cancel_payment_loading_sheet_title,
        loadingSheetTextResId = R.string.cancel_payment_loading_sheet_text,
        confirmationTitleResId = R.string.cancel_confirmation_title,
    ),
    CANCEL_PENDED_PAYMENT(
        showsDialog = false,
        loadingSheetTitleResId = R.string.cancel_payment_loading_sheet_title,
        loadingSheetTextResId = R.string.cancel_payment_loading_sheet_text,
        confirmationTitleResId = R.string.cancel_confirmation_title,
    ),
    CONFIRM_PENDED_PAYMENT(
        showsDialog = false,
        loadingSheetTitleResId = R.string.confirm_pended_payment_loading_sheet_title,
        loadingSheetTextResId = R.string.confirm_pended_payment_loading_sheet_text,
        confirmationTitleResId = R.string.confirm_confirmation_title,
    ),
    REVIEW_PENDED_PAYMENT(
        showsDialog = false,
    ),
}
