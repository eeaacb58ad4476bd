/*
 * Forwards an observed value to one of two binding functions read from a
 * TransactionSettingsBaseFragment according to a fixed index, and returns that function's result.
 */
package com.brarario.feature.movemoney.fragments.transfer.amount;

import kotlin.jvm.functions.Function1;
import com.brarario.feature.movemoney.viewmodel.transfer.data.AmountConfirmationResult;

/**
 * Forwards an observed value to the {@link TransactionSettingsBaseFragment} callback selected by
 * index.
 */
public final class TransactionSettingsConfirmationHandler implements Function1 {
    public final int index;
    public final TransactionSettingsBaseFragment fragment;

    public TransactionSettingsConfirmationHandler(
            TransactionSettingsBaseFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // 0 sends an AmountConfirmationResult to the confirm amount error binding; any other index
        // sends a Boolean to the getBindAPFeatureFlag binding. The fragment getter runs on every
        // call.
        switch (index) {
            case 0:
                return fragment.getBindConfirmAmountError().invoke((AmountConfirmationResult) value);
            default:
                return fragment.getBindAPFeatureFlag().invoke((Boolean) value);
        }
    }
}
