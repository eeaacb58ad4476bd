/*
 * Gives typed access to the four child views of the document-selection item layout, so callers do
 * not have to look them up again. Callers either inflate the layout with one of the inflate
 * overloads, which hand the new view to bind, or pass an already inflated view straight to bind.
 * bind looks up the chevron image, subtitle, title and divider in that fixed order. It builds the
 * binding only when all four are found, and otherwise throws.
 */
package com.brarario.feature.idproof.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.idproof.ResourceIds;
import androidx.viewbinding.ViewBindings;

import divider.FTDSDivider;

import viewbinding.ViewBinding;

public final class ItemViewDocumentSelectionBinding implements ViewBinding {
    public final ImageView accountDetailsChevronImageView;
    public final TextView documentTypeSelectionSubtitleTextView;
    public final TextView documentTypeSelectionTitleTextView;
    public final FTDSDivider itemDivider;
    /**
     * Holds the inflated item view itself, cast to ConstraintLayout in bind; getRoot hands it back
     * for adding to a list or container.
     */
    private final ConstraintLayout rootView;

    private ItemViewDocumentSelectionBinding(ConstraintLayout rootView, ImageView imageView, TextView subtitleTextView, TextView titleTextView, FTDSDivider itemDivider) {
        this.rootView = rootView;
        this.accountDetailsChevronImageView = imageView;
        this.documentTypeSelectionSubtitleTextView = subtitleTextView;
        this.documentTypeSelectionTitleTextView = titleTextView;
        this.itemDivider = itemDivider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemViewDocumentSelectionBinding inflate(LayoutInflater layoutInflater) {
        // Uses a null parent and false, so the view is inflated detached and without layout params
        // taken from a parent.
        return inflate(layoutInflater, null, false);
    }

    public static ItemViewDocumentSelectionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false here and attaching is done by the explicit addView below,
        // so bind receives the item view rather than the parent. When z is true, viewGroup must be
        // non-null or addView throws.
        View view = layoutInflater.inflate(ResourceIds.layout.item_view_document_selection, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ItemViewDocumentSelectionBinding bind(View view) {
        // i always holds the id being looked up, so after a failed lookup the exception names the
        // first missing child; for example, if only the title is absent, i still holds the title
        // id when the throw runs.
        int i = ResourceIds.id.accountDetailsChevronImageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = ResourceIds.id.documentTypeSelectionSubtitleTextView;
            TextView subtitleTextView = (TextView) ViewBindings.findChildViewById(view, i);
            if (subtitleTextView != null) {
                i = ResourceIds.id.documentTypeSelectionTitleTextView;
                TextView titleTextView = (TextView) ViewBindings.findChildViewById(view, i);
                if (titleTextView != null) {
                    i = ResourceIds.id.itemDivider;
                    FTDSDivider itemDivider = (FTDSDivider) ViewBindings.findChildViewById(view, i);
                    if (itemDivider != null) {
                        // The cast needs the layout root to be a ConstraintLayout, or a
                        // ClassCastException is thrown here.
                        return new ItemViewDocumentSelectionBinding((ConstraintLayout) view, imageView, subtitleTextView, titleTextView, itemDivider);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the int id into its
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
