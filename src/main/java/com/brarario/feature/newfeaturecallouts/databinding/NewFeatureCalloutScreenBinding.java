/*
 * Binds the new_feature_callout_screen layout to typed fields: an animation view, two text views,
 * a guideline and an image. inflate builds the tree and passes it to bind. bind returns a binding
 * only when all five children are found by id; otherwise it throws NullPointerException naming the
 * missing one. getRoot returns the outer ScrollView.
 */
package com.brarario.feature.newfeaturecallouts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.brarario.feature.newfeaturecallouts.AppResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class NewFeatureCalloutScreenBinding implements ViewBinding {
    public final LottieAnimationView animationView;
    public final TextView descriptionText;
    public final Guideline guideline11;
    public final ImageFilterView imageView;
    private final ScrollView rootView;
    public final TextView title;

    public static NewFeatureCalloutScreenBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflation always uses attachToRoot false, and the view is added to viewGroup only when z is
     * true, so in that case viewGroup must be non-null.
     */
    public static NewFeatureCalloutScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(AppResources.layout.new_feature_callout_screen, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }

    private NewFeatureCalloutScreenBinding(ScrollView rootView2, LottieAnimationView animationView2, TextView descriptionText2, Guideline guideline112, ImageFilterView imageView2, TextView title2) {
        this.rootView = rootView2;
        this.animationView = animationView2;
        this.descriptionText = descriptionText2;
        this.guideline11 = guideline112;
        this.imageView = imageView2;
        this.title = title2;
    }

    /**
     * Children are checked in the order animationView, descriptionText, guideline11, imageView,
     * title, and i tracks the current id. For example, if the first two are found and guideline11
     * is not, the message names guideline11 and the later lookups never run. Any missing child
     * throws before the root cast is reached.
     */
    public static NewFeatureCalloutScreenBinding bind(View view) {
        int i = AppResources.id.animationView;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, i);
        if (lottieAnimationView != null) {
            i = AppResources.id.descriptionText;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = AppResources.id.guideline11;
                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, i);
                if (guideline2 != null) {
                    i = AppResources.id.imageView;
                    ImageFilterView imageFilterView = (ImageFilterView) ViewBindings.findChildViewById(view, i);
                    if (imageFilterView != null) {
                        i = AppResources.id.title;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            // The root is cast to ScrollView only here, after all five children
                            // exist, so a root of another type fails with ClassCastException only
                            // when every child was found.
                            return new NewFeatureCalloutScreenBinding((ScrollView) view, lottieAnimationView, textView, guideline2, imageFilterView, textView2);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name, so the message shows a
        // readable name rather than a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
