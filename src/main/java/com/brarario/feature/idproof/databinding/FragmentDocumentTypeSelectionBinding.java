/*
 * Binds a FrameLayout-rooted layout containing a RecyclerView and a TextView, and gives typed
 * access to both and to the root. inflate creates the tree and hands it to bind, which looks up
 * the RecyclerView, then the TextView, and returns a holder only if both are found. When a lookup
 * fails, the id just searched is turned into a resource name and thrown in a NullPointerException.
 */
package com.brarario.feature.idproof.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.idproof.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class FragmentDocumentTypeSelectionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView DocumentTypeSelectionRecyclerView;

    @NonNull
    public final TextView errorResolutionTextview;

    @NonNull
    public static FragmentDocumentTypeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDocumentTypeSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides layout parameters, while attaching is done separately below.
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(ResourceIds.layout.fragment_document_type_selection, parent, false);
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

    private FragmentDocumentTypeSelectionBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView DocumentTypeSelectionRecyclerView,
            @NonNull TextView errorResolutionTextview) {
        this.rootView = rootView;
        this.DocumentTypeSelectionRecyclerView = DocumentTypeSelectionRecyclerView;
        this.errorResolutionTextview = errorResolutionTextview;
    }

    @NonNull
    public static FragmentDocumentTypeSelectionBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        // The labeled block lets every failed lookup jump to the same error path, with id still
        // set to the view being sought. For example, a layout lacking error_resolution_textview
        // yields a message ending in that id's resource name.
        missingId: {
            id = ResourceIds.id.DocumentTypeSelectionRecyclerView;
            RecyclerView DocumentTypeSelectionRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (DocumentTypeSelectionRecyclerView == null) {
                break missingId;
            }

            id = ResourceIds.id.error_resolution_textview;
            TextView errorResolutionTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (errorResolutionTextview == null) {
                break missingId;
            }

            // The root must be a FrameLayout or this cast throws ClassCastException.
            return new FragmentDocumentTypeSelectionBinding((FrameLayout) rootView,
                    DocumentTypeSelectionRecyclerView, errorResolutionTextview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
