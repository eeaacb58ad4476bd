/*
 * Passes an observed value to one of two binding functions on a TransactionSettingsBaseFragment,
 * chosen by the index given at construction, and returns the function's result.
 */
package com.brarario.feature.movemoney.fragments.transfer.amount;

import kotlin.jvm.functions.Function1;
import com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata.AmountFieldViewData;

/**
 * Forwards an observed value to the {@link TransactionSettingsBaseFragment} callback selected by
 * index.
 */
public final class TransactionSettingsAmountFieldHandler implements Function1 {
    public final int index;
    public final TransactionSettingsBaseFragment fragment;

    public TransactionSettingsAmountFieldHandler(
            TransactionSettingsBaseFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // Index 0 expects AmountFieldViewData for the amount field binding; every other index
        // expects a Boolean for the transfer limits visibility binding, and a value of the wrong
        // type fails the cast.
        switch (index) {
            case 0:
                return fragment.getBindAmountFieldData().invoke((AmountFieldViewData) value);
            default:
                return fragment.getBindTransferLimitsVisibility().invoke((Boolean) value);
        }
    }
}
