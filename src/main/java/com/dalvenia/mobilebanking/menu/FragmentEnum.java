/*
 * Contract for flow-state enums naming the fragment class for each state.
 */
package com.dalvenia.mobilebanking.menu;

import com.dalvenia.mobilebanking.fragment.BaseFragment;

public interface FragmentEnum {
	Class<? extends BaseFragment> getFragment();
}
