/*
 * Dispatches an observed value to one of three binding functions read from a
 * TransactionSettingsBaseFragment, chosen by a fixed index, and returns that function's result.
 */
package com.brarario.feature.movemoney.fragments.transfer.amount;

import kotlin.jvm.functions.Function1;
import com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata.FrequencyViewData;
import com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata.MemoViewData;
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.BottomDrawerViewData;

/**
 * Forwards an observed value to the {@link TransactionSettingsBaseFragment} callback selected by
 * index.
 */
public final class TransactionSettingsMemoHandler implements Function1 {
    /**
     * 0 routes to the frequency binding, 1 to the memo binding, and any other value to the
     * canceled success sheet binding.
     */
    public final int index;
    public final TransactionSettingsBaseFragment fragment;

    public TransactionSettingsMemoHandler(
            TransactionSettingsBaseFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // Each branch casts to the type its binding takes (FrequencyViewData, MemoViewData,
        // BottomDrawerViewData), and the getter runs on every invoke, so the function the fragment
        // currently returns is the one used.
        switch (index) {
            case 0:
                return fragment.getBindFrequency().invoke((FrequencyViewData) value);
            case 1:
                return fragment.getBindMemo().invoke((MemoViewData) value);
            default:
                return fragment.getBindCanceledSuccessSheet().invoke((BottomDrawerViewData) value);
        }
    }
}
