/*
 * Binds the enrollment-complete screen, a FlexboxLayout root holding a title and a body TextView
 * plus two buttons, one to add another contact method and one to send or request money. inflate
 * builds the views and forwards them to bind, which checks all four children in a fixed order and
 * returns a binding only if each exists. On the first missing child it throws with that child's
 * resource name.
 */
package com.brarario.feature.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.zelle.ZelleResources;
import com.google.android.flexbox.FlexboxLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentEnrollmentCompleteBinding implements ViewBinding {
    /**
     * FlexboxLayout comes from the Google flexbox library; getRoot returns the root with that
     * type.
     */
    @NonNull
    private final FlexboxLayout rootView;

    @NonNull
    public final Button addAnotherContactMethodButton;

    @NonNull
    public final TextView completionBody;

    @NonNull
    public final TextView completionTitle;

    @NonNull
    public final Button sendOrRequestMoneyButton;

    @NonNull
    public static FragmentEnrollmentCompleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEnrollmentCompleteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params during inflation; attachment happens below and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(ZelleResources.layout.fragment_enrollment_complete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FlexboxLayout getRoot() {
        return rootView;
    }

    private FragmentEnrollmentCompleteBinding(@NonNull FlexboxLayout rootView,
            @NonNull Button addAnotherContactMethodButton, @NonNull TextView completionBody,
            @NonNull TextView completionTitle, @NonNull Button sendOrRequestMoneyButton) {
        this.rootView = rootView;
        this.addAnotherContactMethodButton = addAnotherContactMethodButton;
        this.completionBody = completionBody;
        this.completionTitle = completionTitle;
        this.sendOrRequestMoneyButton = sendOrRequestMoneyButton;
    }

    @NonNull
    public static FragmentEnrollmentCompleteBinding bind(@NonNull View rootView) {
        // id is set before every lookup and read after the block, so the error path always knows
        // which view was missing.
        int id;
        missingId: {
            id = ZelleResources.id.addAnotherContactMethodButton;
            Button addAnotherContactMethodButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (addAnotherContactMethodButton == null) {
                break missingId;
            }

            id = ZelleResources.id.completionBody;
            TextView completionBody = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (completionBody == null) {
                break missingId;
            }

            // completionTitle is looked up after completionBody, so if both are missing the
            // message names completionBody.
            id = ZelleResources.id.completionTitle;
            TextView completionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (completionTitle == null) {
                break missingId;
            }

            id = ZelleResources.id.sendOrRequestMoneyButton;
            Button sendOrRequestMoneyButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (sendOrRequestMoneyButton == null) {
                break missingId;
            }

            // The cast of rootView assumes the layout's top element is a FlexboxLayout; any other
            // type throws ClassCastException here.
            return new FragmentEnrollmentCompleteBinding((FlexboxLayout) rootView, addAnotherContactMethodButton,
                completionBody, completionTitle, sendOrRequestMoneyButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
