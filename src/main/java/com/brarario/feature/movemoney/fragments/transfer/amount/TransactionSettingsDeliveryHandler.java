/*
 * Routes an observed value to one of four static binding methods on
 * TransactionSettingsBaseFragment, chosen by the index fixed at construction, and returns that
 * method's result. Cases 0 to 2 are listed explicitly and any other index falls through to the
 * bill pay binding. Because the targets are static, the stored fragment is passed as their first
 * argument.
 */
package com.brarario.feature.movemoney.fragments.transfer.amount;

import kotlin.jvm.functions.Function1;
import com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata.BillPayViewData;
import com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata.DeliveryMethodViewData;
import com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata.PaymentDateViewData;

/**
 * Forwards an observed value to the {@link TransactionSettingsBaseFragment} callback selected by
 * index.
 */
public final class TransactionSettingsDeliveryHandler implements Function1 {
    /**
     * 0 for delivery method, 1 for payment date, 2 for cancel automatic payments visibility, and
     * anything else for bill pay changes.
     */
    public final int index;
    public final TransactionSettingsBaseFragment fragment;

    public TransactionSettingsDeliveryHandler(
            TransactionSettingsBaseFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        int index = this.index;
        TransactionSettingsBaseFragment fragment = this.fragment;
        // The value must have the runtime type the selected branch casts to, for example a Boolean
        // for index 2; otherwise ClassCastException is thrown.
        switch (index) {
            case 0:
                return TransactionSettingsBaseFragment.bindDeliveryMethod(
                        fragment, (DeliveryMethodViewData) value);
            case 1:
                return TransactionSettingsBaseFragment.bindPaymentDate(fragment, (PaymentDateViewData) value);
            case 2:
                return TransactionSettingsBaseFragment.bindCancelAutomaticPaymentsVisibility(
                        fragment, (Boolean) value);
            default:
                return TransactionSettingsBaseFragment.bindBillPayChanges(fragment, (BillPayViewData) value);
        }
    }
}
