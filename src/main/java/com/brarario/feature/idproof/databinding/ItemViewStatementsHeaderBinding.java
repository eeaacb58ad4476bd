/*
 * Binds a statement header layout whose root is a single text view. No children are looked up.
 * bind casts the given view and stores it both as the root and as statementCheckingTextView. The
 * inflate overloads inflate the layout detached, optionally add it to a parent, and then pass it
 * to bind.
 */
package com.brarario.feature.idproof.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarario.feature.idproof.ResourceIds;

import viewbinding.ViewBinding;

public final class ItemViewStatementsHeaderBinding implements ViewBinding {
    private final TextView rootView;
    public final TextView statementCheckingTextView;

    private ItemViewStatementsHeaderBinding(TextView rootView, TextView statementCheckingTextView) {
        this.rootView = rootView;
        this.statementCheckingTextView = statementCheckingTextView;
    }

    @Override
    public TextView getRoot() {
        return this.rootView;
    }

    public static ItemViewStatementsHeaderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemViewStatementsHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(ResourceIds.layout.item_view_statements_header, viewGroup, false);
        // When z is true the inflated header is added to viewGroup here, which must then be
        // non-null.
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ItemViewStatementsHeaderBinding bind(View view) {
        if (view != null) {
            // The layout root itself is the text view, so both fields end up pointing to the same
            // object; a view that is not a TextView fails this cast.
            TextView statementCheckingTextView = (TextView) view;
            return new ItemViewStatementsHeaderBinding(statementCheckingTextView, statementCheckingTextView);
        }
        // Only a null view reaches this throw, since there are no child ids to miss.
        throw new NullPointerException("rootView");
    }
}
