/*
 * Hands an observed value to one of two binding functions on a TransactionSettingsBaseFragment,
 * picked by the constructor's index, and returns whatever that function returns.
 */
package com.brarario.feature.movemoney.fragments.transfer.amount;

import kotlin.jvm.functions.Function1;
import com.brarario.feature.movemoney.model.LimitsInformation;
import com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata.CashAdvanceViewData;

/**
 * Forwards an observed value to the {@link TransactionSettingsBaseFragment} callback selected by
 * index.
 */
public final class TransactionSettingsCashAdvanceHandler implements Function1 {
    public final int index;
    public final TransactionSettingsBaseFragment fragment;

    public TransactionSettingsCashAdvanceHandler(
            TransactionSettingsBaseFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // Index 0 casts to CashAdvanceViewData for the cash advance binding; all other indexes
        // cast to LimitsInformation for the transfer limits binding, so a value of the other type
        // throws ClassCastException.
        switch (index) {
            case 0:
                return fragment.getBindCashAdvanceData().invoke((CashAdvanceViewData) value);
            default:
                return fragment.getBindTransferLimitsInformation().invoke((LimitsInformation) value);
        }
    }
}
