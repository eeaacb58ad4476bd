/*
 * Forwards focus changes to one of three fragment handlers chosen by the kind fixed at
 * construction, passing the view and its new focus state unchanged.
 */
package com.brarario.feature.accountsecurity.ui.fragments;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.brarario.feature.zelle.fragments.AddNewRecipientFragment;
import com.brarario.feature.zelle.fragments.ReviewFragment;

/**
 * Focus listener that forwards to the handler selected by {@code kind}.
 */
public final class AccountSecurityFormFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Fragment target;

    public AccountSecurityFormFocusListener(Fragment fragment, int n) {
        this.kind = n;
        this.target = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean bl) {
        // Kind 1 goes to AddNewRecipientFragment. Kind 0 falls out of its empty case to the
        // UpdatePasswordFragment call after the switch. Any other value, such as 2, takes default
        // and treats the target as a ReviewFragment, so the kind and the fragment's class must
        // agree.
        switch (this.kind) {
            default: {
                ReviewFragment.onMemoFocusChanged((ReviewFragment)this.target, view, bl);
                return;
            }
            case 1: {
                AddNewRecipientFragment.onNumberEmailFocusChanged((AddNewRecipientFragment)this.target, view, bl);
                return;
            }
            case 0: 
        }
        UpdatePasswordFragment.onNewPasswordFocusChange((UpdatePasswordFragment)this.target, view, bl);
    }
}
