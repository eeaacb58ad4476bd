/*
 * Inflates the alert subscription tooltip layout and binds its button, header text and grid of
 * list items. Both inflate overloads end in bind, which resolves the three children in order and
 * builds the binding only if each is present. Otherwise it throws with the resource name of the
 * first missing one.
 */
package com.brarario.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;

public final class AlertSubscriptionTooltipContentWithButtonBinding implements ViewBinding {
    public final Button alertSubscriptionTooltipContentButton;
    public final TextView alertSubscriptionTooltipContentHeaderTextView;
    public final GridLayout alertSubscriptionTooltipTextListItemsContainer;
    /**
     * The root is the inflated view itself, cast to LinearLayout in bind, and is what getRoot
     * returns.
     */
    private final LinearLayout rootView;

    public static AlertSubscriptionTooltipContentWithButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false returns the new view instead of the parent. When z is true
     * the view is then added to the parent by hand, so parent must be non-null in that case.
     */
    public static AlertSubscriptionTooltipContentWithButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean z) {
        View inflate = inflater.inflate(ProfileResources.layout.alert_subscription_tooltip_content_with_button, parent, false);
        if (z) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private AlertSubscriptionTooltipContentWithButtonBinding(LinearLayout rootView, Button alertSubscriptionTooltipContentButton, TextView alertSubscriptionTooltipContentHeaderTextView, GridLayout alertSubscriptionTooltipTextListItemsContainer) {
        this.rootView = rootView;
        this.alertSubscriptionTooltipContentButton = alertSubscriptionTooltipContentButton;
        this.alertSubscriptionTooltipContentHeaderTextView = alertSubscriptionTooltipContentHeaderTextView;
        this.alertSubscriptionTooltipTextListItemsContainer = alertSubscriptionTooltipTextListItemsContainer;
    }

    public static AlertSubscriptionTooltipContentWithButtonBinding bind(View rootView) {
        // Lookups run button, header, then grid, and i tracks the ID being tried. If the header is
        // missing, the message names the header ID even though the button was found.
        int i = ProfileResources.id.alert_subscription_tooltip_content_button;
        Button button = (Button) ViewBindings.findChildViewById(rootView, i);
        if (button != null) {
            i = ProfileResources.id.alert_subscription_tooltip_content_header_text_view;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (textView != null) {
                i = ProfileResources.id.alert_subscription_tooltip_text_list_items_container;
                GridLayout gridLayout = (GridLayout) ViewBindings.findChildViewById(rootView, i);
                if (gridLayout != null) {
                    // A root that is not a LinearLayout throws ClassCastException here, but only
                    // after all three children were found.
                    return new AlertSubscriptionTooltipContentWithButtonBinding((LinearLayout) rootView, button, textView, gridLayout);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
