/*
 * Lists the actions an alert may offer. Each ties together whether the user must be signed in, a
 * button label and the Activity class to open, which is null where no screen is opened.
 */
package com.dalvenia.mobilebanking.model;

import android.app.Activity;

import com.dalvenia.mobilebanking.activity.CallCustomerSupportActivity;
import com.dalvenia.mobilebanking.activity.LowBalanceTransferActivity;

public enum ActionableAlertAction {
    TRANSFER_FUNDS(true, "Transfer Funds", LowBalanceTransferActivity.class),
    CALL_CUSTOMER_SUPPORT(true, "Call Customer Service", CallCustomerSupportActivity.class),
    /**
     * Same label and Activity as CALL_CUSTOMER_SUPPORT, but with requiresAuth false.
     */
    CALL_CUSTOMER_SUPPORT_NO_AUTH(false, "Call Customer Service", CallCustomerSupportActivity.class),
    /**
     * The Activity is null here and on the next constant, so callers of getActivity must handle
     * null.
     */
    TAKE_NO_ACTION(false, "Take No Action", null),
    LOGIN_TO_TAKE_ACTION(false, "Login to Take Action", null);

    private boolean requiresAuth;
    private Class<? extends Activity> activity;
    private String label;

    private ActionableAlertAction(boolean requiresAuth, String label, Class<? extends Activity> activity) {
        this.requiresAuth = requiresAuth;
        this.activity = activity;
        this.label = label;
    }

    public boolean isRequiresAuth() {
        return requiresAuth;
    }

    /**
     * Enum constants are single shared instances, so this setter and the others change the value
     * seen by every user of the constant for the rest of the process.
     */
    public void setRequiresAuth(boolean requiresAuth) {
        this.requiresAuth = requiresAuth;
    }

    public Class<? extends Activity> getActivity() {
        return activity;
    }

    public void setActivity(Class<? extends Activity> activity) {
        this.activity = activity;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
