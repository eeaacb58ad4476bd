/*
 * Binds one entity row layout, rooted in a LinearLayout, to an action icon, an inner content
 * LinearLayout, distance and name text, and a type image. bind locates all five children in a
 * fixed order and throws NullPointerException naming the first absent id. Both inflate overloads
 * create the row and delegate to bind, so every field of a returned binding is set. Unlike the
 * card and filter bindings, content is a separate child found by id, not the root itself.
 */
package com.brarario.feature.locationservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarario.feature.locationservices.AppResourceIds;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentEntityBinding implements ViewBinding {

    public final ImageView actionIcon;

    public final LinearLayout content;

    public final TextView entityDistanceText;

    public final TextView entityNameText;

    public final ImageView entityTypeImage;
    private final LinearLayout rootView;

    /**
     * Order is action_icon, content, entity_distance_text, entity_name_text, entity_type_image.
     * The root is cast last, inside the constructor call, so a wrong root type surfaces as
     * ClassCastException only when all five children are present.
     */
    public static FragmentEntityBinding bind(View view) {
        int i = AppResourceIds.id.action_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = AppResourceIds.id.content;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = AppResourceIds.id.entity_distance_text;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = AppResourceIds.id.entity_name_text;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        i = AppResourceIds.id.entity_type_image;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView2 != null) {
                            return new FragmentEntityBinding((LinearLayout) view, imageView, linearLayout, textView, textView2, imageView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentEntityBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The two ImageViews and the two TextViews share types, so argument order alone decides which
     * field each view lands in.
     */
    private FragmentEntityBinding(LinearLayout linearLayout, ImageView actionIcon, LinearLayout content, TextView entityDistanceText, TextView entityNameText, ImageView entityTypeImage) {
        this.rootView = linearLayout;
        this.actionIcon = actionIcon;
        this.content = content;
        this.entityDistanceText = entityDistanceText;
        this.entityNameText = entityNameText;
        this.entityTypeImage = entityTypeImage;
    }

    /**
     * Attaching is done by addView rather than by the inflater, and only when z is true; z true
     * with a null viewGroup throws NullPointerException.
     */
    public static FragmentEntityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(AppResourceIds.layout.fragment_entity, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
