/*
 * Inflates a small card button layout whose root is an FTDSCardViewSmall, and binds its icon and
 * text. inflate delegates to bind, which finds both children and builds the binding, or throws
 * NullPointerException with the resource name of the missing one.
 */
package com.brarario.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import card.FTDSCardViewSmall;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;

public final class CardButtonSmallBinding implements ViewBinding {
    public final AppCompatImageView smallCardButtonIcon;
    public final TextView smallCardButtonTextView;
    /**
     * The inflated root itself, typed as the card view so getRoot returns it without a cast at the
     * caller.
     */
    private final FTDSCardViewSmall rootView;

    public static CardButtonSmallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CardButtonSmallBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean z) {
        // Inflated unattached so the card, not the parent, is returned. When z is true it is
        // attached by hand, which requires a non-null viewGroup.
        View inflate = inflater.inflate(ProfileResources.layout.card_button_small, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FTDSCardViewSmall getRoot() {
        return this.rootView;
    }

    private CardButtonSmallBinding(FTDSCardViewSmall rootView, AppCompatImageView smallCardButtonIcon, TextView smallCardButtonTextView) {
        this.rootView = rootView;
        this.smallCardButtonIcon = smallCardButtonIcon;
        this.smallCardButtonTextView = smallCardButtonTextView;
    }

    public static CardButtonSmallBinding bind(View view) {
        // The icon is looked up before the text, and i carries the ID of the last lookup. A
        // missing text therefore reports the text view's ID.
        int i = ProfileResources.id.smallCardButtonIcon;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (appCompatImageView != null) {
            i = ProfileResources.id.smallCardButtonTextView;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                return new CardButtonSmallBinding((FTDSCardViewSmall) view, appCompatImageView, textView);
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
