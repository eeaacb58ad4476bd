/*
 * Binds the messaging footer layout, a ConstraintLayout root, and exposes nine child views: two
 * ConstraintLayout sections, two ImageView buttons, two ProgressBar indicators, a badge View, a
 * TextView and a FrameLayout. inflate builds the layout and delegates to bind, which resolves the
 * children by id one after another and builds the binding only when every one exists. The first
 * missing child ends the search and is named in a NullPointerException.
 */
package com.brarario.feature.digitalmessaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.digitalmessaging.ResourceIds;
import androidx.viewbinding.ViewBindings;

public final class FragmentMessagingFooterBinding implements ViewBinding {
    public final ProgressBar loadingIndicator;
    public final ConstraintLayout messagingCtaFooter;
    /**
     * Kept as a plain View: bind does no cast for the badge, so any view type with that id is
     * accepted.
     */
    public final View messagingCtaFooterBadge;
    public final ImageView messagingCtaFooterButton;
    public final FrameLayout messagingCtaFooterFL;
    public final TextView messagingCtaFooterText;
    public final ImageView messagingSupportCtaButton;
    public final ConstraintLayout messagingSupportCtaFooter;
    public final ProgressBar supportLoadingIndicator;
    private final ConstraintLayout rootView;

    public static FragmentMessagingFooterBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Attachment is done here rather than by the inflater, and only on request; true with a null
     * parent fails at addView.
     */
    public static FragmentMessagingFooterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(ResourceIds.layout.fragment_messaging_footer, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Parameters of repeated types (two ConstraintLayout besides the root, two ImageView, two
     * ProgressBar) are matched only by position, so reordering the call in bind would compile yet
     * wire fields to the wrong views.
     */
    private FragmentMessagingFooterBinding(ConstraintLayout constraintLayout, ProgressBar progressBar, ConstraintLayout constraintLayout2, View view, ImageView imageView, FrameLayout frameLayout, TextView textView, ImageView imageView2, ConstraintLayout constraintLayout3, ProgressBar progressBar2) {
        this.rootView = constraintLayout;
        this.loadingIndicator = progressBar;
        this.messagingCtaFooter = constraintLayout2;
        this.messagingCtaFooterBadge = view;
        this.messagingCtaFooterButton = imageView;
        this.messagingCtaFooterFL = frameLayout;
        this.messagingCtaFooterText = textView;
        this.messagingSupportCtaButton = imageView2;
        this.messagingSupportCtaFooter = constraintLayout3;
        this.supportLoadingIndicator = progressBar2;
    }

    /**
     * Each lookup is nested inside the previous one's null check, so this order decides which view
     * is reported when several are absent: with both ProgressBars missing, only loadingIndicator
     * is named.
     */
    public static FragmentMessagingFooterBinding bind(View view) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id = ResourceIds.id.loadingIndicator;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
        if (progressBar != null) {
            id = ResourceIds.id.messagingCtaFooter;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (constraintLayout != null) {
                id = ResourceIds.id.messagingCtaFooterBadge;
                View badgeView = ViewBindings.findChildViewById(view, id);
                if (badgeView != null) {
                    id = ResourceIds.id.messagingCtaFooterButton;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView != null) {
                        id = ResourceIds.id.messagingCtaFooterFL;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                        if (frameLayout != null) {
                            id = ResourceIds.id.messagingCtaFooterText;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView != null) {
                                id = ResourceIds.id.messagingSupportCtaButton;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imageView2 != null) {
                                    id = ResourceIds.id.messagingSupportCtaFooter;
                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                    if (constraintLayout2 != null) {
                                        id = ResourceIds.id.supportLoadingIndicator;
                                        ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                        if (progressBar2 != null) {
                                            // The root is cast only once all nine children are
                                            // found; a root that is not a ConstraintLayout throws
                                            // ClassCastException instead of the missing-view
                                            // message.
                                            return new FragmentMessagingFooterBinding((ConstraintLayout) view, progressBar, constraintLayout, badgeView, imageView, frameLayout, textView, imageView2, constraintLayout2, progressBar2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last id tried, which is the first one found missing; for example, if all
        // but supportLoadingIndicator resolve, the message carries that resource's name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
