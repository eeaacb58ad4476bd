/*
 * Runs one of three static view-model factory methods, chosen by a selector fixed at construction,
 * on each invoke call and returns its result. Selectors 0 and 1 have their own case, and any other
 * value, negative included, uses the manage-external-accounts factory.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.changepin;

import kotlin.jvm.functions.Function0;

import com.brarario.feature.checkdeposit.presentation.base.view.CheckDepositBaseFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ManageExternalAccountsFragment;

public final class PinScreenSupplier implements Function0 {
	public final int selector;

	public PinScreenSupplier(int selector) {
		this.selector = selector;
	}

	@Override
	public final Object invoke() {
		switch (this.selector) {
			case 0:
				return EnterCurrentPinFragment.createViewModelFactory();
			case 1:
				return CheckDepositBaseFragment.createRcdBaseViewModelFactory();
			default:
				return ManageExternalAccountsFragment.createSharedViewModelFactory();
		}
	}
}
