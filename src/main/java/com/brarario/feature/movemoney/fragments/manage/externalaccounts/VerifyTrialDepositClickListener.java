/*
 * Serves two unrelated click paths from one class, chosen by the variant set at construction. The
 * three stored values are untyped, and onClick casts them according to the variant. Variant 0
 * feeds a sheet dialog, alert data and the trial deposit fragment to that fragment's failure
 * handler, and any other variant hands a list and a result callback to a list action handler,
 * wrapped in calls that run before and after it.
 */
package com.brarario.feature.movemoney.fragments.manage.externalaccounts;

import android.view.View;

import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData;

import java.util.List;

import sheet.FTDSBottomSheetDialogFragment;

import listactions.ListActionHandler;
import listcallbacks.ListResultCallback;

public final class VerifyTrialDepositClickListener implements View.OnClickListener {
    // Selects which handler this listener forwards to
    public final int variant;
    /**
     * Its meaning depends on the variant: the bottom sheet dialog for variant 0, the list action
     * handler otherwise; the same pattern holds for second and third.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public VerifyTrialDepositClickListener(Object first, Object second, Object third, int i) {
        this.variant = i;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        int i = this.variant;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (i) {
            case 0:
                // The fragment's handler receives the dialog, the alert data and the fragment in
                // that order, then the view, which differs from the order the values are stored
                // in.
                VerifyTrialDepositFragment.onFailureContentViewLoaded((FTDSBottomSheetDialogFragment) first, (PopUpAlertViewData) second, (VerifyTrialDepositFragment) third, view);
                return;
            default:
                ListActionHandler listActionHandler = (ListActionHandler) first;
                // This cast is unchecked because of generic erasure, so the element types of the
                // list are not checked here and a wrong element type can only surface later inside
                // the handler.
                List<? extends Object> list = (List<? extends Object>) second;
                ListResultCallback listResultCallback = (ListResultCallback) third;
                // e(view) runs before the handler and f() sits in finally, so f runs whether
                // handle returns normally or throws, and an exception still propagates to the
                // caller after f.
                com.dynatrace.android.callback.a_2.e(view);
                try {
                    listActionHandler.handle(list, listResultCallback);
                    return;
                } finally {
                    com.dynatrace.android.callback.a_2.f();
                }
        }
    }
}
