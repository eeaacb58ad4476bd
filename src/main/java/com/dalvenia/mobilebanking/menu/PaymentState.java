/*
 * Steps of the bill-payment flow in declaration order: payee, source account, amount, date, then
 * review. Each constant maps to its fragment class through FragmentEnum, and its ordinal gives the
 * step's position in the flow.
 */
package com.dalvenia.mobilebanking.menu;

import com.dalvenia.mobilebanking.fragment.BaseFragment;
import com.dalvenia.mobilebanking.fragment.payment.PaymentAmountFragment;
import com.dalvenia.mobilebanking.fragment.payment.PaymentDateFragment;
import com.dalvenia.mobilebanking.fragment.payment.PaymentFromFragment;
import com.dalvenia.mobilebanking.fragment.payment.PaymentPayeeFragment;
import com.dalvenia.mobilebanking.fragment.payment.PaymentReviewFragment;

public enum PaymentState implements FragmentEnum {
	PAYEE(PaymentPayeeFragment.class),
	FROM(PaymentFromFragment.class),
	AMOUNT(PaymentAmountFragment.class),
	DATE(PaymentDateFragment.class),
    REVIEW(PaymentReviewFragment.class);
	
	private Class<? extends BaseFragment> clazz;
	
	PaymentState(Class<? extends BaseFragment> clazz) {
		this.clazz = clazz;
	}

	@Override
	public Class<? extends BaseFragment> getFragment() {
		return clazz;
	}
}
