/*
 * Lets UpdatePasswordFragment.filterInput act as an InputFilter by passing all six arguments
 * through and returning its result, where null keeps the typed text as it is.
 */
package com.brarario.feature.accountsecurity.ui.fragments;

import android.text.InputFilter;
import android.text.Spanned;

public final class AccountSecurityInputFilter
implements InputFilter {
    public AccountSecurityInputFilter() {
    }

    @Override
    public final CharSequence filter(CharSequence charSequence, int n, int n2, Spanned spanned, int n3, int n4) {
        return UpdatePasswordFragment.filterInput(charSequence, n, n2, spanned, n3, n4);
    }
}
