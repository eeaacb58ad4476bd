/*
 * Ties each pending action type sent by the server to the fragment classes that display it. The
 * constructor stores the classes as an array, and PendingAction.getPendingActionFragment returns
 * that array through getFragmentClass. Each constant here passes exactly one class, so every array
 * has length one.
 */
package com.dalvenia.mobilebanking.model;

import android.support.v4.app.Fragment;

import com.dalvenia.mobilebanking.fragment.InformationFragment;
import com.dalvenia.mobilebanking.fragment.pendingaction.PendingActionChallengeFragment;
import com.dalvenia.mobilebanking.fragment.pendingaction.PendingActionCreatePinFragment;
import com.dalvenia.mobilebanking.fragment.pendingaction.PendingActionEmailFragment;
import com.dalvenia.mobilebanking.fragment.pendingaction.PendingActionOverdraftFragment;
import com.dalvenia.mobilebanking.fragment.pendingaction.PendingActionPasswordFragment;
import com.dalvenia.mobilebanking.fragment.pendingaction.PendingActionPhoneFragment;
import com.dalvenia.mobilebanking.fragment.pendingaction.PendingActionRDCTermsAndConditionsFragment;
import com.dalvenia.mobilebanking.fragment.pendingaction.PendingActionSecurityFragment;
import com.dalvenia.mobilebanking.fragment.pendingaction.PendingActionTermsAndConditionsFragment;

/**
 * This enum has all of the possible pending actions from the server.
 */

public enum PendingActionType {
    PROMPT_ACCEPT_BANKING_TERMS(PendingActionTermsAndConditionsFragment.class),
    CREATE_PERM_ATM_PIN(PendingActionCreatePinFragment.class),
    CREATE_STRONG_PASSWORD(PendingActionPasswordFragment.class),
    CREATE_DEFAULT_CONTACT(PendingActionEmailFragment.class),
    PROMPT_MFA_RECOLLECT_PHONE_NUMBERS(PendingActionPhoneFragment.class),
    PROMPT_MFA_RECOLLECT_QUESTIONS(PendingActionSecurityFragment.class),
    PROMPT_MFA_CHALLENGE(PendingActionChallengeFragment.class),
    PROMPT_ACCEPT_OVERDRAFT_COVERAGE(PendingActionOverdraftFragment.class),
    PROMPT_ACCEPT_RDC_TERMS(PendingActionRDCTermsAndConditionsFragment.class),
    SHOW_INFORMATION(InformationFragment.class);

    private Class<? extends Fragment>[] fragmentClasses;

    /**
     * Varargs lets a constant list several fragment classes; a constant that passes none gets an
     * empty array, not null.
     */
    private PendingActionType(Class<? extends Fragment>... fragmentClasses) {
        this.fragmentClasses = fragmentClasses;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into it changes what every later
     * caller sees for this constant.
     */
    public Class<? extends Fragment>[] getFragmentClass() {
        return this.fragmentClasses;
    }
}
