/*
 * Routes one editor-action callback to one of two fragment handlers chosen by an integer kind
 * fixed at construction; kind 0 delegates to the static handler on EnterAmountFragment, and any
 * other value treats the fragment as a_2.
 */
package com.brarario.feature.zelle.fragments;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evdedex.infra.messaging_ui.fragment.a_2;

public final class FragmentEditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final Fragment fragment;

    public FragmentEditorActionListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        int kind = this.kind;
        Fragment fragment = this.fragment;
        switch (kind) {
            case 0:
                // The fragment must really be an EnterAmountFragment here, or the cast throws
                // ClassCastException.
                return EnterAmountFragment.onEditorAction((EnterAmountFragment) fragment, v, actionId, event);
            default:
                {
                    a_2 chatFragment = (a_2) fragment;
                    int unused = a_2.x;
                    boolean handled;
                    // 4 is the IME "send" action
                    if (actionId == 4) {
                        chatFragment.v();
                        // Returning true tells the TextView the action was consumed; other action
                        // ids return false so default handling runs.
                        handled = true;
                    } else {
                        chatFragment.getClass();
                        handled = false;
                    }
                    return handled;
                }
        }
    }
}
