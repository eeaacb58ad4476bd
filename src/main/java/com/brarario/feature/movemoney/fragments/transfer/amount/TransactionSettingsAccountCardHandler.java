/*
 * Feeds an observed value into one of two function-typed properties read from a
 * TransactionSettingsBaseFragment, chosen by the constructor's index, and returns what that
 * function returns.
 */
package com.brarario.feature.movemoney.fragments.transfer.amount;

import kotlin.jvm.functions.Function1;
import com.brarario.feature.movemoney.model.MyAdvanceViewData;
import com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata.AccountCardViewData;

/**
 * Forwards an observed value to the {@link TransactionSettingsBaseFragment} callback selected by
 * index.
 */
public final class TransactionSettingsAccountCardHandler implements Function1 {
    public final int index;
    public final TransactionSettingsBaseFragment fragment;

    public TransactionSettingsAccountCardHandler(
            TransactionSettingsBaseFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // Index 0 reads getBindAccountCards and casts to AccountCardViewData; any other index
        // reads getBindMyAdvance with MyAdvanceViewData. The getter runs on each call, so
        // whichever function the fragment returns at that moment is used.
        switch (index) {
            case 0:
                return fragment.getBindAccountCards().invoke((AccountCardViewData) value);
            default:
                return fragment.getBindMyAdvance().invoke((MyAdvanceViewData) value);
        }
    }
}
