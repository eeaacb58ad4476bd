/*
 * Binds a FrameLayout-rooted layout holding a RecyclerView and an included spinner, with the
 * spinner exposed through its own ItemSpinnerBinding. inflate creates the tree and hands it to
 * bind, which finds the RecyclerView first and the spinner second. It builds the holder only if
 * both exist; otherwise the missing view stops the search and is named in a NullPointerException.
 */
package com.brarario.feature.idproof.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.idproof.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class FragmentAccountsWithDocumentsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView accountsWithDocumentsRecyclerview;

    @NonNull
    public final ItemSpinnerBinding progressSpinner;

    @NonNull
    public static FragmentAccountsWithDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountsWithDocumentsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; when attachToParent is true the parent must
        // be non-null for addView below.
        View root = inflater.inflate(ResourceIds.layout.fragment_accounts_with_documents, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    private FragmentAccountsWithDocumentsBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView accountsWithDocumentsRecyclerview,
            @NonNull ItemSpinnerBinding progressSpinner) {
        this.rootView = rootView;
        this.accountsWithDocumentsRecyclerview = accountsWithDocumentsRecyclerview;
        this.progressSpinner = progressSpinner;
    }

    @NonNull
    public static FragmentAccountsWithDocumentsBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        // id holds the id of the lookup in progress, so a break reports exactly that view. With
        // both views absent, only the RecyclerView's id is reported because it is checked first.
        missingId: {
            id = ResourceIds.id.accountsWithDocumentsRecyclerview;
            RecyclerView accountsWithDocumentsRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (accountsWithDocumentsRecyclerview == null) {
                break missingId;
            }

            id = ResourceIds.id.progressSpinner;
            View progressSpinner = ViewBindings.findChildViewById(rootView, id);
            if (progressSpinner == null) {
                break missingId;
            }
            // Binding the included spinner casts it to FTDSSpinner, so a differently typed view
            // under progressSpinner throws ClassCastException here.
            ItemSpinnerBinding progressSpinnerBinding = ItemSpinnerBinding.bind(progressSpinner);

            return new FragmentAccountsWithDocumentsBinding((FrameLayout) rootView,
                    accountsWithDocumentsRecyclerview, progressSpinnerBinding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
