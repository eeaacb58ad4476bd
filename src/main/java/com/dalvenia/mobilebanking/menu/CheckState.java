/*
 * Steps of the check-deposit flow in declaration order: destination, amount, photo, then review.
 * Each constant maps to the fragment class for that step through FragmentEnum, and its ordinal
 * gives the step's position in the flow.
 */
package com.dalvenia.mobilebanking.menu;

import com.dalvenia.mobilebanking.fragment.BaseFragment;
import com.dalvenia.mobilebanking.fragment.checkdeposit.CheckDepositAmountFragment;
import com.dalvenia.mobilebanking.fragment.checkdeposit.CheckDepositPhotoFragment;
import com.dalvenia.mobilebanking.fragment.checkdeposit.CheckDepositReviewFragment;
import com.dalvenia.mobilebanking.fragment.checkdeposit.CheckDepositToFragment;

public enum CheckState implements FragmentEnum {
	TO(CheckDepositToFragment.class),
	AMOUNT(CheckDepositAmountFragment.class),
	PHOTO(CheckDepositPhotoFragment.class),
	REVIEW(CheckDepositReviewFragment.class);
	
	private Class<? extends BaseFragment> clazz;
	
	CheckState(Class<? extends BaseFragment> clazz) {
		this.clazz = clazz;
	}

	@Override
	public Class<? extends BaseFragment> getFragment() {
		return clazz;
	}
}
