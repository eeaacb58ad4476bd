/*
 * Binds the equity-line-draw disclaimer layout, a LinearLayout root with one required text view,
 * equityLineDrawCutoffBody; it has the same structure as the cash-advance disclaimer binding, with
 * a different layout and id.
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

public final class FragmentMmDisclaimerEquityLineDrawBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView equityLineDrawCutoffBody;

    private FragmentMmDisclaimerEquityLineDrawBinding(LinearLayout rootView, TextView equityLineDrawCutoffBody) {
        this.rootView = rootView;
        this.equityLineDrawCutoffBody = equityLineDrawCutoffBody;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentMmDisclaimerEquityLineDrawBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMmDisclaimerEquityLineDrawBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view itself; the following addView does so when
        // attachToParent is true, failing on a null parent.
        View view = inflater.inflate(MoveMoneyResources.layout.fragment_mm_disclaimer_equity_line_draw, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public static FragmentMmDisclaimerEquityLineDrawBinding bind(View rootView) {
        int id = MoveMoneyResources.id.equityLineDrawCutoffBody;
        // A null result means no descendant of the root has this id, which falls through to the
        // exception.
        TextView bodyView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (bodyView != null) {
            return new FragmentMmDisclaimerEquityLineDrawBinding((LinearLayout) rootView, bodyView);
        }

        // getResourceName converts the numeric id back to its resource name, so the message says
        // which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
