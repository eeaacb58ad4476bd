/*
 * Binds the custom map-pin info window layout, with a LinearLayout root, to an image and two text
 * views named snippet and title. Each inflate overload creates the view and hands it to bind,
 * which checks each required child and throws if any is absent, so the fields are never null.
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

public final class CustomPinInfoWindowBinding implements ViewBinding {

    public final ImageView imageView5;
    private final LinearLayout rootView;

    public final TextView snippet;

    public final TextView title;

    /**
     * Checks imageView5, then snippet, then title. The exception text carries the resource name of
     * whichever id was being sought when a lookup returned null.
     */
    public static CustomPinInfoWindowBinding bind(View view) {
        int i = AppResourceIds.id.imageView5;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = AppResourceIds.id.snippet;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = AppResourceIds.id.title;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    return new CustomPinInfoWindowBinding((LinearLayout) view, imageView, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static CustomPinInfoWindowBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * After the root, arguments run image, snippet, title; both text arguments are TextViews, so
     * swapping them compiles but mislabels the fields.
     */
    private CustomPinInfoWindowBinding(LinearLayout linearLayout, ImageView imageView, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.imageView5 = imageView;
        this.snippet = textView;
        this.title = textView2;
    }

    /**
     * Inflates with attachToRoot false and adds the view itself only when z is true; a null
     * viewGroup with z true throws NullPointerException.
     */
    public static CustomPinInfoWindowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(AppResourceIds.layout.custom_pin_info_window, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
