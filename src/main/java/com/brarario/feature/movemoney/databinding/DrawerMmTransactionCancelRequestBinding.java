/*
 * Binds the cancel-request drawer layout, a LinearLayout root with one required
 * confirmDeleteButton; apart from the layout it inflates, it matches the cancel-complete drawer
 * binding field for field.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class DrawerMmTransactionCancelRequestBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button confirmDeleteButton;

    private DrawerMmTransactionCancelRequestBinding(LinearLayout rootView, Button confirmDeleteButton) {
        this.rootView = rootView;
        this.confirmDeleteButton = confirmDeleteButton;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DrawerMmTransactionCancelRequestBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DrawerMmTransactionCancelRequestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, then added to parent only on request, so attachToParent true with a
        // null parent fails at addView.
        View view = inflater.inflate(MoveMoneyResources.layout.drawer_mm_transaction_cancel_request, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public static DrawerMmTransactionCancelRequestBinding bind(View rootView) {
        int id = MoveMoneyResources.id.confirmDeleteButton;
        // findChildViewById returns null when no descendant carries the id, which sends control to
        // the exception below.
        Button button = (Button) ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            return new DrawerMmTransactionCancelRequestBinding((LinearLayout) rootView, button);
        }

        // The message names the missing id through getResourceName, resolved from the root view's
        // resources.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
