/*
 * Creates a value on demand from one of three unrelated static factories, chosen by the kind fixed
 * at construction. Each invoke calls the factory again, so nothing is cached here.
 */
package com.brarario.feature.checkdeposit.presentation.deposit.view;

import kotlin.jvm.functions.Function0;

import com.brarario.feature.locationservices.LocationsViewModel;
import com.brarario.feature.pointofentry.support.model.FaqItem;

// Supplies a value from the factory selected by kind.
public final class DepositSupplier implements Function0 {
    public final int kind;

    public DepositSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Only 0 and 1 are matched; every other kind, negatives included, falls to the FAQ
        // serializer factory.
        switch (this.kind) {
            case 0:
                return RCDDepositFragment.createVerifyRepository();
            case 1:
                return LocationsViewModel.noOpFetchCallback();
            default:
                return FaqItem.createSerializer();
        }
    }
}
