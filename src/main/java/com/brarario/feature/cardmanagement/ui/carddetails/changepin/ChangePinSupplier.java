/*
 * Runs one of four static no-argument factories, chosen by a selector fixed at construction, each
 * time invoke is called, and returns its result. Selectors 0 to 2 have their own case, and any
 * other value gets Variable.createSerializer.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.changepin;

import kotlin.jvm.functions.Function0;

import com.brarario.feature.dashboard.ui.dashboard.model.ServiceType;
import com.brarario.feature.directdeposit.DirectDepositFragment;
import com.brarario.feature.pointofentry.support.model.Variable;

public final class ChangePinSupplier implements Function0 {
	public final int selector;

	public ChangePinSupplier(int selector) {
		this.selector = selector;
	}

	@Override
	public final Object invoke() {
		switch (this.selector) {
			case 0:
				return ChangePinFragment.createViewModelFactory();
			case 1:
				return ServiceType.createSerializer();
			case 2:
				return DirectDepositFragment.createFeatureFlagProvider();
			default:
				return Variable.createSerializer();
		}
	}
}
