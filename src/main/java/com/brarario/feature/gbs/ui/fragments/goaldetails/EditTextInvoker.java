/*
 * Runs a static handler on the stored EditText and returns its result: kind 0 calls
 * GoalEditFragment.hideKeyboardForName, and any other kind calls
 * SmartSavingsLimitFragment.onTextFieldOutOfFocus.
 */
package com.brarario.feature.gbs.ui.fragments.goaldetails;

import J8.a_2;

import android.widget.EditText;

import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsLimitFragment;

/**
 * Lambda invoker that dispatches to a handler method selected by kind.
 */
public final class EditTextInvoker implements a_2 {

    public final int kind;
    public final EditText editText;

    /**
     * Takes the EditText before the kind, the reverse of the field order.
     */
    public EditTextInvoker(EditText editText, int kind) {
        this.kind = kind;
        this.editText = editText;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return GoalEditFragment.hideKeyboardForName(editText);
            default:
                return SmartSavingsLimitFragment.onTextFieldOutOfFocus(editText);
        }
    }
}
