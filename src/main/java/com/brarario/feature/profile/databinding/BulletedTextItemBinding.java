/*
 * Inflates a list item made of a bullet image and a text line, and holds typed references to both.
 * Inflation ends in bind, which requires each child to be present beneath the root and otherwise
 * throws naming the absent view.
 */
package com.brarario.feature.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.profile.ProfileResources;
import androidx.viewbinding.ViewBindings;

public final class BulletedTextItemBinding implements ViewBinding {
    public final AppCompatImageView bulletImageView;
    public final TextView itemTextView;
    private final LinearLayout rootView;

    /**
     * Inflates with no parent, so the root gets no layout params from a container.
     */
    public static BulletedTextItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BulletedTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean z) {
        // The false flag makes inflate return the item itself. Attaching afterward when z is true
        // needs a non-null parent.
        View inflate = inflater.inflate(ProfileResources.layout.bulleted_text_item, parent, false);
        if (z) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private BulletedTextItemBinding(LinearLayout rootView, AppCompatImageView bulletImageView, TextView itemTextView) {
        this.rootView = rootView;
        this.bulletImageView = bulletImageView;
        this.itemTextView = itemTextView;
    }

    public static BulletedTextItemBinding bind(View rootView) {
        // i moves from the bullet ID to the text ID only after the bullet is found, so the error
        // names the first missing child.
        int i = ProfileResources.id.bulletImageView;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
        if (appCompatImageView != null) {
            i = ProfileResources.id.itemTextView;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (textView != null) {
                return new BulletedTextItemBinding((LinearLayout) rootView, appCompatImageView, textView);
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
