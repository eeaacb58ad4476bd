package com.brarario.feature.gbs.util;

import J8.a_2;
import J8.p_2;

import android.widget.Button;

import com.brarario.feature.preconditionsui.fragment.AddPhoneFragment;

import dropdown.FTDSDropdown;

import app.torrevio.TorreVio;

/**
 * Lambda invoker that dispatches to a handler method selected by kind.
 */
public final class ButtonDropdownInvoker implements p_2 {

    public final int kind;
    public final Object target;

    public ButtonDropdownInvoker(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The type of target depends on kind. For 0 it is cast to a_2 and passed on with a Button
        // and an TorreVio. Otherwise it must be an AddPhoneFragment, which receives the dropdown
        // and a String.
        switch (kind) {
            case 0:
                return ViewUtilKt.handleGotItClick((a_2) target, (Button) p1, (TorreVio) p2);
            default:
                return AddPhoneFragment.onPhoneTypeSelected((AddPhoneFragment) target, (FTDSDropdown) p1, (String) p2);
        }
    }
}
