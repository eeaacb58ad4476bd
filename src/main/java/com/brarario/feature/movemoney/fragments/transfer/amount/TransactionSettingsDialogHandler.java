/*
 * Forwards an observed value to one of two static methods on TransactionSettingsBaseFragment,
 * passing the stored fragment along, with the choice made by the constructor's index; the method's
 * return becomes the result of invoke.
 */
package com.brarario.feature.movemoney.fragments.transfer.amount;

import kotlin.jvm.functions.Function1;
import com.brarario.feature.movemoney.fragments.MMAppBarInfo;
import com.brarario.feature.movemoney.viewmodel.transfer.DialogViewData;

/**
 * Forwards an observed value to the {@link TransactionSettingsBaseFragment} callback selected by
 * index.
 */
public final class TransactionSettingsDialogHandler implements Function1 {
    public final int index;
    public final TransactionSettingsBaseFragment fragment;

    public TransactionSettingsDialogHandler(
            TransactionSettingsBaseFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        int index = this.index;
        TransactionSettingsBaseFragment fragment = this.fragment;
        // Index 0 binds an MMAppBarInfo to the app bar; any other index treats the value as
        // DialogViewData for the cancel automatic payments dialog. A value of the other type fails
        // its cast.
        switch (index) {
            case 0:
                return TransactionSettingsBaseFragment.bindAppBarInfo(fragment, (MMAppBarInfo) value);
            default:
                return TransactionSettingsBaseFragment.bindCancelAutomaticPaymentsDialog(fragment, (DialogViewData) value);
        }
    }
}
