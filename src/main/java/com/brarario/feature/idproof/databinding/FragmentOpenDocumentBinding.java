/*
 * Binds a ConstraintLayout-rooted layout whose only bound child is an included spinner, exposed as
 * an ItemSpinnerBinding. inflate creates the tree and hands it to bind, which finds the spinner,
 * wraps it, and builds the holder. A missing spinner leads to a NullPointerException naming its
 * id.
 */
package com.brarario.feature.idproof.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.idproof.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class FragmentOpenDocumentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ItemSpinnerBinding progressSpinner;

    @NonNull
    public static FragmentOpenDocumentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOpenDocumentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout parameters only; when attachToParent is true the parent
        // must be non-null.
        View root = inflater.inflate(ResourceIds.layout.fragment_open_document, parent, false);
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

    private FragmentOpenDocumentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ItemSpinnerBinding progressSpinner) {
        this.rootView = rootView;
        this.progressSpinner = progressSpinner;
    }

    @NonNull
    public static FragmentOpenDocumentBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        missingId: {
            id = ResourceIds.id.progressSpinner;
            // The spinner is read as a plain View and typed by ItemSpinnerBinding.bind, which
            // casts it to FTDSSpinner.
            View progressSpinner = ViewBindings.findChildViewById(rootView, id);
            if (progressSpinner == null) {
                break missingId;
            }
            ItemSpinnerBinding progressSpinnerBinding = ItemSpinnerBinding.bind(progressSpinner);

            return new FragmentOpenDocumentBinding((ConstraintLayout) rootView,
                    progressSpinnerBinding);
        }
        // With progressSpinner absent, id still holds ResourceIds.id.progressSpinner, and
        // getResourceName renders it in "package:type/entry" form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
