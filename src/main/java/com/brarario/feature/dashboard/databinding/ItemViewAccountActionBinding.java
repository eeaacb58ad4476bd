/*
 * Binds the item_view_account_action layout, whose root is a CardView, to typed fields for its two
 * AppCompatImageViews and two TextViews. inflate produces the tree and defers to bind, which looks
 * the four children up in order and stops at the first one missing. The root is exposed twice, as
 * getRoot() and as cardContainer.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.dashboard.DashboardResources;
import androidx.viewbinding.ViewBindings;

public final class ItemViewAccountActionBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatImageView appCompatImageView;

    /**
     * The same CardView object as rootView, not a separate child; bind passes the root for both.
     */
    @NonNull
    public final CardView cardContainer;

    @NonNull
    public final AppCompatImageView leftIcon;

    @NonNull
    public final TextView primaryLabel;

    @NonNull
    public final TextView secondaryLabel;

    @NonNull
    public static ItemViewAccountActionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ItemViewAccountActionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(DashboardResources.layout.item_view_account_action, viewGroup, false);
        // When true, viewGroup must be non-null, as addView is called on it directly.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    /**
     * Private, so instances come only from bind, which supplies every argument non-null.
     */
    private ItemViewAccountActionBinding(@NonNull CardView cardView, @NonNull AppCompatImageView appCompatImageView, @NonNull CardView cardView2, @NonNull AppCompatImageView appCompatImageView2, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = cardView;
        this.appCompatImageView = appCompatImageView;
        this.cardContainer = cardView2;
        this.leftIcon = appCompatImageView2;
        this.primaryLabel = textView;
        this.secondaryLabel = textView2;
    }

    @NonNull
    public static ItemViewAccountActionBinding bind(@NonNull View view) {
        int id = DashboardResources.id.appCompatImageView;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (appCompatImageView != null) {
            // Cast made only after the first child is found; a root that is not a CardView throws
            // ClassCastException before leftIcon is looked up.
            CardView cardView = (CardView) view;
            id = DashboardResources.id.leftIcon;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (appCompatImageView2 != null) {
                // Each step overwrites id first, so the throw below reports the last id tried; if
                // primaryLabel is absent the message names primaryLabel, not secondaryLabel.
                id = DashboardResources.id.primaryLabel;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = DashboardResources.id.secondaryLabel;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        // cardView fills both the rootView and cardContainer slots.
                        return new ItemViewAccountActionBinding(cardView, appCompatImageView, cardView, appCompatImageView2, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
