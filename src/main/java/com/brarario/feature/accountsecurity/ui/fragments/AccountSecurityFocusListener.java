/*
 * Routes focus changes to one of two fragment handlers, passing on the view and whether it gained
 * focus. Kind 0 leaves the switch through its empty case and reaches the UpdatePasswordFragment
 * call at the end. Any other value goes to LocationServicesFragment.
 */
package com.brarario.feature.accountsecurity.ui.fragments;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.brarario.feature.locationservices.LocationServicesFragment;

/**
 * Focus listener that forwards to the handler selected by {@code kind}.
 */
public final class AccountSecurityFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Fragment target;

    public AccountSecurityFocusListener(Fragment fragment, int n) {
        this.kind = n;
        this.target = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean bl) {
        switch (this.kind) {
            default: {
                LocationServicesFragment.onSearchFocusChanged((LocationServicesFragment)this.target, view, bl);
                return;
            }
            case 0: 
        }
        UpdatePasswordFragment.onCurrentPasswordFocusChange((UpdatePasswordFragment)this.target, view, bl);
    }
}
