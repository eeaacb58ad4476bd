/*
 * Inflates the annual income bottom sheet and exposes its header text and close image. The inflate
 * overloads delegate to bind, which requires both children and otherwise throws
 * NullPointerException naming the missing ID.
 */
package com.brarario.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;

public final class AnnualIncomeBottomSheetBinding implements ViewBinding {
    public final TextView annualIncomeHeader;
    public final ImageView closeButton;
    private final LinearLayout rootView;

    /**
     * The single-argument form inflates with no parent and does not attach, so the root gets no
     * layout params from a container.
     */
    public static AnnualIncomeBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AnnualIncomeBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean z) {
        // attachToRoot is false, so the inflated view, not the parent, is returned. The optional
        // attach follows and needs a non-null parent when z is true.
        View inflate = inflater.inflate(ProfileResources.layout.annual_income_bottom_sheet, parent, false);
        if (z) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private AnnualIncomeBottomSheetBinding(LinearLayout rootView, TextView annualIncomeHeader, ImageView closeButton) {
        this.rootView = rootView;
        this.annualIncomeHeader = annualIncomeHeader;
        this.closeButton = closeButton;
    }

    public static AnnualIncomeBottomSheetBinding bind(View rootView) {
        // The header is checked before the close button. i holds the ID of the lookup last tried,
        // so the thrown message names exactly the view that was missing.
        int i = ProfileResources.id.annual_income_header;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (textView != null) {
            i = ProfileResources.id.close_button;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (imageView != null) {
                return new AnnualIncomeBottomSheetBinding((LinearLayout) rootView, textView, imageView);
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
