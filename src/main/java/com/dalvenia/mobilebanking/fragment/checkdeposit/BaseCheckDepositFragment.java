/*
 * Gives check deposit screens a listener taken from their hosting activity once their views are
 * wired.
 */
package com.dalvenia.mobilebanking.fragment.checkdeposit;

import android.os.Bundle;

import com.dalvenia.mobilebanking.fragment.BaseFragment;
import com.dalvenia.mobilebanking.listener.CheckDepositListener;

public class BaseCheckDepositFragment extends BaseFragment {

	protected CheckDepositListener listener;

	@Override
	protected void afterAutowire( Bundle savedInstanceState )
	{
		// The cast throws ClassCastException when the hosting activity does not implement
		// CheckDepositListener.
		listener = (CheckDepositListener) getActivity();
	}
}
