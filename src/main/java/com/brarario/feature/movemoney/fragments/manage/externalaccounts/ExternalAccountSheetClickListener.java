/*
 * Turns a click inside a bottom sheet dialog into a call to one of four static handlers spread
 * across different fragment classes, chosen by the variant set at construction. Each handler
 * receives the clicked view and the dialog held here.
 */
package com.brarario.feature.movemoney.fragments.manage.externalaccounts;

import android.view.View;

import com.brarario.feature.movemoney.fragments.transfer.amount.TransactionSettingsBaseFragment;
import com.brarario.feature.zelle.fragments.ContactsListFragment;

import sheet.FTDSBottomSheetDialogFragment;

public final class ExternalAccountSheetClickListener implements View.OnClickListener {
    // Selects which fragment handler this listener forwards to
    public final int variant;
    public final FTDSBottomSheetDialogFragment dialog;

    public ExternalAccountSheetClickListener(FTDSBottomSheetDialogFragment dialog, int i) {
        this.variant = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.variant;
        FTDSBottomSheetDialogFragment dialog = this.dialog;
        // Variants 0, 1 and 2 each go to a handler on a different class, and any other value, not
        // just 3, reaches the contacts list handler. The handlers take the view first and the
        // dialog second, the reverse of the constructor's argument order.
        switch (i) {
            case 0:
                ExternalAccountVerifyFragment.dismissSheetOnButtonClick(view, dialog);
                return;
            case 1:
                VerifyTrialDepositFragment.onSheetContentViewLoaded(view, dialog);
                return;
            case 2:
                TransactionSettingsBaseFragment.onPrepareCancelSuccess(view, dialog);
                return;
            default:
                ContactsListFragment.dismissDialogOnClick(view, dialog);
                return;
        }
    }
}
