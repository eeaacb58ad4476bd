/*
 * A one-argument function whose behavior is fixed by an index given at construction; invoke casts
 * its argument to the type that branch expects and returns the static call's result.
 */
package com.brarario.core.marketing.marketing.contracts;

import kotlin.jvm.functions.Function1;

import com.brarario.feature.movemoney.fragments.manage.payees.PayeeDetailsFragment;
import com.brarario.feature.movemoney.model.TransactionActivity;
import com.brarario.feature.movemoney.viewmodel.activity.TransactionDetailsViewModel;

public final class MarketingSelectorFunction implements Function1 {
    public final int index;

    public MarketingSelectorFunction(int i) {
        this.index = i;
    }

    // Dispatches to the function selected by index.
    @Override
    public final Object invoke(Object obj) {
        // The argument must match the index: 0 takes a Boolean, 1 a TransactionActivity, and any
        // other index a String; otherwise the cast throws.
        switch (this.index) {
            case 0:
                return MarketingProfileCoreKt.unitResult((Boolean) obj);
            case 1:
                return PayeeDetailsFragment.transactionActivityHandler((TransactionActivity) obj);
            default:
                return TransactionDetailsViewModel.capitalizeFirstLetter((String) obj);
        }
    }
}
