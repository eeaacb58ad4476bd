/*
 * Binds the cancel-complete drawer layout, a LinearLayout root holding one required button,
 * confirmDeleteButton, which bind finds by id before the binding is built.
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

public final class DrawerMmTransactionCancelCompleteBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button confirmDeleteButton;

    private DrawerMmTransactionCancelCompleteBinding(LinearLayout rootView, Button confirmDeleteButton) {
        this.rootView = rootView;
        this.confirmDeleteButton = confirmDeleteButton;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DrawerMmTransactionCancelCompleteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DrawerMmTransactionCancelCompleteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and attaches by hand afterwards, so passing attachToParent
        // true requires a non-null parent.
        View view = inflater.inflate(MoveMoneyResources.layout.drawer_mm_transaction_cancel_complete, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public static DrawerMmTransactionCancelCompleteBinding bind(View rootView) {
        // The id stays in a local so the failure message at the end can name it; it is the same
        // resource id the cancel-request drawer binding looks up.
        int id = MoveMoneyResources.id.confirmDeleteButton;
        Button button = (Button) ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            return new DrawerMmTransactionCancelCompleteBinding((LinearLayout) rootView, button);
        }

        // Thrown only when the button is absent; the root is cast to LinearLayout only on the
        // success path above.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
