/*
 * Binds a ConstraintLayout-rooted item layout that holds an FTDSCheckBox and an FTDSDivider.
 * inflate creates the tree and hands it to bind, which finds the checkbox and then the divider,
 * and builds the holder only when both exist. A missing child ends in a NullPointerException
 * naming its id.
 */
package com.brarario.feature.idproof.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import checkbox.FTDSCheckBox;

import com.brarario.feature.idproof.ResourceIds;
import androidx.viewbinding.ViewBindings;

import divider.FTDSDivider;

public final class ItemViewDocumentFilterYearsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FTDSCheckBox documentFilterCheckBox;

    @NonNull
    public final FTDSDivider itemDivider;

    @NonNull
    public static ItemViewDocumentFilterYearsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemViewDocumentFilterYearsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps its layout parameters; attachToParent
        // true with a null parent throws at addView.
        View root = inflater.inflate(ResourceIds.layout.item_view_document_filter_years, parent, false);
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

    private ItemViewDocumentFilterYearsBinding(@NonNull ConstraintLayout rootView,
            @NonNull FTDSCheckBox documentFilterCheckBox, @NonNull FTDSDivider itemDivider) {
        this.rootView = rootView;
        this.documentFilterCheckBox = documentFilterCheckBox;
        this.itemDivider = itemDivider;
    }

    @NonNull
    public static ItemViewDocumentFilterYearsBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with the id of the missing view.
        int id;
        // id is set before each lookup, so a break leaves it naming the missing view. With the
        // checkbox present and itemDivider absent, the message ends in the resource name of
        // ResourceIds.id.itemDivider.
        missingId: {
            id = ResourceIds.id.documentFilterCheckBox;
            FTDSCheckBox documentFilterCheckBox = (FTDSCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (documentFilterCheckBox == null) {
                break missingId;
            }

            id = ResourceIds.id.itemDivider;
            FTDSDivider itemDivider = (FTDSDivider) ViewBindings.findChildViewById(rootView, id);
            if (itemDivider == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless the top view is a ConstraintLayout.
            return new ItemViewDocumentFilterYearsBinding((ConstraintLayout) rootView,
                    documentFilterCheckBox, itemDivider);
        }
        // getResourceName converts the numeric id into its "package:type/entry" name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
