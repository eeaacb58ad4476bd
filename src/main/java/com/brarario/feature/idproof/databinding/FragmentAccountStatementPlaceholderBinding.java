/*
 * Holds the root view of a layout that exposes no child views by id, so bind needs no lookups and
 * only wraps the view it is given. inflate creates the tree, optionally adds it to a parent, and
 * then binds it.
 */
package com.brarario.feature.idproof.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.idproof.ResourceIds;

public final class FragmentAccountStatementPlaceholderBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public static FragmentAccountStatementPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountStatementPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach set to false keeps the parent's layout parameters.
        // attachToParent true needs a non-null parent, or addView throws.
        View root = inflater.inflate(ResourceIds.layout.fragment_account_statement_placeholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    private FragmentAccountStatementPlaceholderBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static FragmentAccountStatementPlaceholderBinding bind(@NonNull View rootView) {
        // A null root gives a NullPointerException with the message "rootView" rather than a
        // holder with a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new FragmentAccountStatementPlaceholderBinding(rootView);
    }
}
