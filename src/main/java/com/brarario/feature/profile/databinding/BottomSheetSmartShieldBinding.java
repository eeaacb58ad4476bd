/*
 * Inflates the smart shield bottom sheet and binds its close button and content message text. Both
 * inflate overloads route through bind, which returns a binding only when both children exist.
 * Otherwise it throws NullPointerException with the missing child's resource name.
 */
package com.brarario.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetSmartShieldBinding implements ViewBinding {
    public final Button closeSmartShieldSheet;
    public final TextView gotYouCoveredContentMessage;
    private final LinearLayout rootView;

    public static BottomSheetSmartShieldBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated unattached, so the new view is what gets bound. With z true it is
     * added to parent afterwards, and parent must then not be null.
     */
    public static BottomSheetSmartShieldBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean z) {
        View inflate = inflater.inflate(ProfileResources.layout.bottom_sheet_smart_shield, parent, false);
        if (z) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private BottomSheetSmartShieldBinding(LinearLayout rootView, Button closeSmartShieldSheet, TextView gotYouCoveredContentMessage) {
        this.rootView = rootView;
        this.closeSmartShieldSheet = closeSmartShieldSheet;
        this.gotYouCoveredContentMessage = gotYouCoveredContentMessage;
    }

    public static BottomSheetSmartShieldBinding bind(View rootView) {
        // Lookup order is button then message, and i holds whichever ID was last tried. A missing
        // message therefore yields the message ID in the error, not the button's.
        int i = ProfileResources.id.closeSmartShieldSheet;
        Button button = (Button) ViewBindings.findChildViewById(rootView, i);
        if (button != null) {
            i = ProfileResources.id.got_you_covered_content_message;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (textView != null) {
                return new BottomSheetSmartShieldBinding((LinearLayout) rootView, button, textView);
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
