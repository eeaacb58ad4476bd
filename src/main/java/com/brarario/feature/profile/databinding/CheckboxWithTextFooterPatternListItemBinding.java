/*
 * Inflates a list item holding a checkbox, a footer text view and a tooltip button beneath a
 * LinearLayout root, and binds all three. Both inflate overloads finish in bind, which looks them
 * up in order and throws NullPointerException with the first missing view's resource name.
 */
package com.brarario.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import checkbox.FTDSCheckBox;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;

public final class CheckboxWithTextFooterPatternListItemBinding implements ViewBinding {
    public final FTDSCheckBox checkbox;
    public final TextView footerTextView;
    private final LinearLayout rootView;
    /**
     * Non-null in every built binding, like the other view fields, because bind only calls the
     * constructor after all three lookups succeed.
     */
    public final AppCompatImageButton subscribedAlertInfoTooltipButton;

    public static CheckboxWithTextFooterPatternListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CheckboxWithTextFooterPatternListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean z) {
        // attachToRoot false returns the item view rather than the parent. With z true the item is
        // added to parent afterward, so parent must be non-null.
        View inflate = inflater.inflate(ProfileResources.layout.checkbox_with_text_footer_pattern_list_item, parent, false);
        if (z) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private CheckboxWithTextFooterPatternListItemBinding(LinearLayout rootView, FTDSCheckBox checkbox, TextView footerTextView, AppCompatImageButton subscribedAlertInfoTooltipButton) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.footerTextView = footerTextView;
        this.subscribedAlertInfoTooltipButton = subscribedAlertInfoTooltipButton;
    }

    public static CheckboxWithTextFooterPatternListItemBinding bind(View rootView) {
        // i tracks the ID being looked up: checkbox, then footer, then tooltip button. If the
        // footer is absent, the error names the footer ID and the tooltip button is never looked
        // up.
        int i = ProfileResources.id.checkbox;
        FTDSCheckBox fTDSCheckBox = (FTDSCheckBox) ViewBindings.findChildViewById(rootView, i);
        if (fTDSCheckBox != null) {
            i = ProfileResources.id.footer_text_view;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (textView != null) {
                i = ProfileResources.id.subscribed_alert_info_tooltip_button;
                AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, i);
                if (appCompatImageButton != null) {
                    return new CheckboxWithTextFooterPatternListItemBinding((LinearLayout) rootView, fTDSCheckBox, textView, appCompatImageButton);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
