/*
 * Binds the manage-recipient bottom loader layout, a LinearLayout root with a single required
 * FTDSSpinner. The inflate overloads create the tree and call bind, which finds the spinner by id
 * and returns the binding, or throws a NullPointerException naming the spinner's resource if it is
 * absent.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.zelle.ZelleResources;
import androidx.viewbinding.ViewBindings;

import progressindicator.FTDSSpinner;

public final class FragmentManageRecipientBottomLoaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FTDSSpinner progressBarLoadingIndicator;

    @NonNull
    public static FragmentManageRecipientBottomLoaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentManageRecipientBottomLoaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent supplied and attachToRoot false, the root gets the parent's layout params
        // but stays detached until addView, which requires a non-null parent.
        View root = inflater.inflate(ZelleResources.layout.fragment_manage_recipient_bottom_loader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private FragmentManageRecipientBottomLoaderBinding(@NonNull LinearLayout rootView,
            @NonNull FTDSSpinner progressBarLoadingIndicator) {
        this.rootView = rootView;
        this.progressBarLoadingIndicator = progressBarLoadingIndicator;
    }

    @NonNull
    public static FragmentManageRecipientBottomLoaderBinding bind(@NonNull View rootView) {
        int id;
        // With only one lookup, a break always leaves id at progressBarLoadingIndicator, so that
        // is the only name the error can report.
        missingId: {
            id = ZelleResources.id.progressBarLoadingIndicator;
            FTDSSpinner progressBarLoadingIndicator = (FTDSSpinner) ViewBindings.findChildViewById(rootView, id);
            if (progressBarLoadingIndicator == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root; a different top element throws
            // ClassCastException here.
            return new FragmentManageRecipientBottomLoaderBinding((LinearLayout) rootView,
                progressBarLoadingIndicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
