/*
 * Binds the enroll-new-contact screen, a ConstraintLayout root with an alerts LinearLayout, a
 * RecyclerView of contact methods and a SwipeRefreshLayout. Either inflate overload builds the
 * tree and calls bind, which looks up the three children in declaration order and returns a
 * binding only when all are present. A missing child ends the lookups and raises a
 * NullPointerException carrying that child's resource name.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.zelle.ZelleResources;
import androidx.viewbinding.ViewBindings;

public final class FragmentEnrollNewContactBinding implements ViewBinding {
    /**
     * Held privately and returned through getRoot typed as ConstraintLayout rather than plain
     * View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout alertsContainer;

    @NonNull
    public final RecyclerView contactMethodRecyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public static FragmentEnrollNewContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEnrollNewContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying the parent here only shapes the root's layout params; the explicit addView
        // below performs attachment, and attachToParent true requires a non-null parent.
        View root = inflater.inflate(ZelleResources.layout.fragment_enroll_new_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private FragmentEnrollNewContactBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout alertsContainer, @NonNull RecyclerView contactMethodRecyclerView,
            @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.alertsContainer = alertsContainer;
        this.contactMethodRecyclerView = contactMethodRecyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @NonNull
    public static FragmentEnrollNewContactBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup overwrites id first, so a break leaves id pointing at the child that was not
        // found.
        missingId: {
            id = ZelleResources.id.alertsContainer;
            LinearLayout alertsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (alertsContainer == null) {
                break missingId;
            }

            id = ZelleResources.id.contactMethodRecyclerView;
            RecyclerView contactMethodRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (contactMethodRecyclerView == null) {
                break missingId;
            }

            id = ZelleResources.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            return new FragmentEnrollNewContactBinding((ConstraintLayout) rootView, alertsContainer,
                contactMethodRecyclerView, swipeRefreshLayout);
        }
        // Example: with alertsContainer and contactMethodRecyclerView present but
        // swipeRefreshLayout missing, id equals ZelleResources.id.swipeRefreshLayout here and the
        // message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
