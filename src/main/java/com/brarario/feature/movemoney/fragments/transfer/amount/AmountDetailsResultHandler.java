/*
 * Routes one value observed by an AmountDetailsFragment to one of two static callbacks on that
 * fragment, chosen by the index fixed at construction, and returns the callback's result from
 * invoke.
 */
package com.brarario.feature.movemoney.fragments.transfer.amount;

import kotlin.jvm.functions.Function1;
import com.brarario.feature.movemoney.fragments.MMAppBarInfo;
import com.brarario.feature.movemoney.viewmodel.transfer.amount.amountDetail.data.AmountDetailsViewData;

/**
 * Forwards an observed value to the {@link AmountDetailsFragment} callback selected by index.
 */
public final class AmountDetailsResultHandler implements Function1 {
    /**
     * Only 0 has its own branch, so any other value, such as 1 or 7, reaches the app bar callback.
     */
    public final int index;
    public final AmountDetailsFragment fragment;

    public AmountDetailsResultHandler(AmountDetailsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        int index = this.index;
        AmountDetailsFragment fragment = this.fragment;
        // The value must match the cast in the chosen branch (AmountDetailsViewData for 0,
        // MMAppBarInfo otherwise), or a ClassCastException is thrown before the fragment is
        // reached.
        switch (index) {
            case 0:
                return AmountDetailsFragment.onAmountDetailsViewDataChanged(fragment, (AmountDetailsViewData) value);
            default:
                return AmountDetailsFragment.onAppBarInfoChanged(fragment, (MMAppBarInfo) value);
        }
    }
}
