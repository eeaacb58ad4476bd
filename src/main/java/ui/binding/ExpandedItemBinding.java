/*
 * Binds a list row whose root LinearLayout holds a badge, a divider, left and right icons, and
 * title, subtitle and detail texts, plus an optional read indicator. bind looks up the seven
 * required children by ID in a fixed order and throws for the first one missing. The content
 * layout is the root itself, and the read indicator may come back null without an error.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import badge.FTDSBadge;

import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class ExpandedItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FTDSBadge badge;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final TextView titleText;

    /**
     * When built by bind, this is the same object as rootView.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final ImageView rightIcon;

    /** The unread dot; only ftds_view_list_item has it, so it is null in the other row layouts. */
    public final View readIndicator;

    /**
     * The constructor takes rightIcon before titleText, which differs from the field declaration
     * order; positional callers must follow the parameter list.
     */
    public ExpandedItemBinding(@NonNull LinearLayout rootView, @NonNull FTDSBadge badge,
            @NonNull View divider, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon,
            @NonNull TextView titleText, @NonNull LinearLayout contentLayout,
            @NonNull TextView subtitleText, @NonNull TextView detailText, View readIndicator) {
        this.rootView = rootView;
        this.badge = badge;
        this.divider = divider;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.readIndicator = readIndicator;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The list item's row: the root layout. */
    @NonNull
    public LinearLayout getListItem() {
        // Returns the same object that getRoot returns, but typed as LinearLayout so callers need
        // no cast.
        return rootView;
    }

    @NonNull
    public static ExpandedItemBinding bind(@NonNull View rootView) {
        int id;
        // Each miss breaks out with id still set: if badge, divider and leftIcon are found and
        // rightIcon is not, the message names rightIcon's resource, and the three text lookups
        // never run.
        missingId: {
            id = 2131297961;
            FTDSBadge badge = (FTDSBadge) ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = 2131297964;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = 2131297967;
            ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = 2131297968;
            ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = 2131297972;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // contentLayout is the root itself rather than a child lookup, so it needs no check.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = 2131297976;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131297978;
            TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            // The read indicator is looked up without a check, so layouts that lack it still bind,
            // with readIndicator set to null; callers must test it before use.
            return new ExpandedItemBinding((LinearLayout) rootView, badge, divider, leftIcon,
                    rightIcon, titleText, contentLayout, subtitleText, detailText,
                    ViewBindings.findChildViewById(rootView, R.id.readIndicator));
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
