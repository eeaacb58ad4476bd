/*
 * Dispatches key events to one of two static handlers chosen by an index fixed at construction,
 * and returns that handler's boolean as the onKey result, which tells Android whether the event
 * was consumed.
 */
package com.brarario.feature.movemoney.fragments.transfer.amount;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.brarario.feature.profile.util.ProfileUtilsKt;

/**
 * Key listener that forwards key events to the handler selected by index.
 */
public final class AmountKeyListener implements View.OnKeyListener {
    public final int index;
    /**
     * Typed as Object because each branch casts it differently: an EditText for index 0, a J8.a_2
     * for any other index.
     */
    public final Object target;

    public AmountKeyListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        int index = this.index;
        Object target = this.target;
        // A target that does not match its branch's cast throws ClassCastException when a key
        // arrives, not at construction.
        switch (index) {
            case 0:
                return AmountDetailsFragment.onPrincipalAmountKey((EditText) target, view, keyCode, keyEvent);
            default:
                return ProfileUtilsKt.onBackKey((J8.a_2) target, view, keyCode, keyEvent);
        }
    }
}
