/*
 * Binds a FrameLayout-rooted layout that holds a FragmentContainerView, exposed as
 * documentsHostNavView. inflate creates the tree and passes it to bind, which finds the container
 * by id and wraps it together with the root. If the container is absent, a NullPointerException
 * names its id.
 */
package com.brarario.feature.idproof.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.idproof.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class FragmentDocumentsHostBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FragmentContainerView documentsHostNavView;

    @NonNull
    public static FragmentDocumentsHostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDocumentsHostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps its layout parameters; attachToParent
        // true requires a non-null parent for addView.
        View root = inflater.inflate(ResourceIds.layout.fragment_documents_host, parent, false);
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

    private FragmentDocumentsHostBinding(@NonNull FrameLayout rootView,
            @NonNull FragmentContainerView documentsHostNavView) {
        this.rootView = rootView;
        this.documentsHostNavView = documentsHostNavView;
    }

    @NonNull
    public static FragmentDocumentsHostBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        // id is assigned before the search so that the error path after the block can report which
        // view was not found.
        missingId: {
            id = ResourceIds.id.documentsHostNavView;
            FragmentContainerView documentsHostNavView = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (documentsHostNavView == null) {
                break missingId;
            }

            // The found view was already cast at lookup; here the root is cast, which throws
            // ClassCastException unless it is a FrameLayout.
            return new FragmentDocumentsHostBinding((FrameLayout) rootView, documentsHostNavView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
