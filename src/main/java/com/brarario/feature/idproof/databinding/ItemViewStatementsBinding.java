/*
 * Gives typed access to the divider and three text views of a statement list item layout. The
 * inflate overloads inflate the layout detached, optionally add it to the given parent, and then
 * call bind. bind resolves the children in the order divider, checking text, date text, statement
 * text. It returns a binding only when every lookup succeeds.
 */
package com.brarario.feature.idproof.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.idproof.ResourceIds;
import androidx.viewbinding.ViewBindings;

import divider.FTDSDivider;

import viewbinding.ViewBinding;

public final class ItemViewStatementsBinding implements ViewBinding {
    public final FTDSDivider itemDivider;
    public final TextView statementCheckingTextView;
    public final TextView statementDateTextView;
    public final TextView statementTextView;
    /**
     * The inflated item view, cast in bind; it is what getRoot returns to the caller that places
     * the item.
     */
    private final ConstraintLayout rootView;

    private ItemViewStatementsBinding(ConstraintLayout rootView, FTDSDivider itemDivider, TextView statementCheckingTextView, TextView statementDateTextView, TextView statementTextView) {
        this.rootView = rootView;
        this.itemDivider = itemDivider;
        this.statementCheckingTextView = statementCheckingTextView;
        this.statementDateTextView = statementDateTextView;
        this.statementTextView = statementTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemViewStatementsBinding inflate(LayoutInflater inflater) {
        // Null parent with attach false: the view comes back standalone, with no parent layout
        // params applied.
        return inflate(inflater, null, false);
    }

    public static ItemViewStatementsBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean z) {
        // Inflation never attaches itself; the addView below does that when z is true, so a true z
        // with a null viewGroup fails there.
        View view = inflater.inflate(ResourceIds.layout.item_view_statements, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ItemViewStatementsBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a child is missing the throw below reports
        // exactly that child; e.g. a missing date view leaves id equal to the date id.
        int id = ResourceIds.id.itemDivider;
        FTDSDivider itemDivider = (FTDSDivider) ViewBindings.findChildViewById(rootView, id);
        if (itemDivider != null) {
            id = ResourceIds.id.statementCheckingTextView;
            TextView statementCheckingTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statementCheckingTextView != null) {
                id = ResourceIds.id.statementDateTextView;
                TextView statementDateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (statementDateTextView != null) {
                    id = ResourceIds.id.statementTextView;
                    TextView statementTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (statementTextView != null) {
                        // Requires the layout root to be a ConstraintLayout; any other root type
                        // fails the cast.
                        return new ItemViewStatementsBinding((ConstraintLayout) rootView, itemDivider, statementCheckingTextView, statementDateTextView, statementTextView);
                    }
                }
            }
        }
        // Only reached after a null lookup; the message carries the resource name of the id that
        // failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
