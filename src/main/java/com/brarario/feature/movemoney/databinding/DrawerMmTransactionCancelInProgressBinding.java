/*
 * Wraps the cancel-in-progress drawer layout, a LinearLayout root with no bound children, so
 * getRoot is its only view accessor.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brarario.feature.movemoney.MoveMoneyResources;

import androidx.viewbinding.ViewBinding;

public final class DrawerMmTransactionCancelInProgressBinding implements ViewBinding {
    private final LinearLayout rootView;

    private DrawerMmTransactionCancelInProgressBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DrawerMmTransactionCancelInProgressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DrawerMmTransactionCancelInProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the addView below does it when attachToParent is true, which
        // fails if parent is null.
        View view = inflater.inflate(MoveMoneyResources.layout.drawer_mm_transaction_cancel_in_progress, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public static DrawerMmTransactionCancelInProgressBinding bind(View rootView) {
        // bind checks only that the root is non-null, then casts it; a root that is not a
        // LinearLayout throws ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new DrawerMmTransactionCancelInProgressBinding((LinearLayout) rootView);
    }
}
