/*
 * Binds the partner ATM card layout to typed views for a small card, title, description,
 * disclaimer and logo. The root LinearLayout is also exposed as the container field. Both inflate
 * overloads create the view and delegate to bind, which throws on the first missing child, so
 * every field of a returned binding is set.
 */
package com.brarario.feature.locationservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import card.FTDSCardViewSmall;

import com.brarario.feature.locationservices.AppResourceIds;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class CardPartnerAtmBinding implements ViewBinding {

    public final FTDSCardViewSmall card;

    public final LinearLayout container;

    public final TextView description;

    public final TextView disclaimer;

    public final ImageView logo;
    private final LinearLayout rootView;

    public final TextView title;

    /**
     * Lookups run card, description, disclaimer, logo, title; because i tracks the id being
     * sought, the exception names the first one missing. The root is cast right after card is
     * found, so a root that is not a LinearLayout throws ClassCastException even if later views
     * are also missing.
     */
    public static CardPartnerAtmBinding bind(View view) {
        int i = AppResourceIds.id.card;
        FTDSCardViewSmall fTDSCardViewSmall = (FTDSCardViewSmall) ViewBindings.findChildViewById(view, i);
        if (fTDSCardViewSmall != null) {
            LinearLayout linearLayout = (LinearLayout) view;
            i = AppResourceIds.id.description;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = AppResourceIds.id.disclaimer;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = AppResourceIds.id.logo;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView != null) {
                        i = AppResourceIds.id.title;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView3 != null) {
                            // linearLayout is passed twice, so rootView and container refer to the
                            // same view object.
                            return new CardPartnerAtmBinding(linearLayout, fTDSCardViewSmall, linearLayout, textView, textView2, imageView, textView3);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static CardPartnerAtmBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The fifth argument, named textView, is stored as disclaimer; callers must keep the order
     * used in bind or the text fields get swapped.
     */
    private CardPartnerAtmBinding(LinearLayout linearLayout, FTDSCardViewSmall card, LinearLayout container, TextView description, TextView textView, ImageView logo, TextView title) {
        this.rootView = linearLayout;
        this.card = card;
        this.container = container;
        this.description = description;
        this.disclaimer = textView;
        this.logo = logo;
        this.title = title;
    }

    /**
     * The view is inflated against the parent for layout params but attached only when z is true,
     * which then requires a non-null viewGroup.
     */
    public static CardPartnerAtmBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(AppResourceIds.layout.card_partner_atm, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
