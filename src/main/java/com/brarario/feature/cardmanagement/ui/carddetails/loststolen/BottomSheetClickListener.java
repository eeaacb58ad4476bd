/*
 * Forwards a click to one of two static handlers together with the stored bottom sheet, passing
 * the view first and the sheet second. Kind 0 selects the review-submit handler and any other
 * value the transaction settings handler.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.loststolen;

import android.view.View;

import com.brarario.feature.movemoney.fragments.transfer.amount.TransactionSettingsBaseFragment;

import sheet.FTDSBottomSheetDialogFragment;

public final class BottomSheetClickListener implements View.OnClickListener {
    public final int kind;
    public final FTDSBottomSheetDialogFragment sheet;

    /**
     * Takes the sheet before the kind.
     */
    public BottomSheetClickListener(FTDSBottomSheetDialogFragment sheet, int kind) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: CardLostStolenReviewSubmitFragment.dismissBottomSheet(v, this.sheet); break;
            default: TransactionSettingsBaseFragment.onBottomSheetContentLoaded(v, this.sheet); break;
        }
    }
}
