/*
 * Forwards every focus change to BTCreditCardFragment.onEditTextFocusChanged along with the
 * fragment and EditText captured at construction, so one instance serves one field; the focused
 * View and flag pass through unchanged.
 */
package com.brarario.feature.balancetransfer.fragments;

import android.view.View;
import android.widget.EditText;

public final class CreditCardFocusListener implements View.OnFocusChangeListener {
    public final BTCreditCardFragment fragment;
    public final EditText editText;

    public CreditCardFocusListener(EditText editText, BTCreditCardFragment fragment) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        BTCreditCardFragment.onEditTextFocusChanged(this.fragment, this.editText, view, hasFocus);
    }
}
