/*
 * Adapts one of two static key handlers to View.OnKeyListener. Selector 0 passes the target, cast
 * to ViewAllActivityFragment, to ViewAllActivityFragment.onSearchKey$lambda$2, and any other
 * selector passes it, cast to Function0, to BaseFragment.onCreateView$lambda$1, each together with
 * the view, key code and event.
 */
package com.brarario.feature.movemoney.fragments.activity;

import android.view.KeyEvent;
import android.view.View;

import kotlin.jvm.functions.Function0;

import com.brarario.feature.preconditionsui.fragment.BaseFragment;

public final class ViewKeyAction implements View.OnKeyListener {
    // Chooses which key handler this instance forwards to.
    public final int selector;
    public final Object target;

    public ViewKeyAction(int i, Object obj) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        Object obj = this.target;
        switch (this.selector) {
            case 0:
                // The returned boolean is the listener result, which tells Android whether the key
                // event was consumed.
                return ViewAllActivityFragment.onSearchKey$lambda$2((ViewAllActivityFragment) obj, view, i, keyEvent);
            default:
                return BaseFragment.onCreateView$lambda$1((Function0) obj, view, i, keyEvent);
        }
    }
}
