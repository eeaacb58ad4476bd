/*
 * Screens of the call-customer-service flow, each pairing the fragment class that shows it with
 * the title for the action bar. getFragment fulfils FragmentEnum so flow code can build a screen
 * from a state, while the title is only reachable through this enum's own getter.
 */
package com.dalvenia.mobilebanking.menu;

import com.dalvenia.mobilebanking.fragment.BaseFragment;
import com.dalvenia.mobilebanking.fragment.CallCustomerServiceFragment;
import com.dalvenia.mobilebanking.fragment.EnterCallPhoneNumberFragment;

public enum CallCustomerServiceState implements FragmentEnum {
    CALL_SUPPORT(CallCustomerServiceFragment.class, "Call Customer Service"),
    ENTER_NUMBER(EnterCallPhoneNumberFragment.class, "Enter a New Number");

    private Class<? extends BaseFragment> clazz;
    private String actionBarTitle;

    CallCustomerServiceState(Class<? extends BaseFragment> clazz, String actionBarTitle) {
        this.clazz = clazz;
        this.actionBarTitle = actionBarTitle;
    }

    @Override
    public Class<? extends BaseFragment> getFragment() {
        return clazz;
    }

    public String getActionBarTitle() {
        return actionBarTitle;
    }

}
