/*
 * Wraps the contacts-list header layout, whose root LinearLayout is also the only exposed view, so
 * rootView and contactsListHeader hold the same object. Both inflate overloads end in bind, which
 * casts the root and builds the instance.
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

public final class FragmentContactsListHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout contactsListHeader;

    @NonNull
    public static FragmentContactsListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContactsListHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can give the root fitting layout params;
        // attaching is left to the step below, which needs a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(ZelleResources.layout.fragment_contacts_list_header, parent, false);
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

    private FragmentContactsListHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contactsListHeader) {
        this.rootView = rootView;
        this.contactsListHeader = contactsListHeader;
    }

    @NonNull
    public static FragmentContactsListHeaderBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is needed because the header is the root itself; a root of another type
        // fails here with ClassCastException.
        LinearLayout contactsListHeader = (LinearLayout) rootView;
        return new FragmentContactsListHeaderBinding((LinearLayout) rootView, contactsListHeader);
    }
}
