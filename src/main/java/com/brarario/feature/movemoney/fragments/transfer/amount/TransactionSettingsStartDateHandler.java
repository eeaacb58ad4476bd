/*
 * Forwards an observed value to one of two static binding methods on
 * TransactionSettingsBaseFragment according to a fixed index, passing the stored fragment as the
 * first argument and returning the method's result.
 */
package com.brarario.feature.movemoney.fragments.transfer.amount;

import kotlin.jvm.functions.Function1;
import com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata.StartDateViewData;

/**
 * Forwards an observed value to the {@link TransactionSettingsBaseFragment} callback selected by
 * index.
 */
public final class TransactionSettingsStartDateHandler implements Function1 {
    public final int index;
    public final TransactionSettingsBaseFragment fragment;

    public TransactionSettingsStartDateHandler(
            TransactionSettingsBaseFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        int index = this.index;
        TransactionSettingsBaseFragment fragment = this.fragment;
        // Index 0 expects StartDateViewData for the start date; any other index expects a Boolean
        // for review button visibility, and a value of the wrong type throws ClassCastException.
        switch (index) {
            case 0:
                return TransactionSettingsBaseFragment.bindStartDate(fragment, (StartDateViewData) value);
            default:
                return TransactionSettingsBaseFragment.bindReviewButtonVisibility(fragment, (Boolean) value);
        }
    }
}
