/*
 * Binds a FrameLayout-rooted filter layout and exposes an FTDSLowerDrawer and an FTDSDropdown as
 * typed fields. inflate builds the view tree and passes it to bind, which finds
 * chipFilterDocuments and then demoDropdown. It returns a holder only when both are present;
 * otherwise it throws a NullPointerException naming the first id not found.
 */
package com.brarario.feature.idproof.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.idproof.ResourceIds;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

import dropdown.FTDSDropdown;

public final class FragmentDocumentFilterBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FTDSLowerDrawer chipFilterDocuments;

    @NonNull
    public final FTDSDropdown demoDropdown;

    @NonNull
    public static FragmentDocumentFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDocumentFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching keeps its layout parameters; a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(ResourceIds.layout.fragment_document_filter, parent, false);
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

    private FragmentDocumentFilterBinding(@NonNull FrameLayout rootView,
            @NonNull FTDSLowerDrawer chipFilterDocuments, @NonNull FTDSDropdown demoDropdown) {
        this.rootView = rootView;
        this.chipFilterDocuments = chipFilterDocuments;
        this.demoDropdown = demoDropdown;
    }

    @NonNull
    public static FragmentDocumentFilterBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        // Because id is set before each search, the value left after a break names the view that
        // was missing. For example, with the drawer present and the dropdown absent, the message
        // carries the resource name of ResourceIds.id.demoDropdown.
        missingId: {
            id = ResourceIds.id.chipFilterDocuments;
            FTDSLowerDrawer chipFilterDocuments = (FTDSLowerDrawer) ViewBindings.findChildViewById(rootView, id);
            if (chipFilterDocuments == null) {
                break missingId;
            }

            id = ResourceIds.id.demoDropdown;
            FTDSDropdown demoDropdown = (FTDSDropdown) ViewBindings.findChildViewById(rootView, id);
            if (demoDropdown == null) {
                break missingId;
            }

            // The root cast throws ClassCastException when the layout's top view is not a
            // FrameLayout.
            return new FragmentDocumentFilterBinding((FrameLayout) rootView, chipFilterDocuments,
                    demoDropdown);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
