/*
 * Inflates the contact bottom sheet layout and binds its close image and header text. The root
 * LinearLayout is exposed both as the root and as the sheet layout. Inflate delegates to bind,
 * which fails with the missing view's resource name when a child is absent.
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

public final class BottomSheetBinding implements ViewBinding {
    /**
     * Holds the same object as rootView, because bind passes the root for both parameters.
     */
    public final LinearLayout bottomSheetLayout;
    public final ImageView closeButton;
    public final TextView contactUsHeader;
    private final LinearLayout rootView;

    public static BottomSheetBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static BottomSheetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(ProfileResources.layout.bottom_sheet, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private BottomSheetBinding(LinearLayout linearLayout, LinearLayout linearLayout2, ImageView imageView, TextView textView) {
        this.rootView = linearLayout;
        this.bottomSheetLayout = linearLayout2;
        this.closeButton = imageView;
        this.contactUsHeader = textView;
    }

    public static BottomSheetBinding bind(View view) {
        // The cast comes first, so a root that is not a LinearLayout throws ClassCastException
        // before any missing-child check.
        LinearLayout linearLayout = (LinearLayout) view;
        // i is reassigned before each lookup. If the close button is found but the header is not,
        // the message reports the header's ID.
        int i = ProfileResources.id.close_button;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = ProfileResources.id.contact_us_header;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                return new BottomSheetBinding(linearLayout, linearLayout, imageView, textView);
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
