/*
 * Wraps the payment-disclaimer drawer layout, whose LinearLayout root has no bound children, so
 * the binding exposes only getRoot.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brarario.feature.movemoney.MoveMoneyResources;

import androidx.viewbinding.ViewBinding;

public final class DrawerMmPaymentDisclaimerBinding implements ViewBinding {
    private final LinearLayout rootView;

    private DrawerMmPaymentDisclaimerBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DrawerMmPaymentDisclaimerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DrawerMmPaymentDisclaimerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(MoveMoneyResources.layout.drawer_mm_payment_disclaimer, parent, false);
        // The view is always inflated unattached and then added here, so a null parent with
        // attachToParent true fails at addView.
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public static DrawerMmPaymentDisclaimerBinding bind(View rootView) {
        // With no child views to look up, bind checks only the root for null and then casts it, so
        // a root of another type throws ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new DrawerMmPaymentDisclaimerBinding((LinearLayout) rootView);
    }
}
