/*
 * Feeds an observed value to one of two binding functions on a TransactionSettingsBaseFragment,
 * chosen by the index fixed at construction, and returns that function's result.
 */
package com.brarario.feature.movemoney.fragments.transfer.amount;

import kotlin.jvm.functions.Function1;
import com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata.AmountDetailsSummaryViewData;

/**
 * Forwards an observed value to the {@link TransactionSettingsBaseFragment} callback selected by
 * index.
 */
public final class TransactionSettingsSummaryHandler implements Function1 {
    public final int index;
    public final TransactionSettingsBaseFragment fragment;

    public TransactionSettingsSummaryHandler(
            TransactionSettingsBaseFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // Index 0 casts to Boolean for the loading indicator binding; any other index casts to
        // AmountDetailsSummaryViewData for the summary binding.
        switch (index) {
            case 0:
                return fragment.getBindLoadingIndicator().invoke((Boolean) value);
            default:
                return fragment.getBindAmountDetailSummary().invoke((AmountDetailsSummaryViewData) value);
        }
    }
}
