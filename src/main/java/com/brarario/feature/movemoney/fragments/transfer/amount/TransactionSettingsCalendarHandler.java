/*
 * Sends an observed value to one of three binding functions read from a
 * TransactionSettingsBaseFragment, chosen by a fixed index, and returns that function's result.
 */
package com.brarario.feature.movemoney.fragments.transfer.amount;

import kotlin.jvm.functions.Function1;
import com.brarario.feature.movemoney.model.generic.FTDSListItemDetails;
import com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata.CalendarViewData;
import com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata.EndDateViewData;

/**
 * Forwards an observed value to the {@link TransactionSettingsBaseFragment} callback selected by
 * index.
 */
public final class TransactionSettingsCalendarHandler implements Function1 {
    /**
     * 0 selects the source goal target binding, 1 the number of transactions binding, and any
     * other value the calendar binding.
     */
    public final int index;
    public final TransactionSettingsBaseFragment fragment;

    public TransactionSettingsCalendarHandler(
            TransactionSettingsBaseFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // The value is cast to the type the chosen binding takes (FTDSListItemDetails,
        // EndDateViewData or CalendarViewData); a mismatch throws ClassCastException instead of
        // reaching the fragment.
        switch (index) {
            case 0:
                return fragment.getBindSourceGoalTarget().invoke((FTDSListItemDetails) value);
            case 1:
                return fragment.getBindNumberOfTransactions().invoke((EndDateViewData) value);
            default:
                return fragment.getBindCalendarViewData().invoke((CalendarViewData) value);
        }
    }
}
