/*
 * Passes an observed value to one of three static methods on TransactionSettingsBaseFragment,
 * chosen by a fixed index, and returns that method's result.
 */
package com.brarario.feature.movemoney.fragments.transfer.amount;

import kotlin.jvm.functions.Function1;
import com.brarario.feature.movemoney.helpers.StringResource;

/**
 * Forwards an observed value to the {@link TransactionSettingsBaseFragment} callback selected by
 * index.
 */
public final class TransactionSettingsStringBoolHandler implements Function1 {
    /**
     * 0 shows the editing series alert from a StringResource, 1 binds automatic payment
     * visibility, and any other value binds pop self; the last two both take a Boolean.
     */
    public final int index;
    public final TransactionSettingsBaseFragment fragment;

    public TransactionSettingsStringBoolHandler(
            TransactionSettingsBaseFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        int index = this.index;
        TransactionSettingsBaseFragment fragment = this.fragment;
        // Index 1 and the default both accept a Boolean, so passing one of those indexes where the
        // other was meant still passes the cast and delivers the flag to the other method.
        switch (index) {
            case 0:
                return TransactionSettingsBaseFragment.showEditingSeriesAlert(fragment, (StringResource) value);
            case 1:
                return TransactionSettingsBaseFragment.bindAutomaticPaymentVisibility(fragment, (Boolean) value);
            default:
                return TransactionSettingsBaseFragment.bindPopSelf(fragment, (Boolean) value);
        }
    }
}
