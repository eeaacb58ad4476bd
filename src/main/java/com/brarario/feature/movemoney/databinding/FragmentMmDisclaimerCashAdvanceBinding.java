/*
 * Binds the cash-advance disclaimer layout, a LinearLayout root with one required text view,
 * cashAdvanceCutoffBody, which bind finds before the binding is built.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentMmDisclaimerCashAdvanceBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView cashAdvanceCutoffBody;

    private FragmentMmDisclaimerCashAdvanceBinding(LinearLayout rootView, TextView cashAdvanceCutoffBody) {
        this.rootView = rootView;
        this.cashAdvanceCutoffBody = cashAdvanceCutoffBody;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentMmDisclaimerCashAdvanceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMmDisclaimerCashAdvanceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching; the addView below attaches it if requested, so
        // attachToParent true needs a non-null parent.
        View view = inflater.inflate(MoveMoneyResources.layout.fragment_mm_disclaimer_cash_advance, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public static FragmentMmDisclaimerCashAdvanceBinding bind(View rootView) {
        // The lookup id is kept in a local so the exception at the end can resolve its resource
        // name.
        int id = MoveMoneyResources.id.cashAdvanceCutoffBody;
        TextView bodyView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (bodyView != null) {
            // Casting the root to LinearLayout here throws ClassCastException if the layout root
            // has another type.
            return new FragmentMmDisclaimerCashAdvanceBinding((LinearLayout) rootView, bodyView);
        }

        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
