/*
 * Binds the account details card layout, whose root is a FrameLayout, to seven children: three
 * TextViews, two ImageViews, an FTDSCardView and an FTDSInlineMessage. inflate builds the tree
 * from item_view_account_details_card and passes it to bind, which checks each child in turn and
 * only then constructs the holder. All fields are final, so one binding keeps referring to the
 * same views for its whole life.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import card.FTDSCardView;

import com.brarario.feature.dashboard.DashboardResources;
import androidx.viewbinding.ViewBindings;

import inlinemessage.FTDSInlineMessage;

public final class ItemViewAccountDetailsCardBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView accountDetailsAvailableBalance;

    @NonNull
    public final TextView accountDetailsAvailableBalanceLabel;

    @NonNull
    public final ImageView accountDetailsCardImage;

    @NonNull
    public final TextView accountDetailsCardViewTitleTextView;

    /**
     * A nested FTDSCardView found by id beneath the FrameLayout root, not the root itself.
     */
    @NonNull
    public final FTDSCardView actionCard;

    /**
     * Looked up through the snake_case id error_message, while the field itself is named
     * errorMessage.
     */
    @NonNull
    public final FTDSInlineMessage errorMessage;

    @NonNull
    public final ImageView iconChevronAccountDetail;

    @NonNull
    public static ItemViewAccountDetailsCardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ItemViewAccountDetailsCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflated view, not viewGroup, is kept, since false is passed; viewGroup only lends
        // layout params.
        View inflate = layoutInflater.inflate(DashboardResources.layout.item_view_account_details_card, viewGroup, false);
        if (attachToParent) {
            // A null viewGroup with attachToParent true fails here with NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Parameter order matches bind's look-up order; the two ImageView and three TextView
     * parameters share types, so a swap would not be caught at compile time.
     */
    private ItemViewAccountDetailsCardBinding(@NonNull FrameLayout frameLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ImageView imageView, @NonNull TextView textView3, @NonNull FTDSCardView cardView, @NonNull FTDSInlineMessage inlineMessage, @NonNull ImageView imageView2) {
        this.rootView = frameLayout;
        this.accountDetailsAvailableBalance = textView;
        this.accountDetailsAvailableBalanceLabel = textView2;
        this.accountDetailsCardImage = imageView;
        this.accountDetailsCardViewTitleTextView = textView3;
        this.actionCard = cardView;
        this.errorMessage = inlineMessage;
        this.iconChevronAccountDetail = imageView2;
    }

    @NonNull
    public static ItemViewAccountDetailsCardBinding bind(@NonNull View view) {
        // Look-ups run in a fixed order, each assigning id first so the throw can name it: if
        // actionCard is the only missing view, four look-ups succeed and the message names
        // actionCard.
        int id = DashboardResources.id.accountDetailsAvailableBalance;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = DashboardResources.id.accountDetailsAvailableBalanceLabel;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = DashboardResources.id.accountDetailsCardImage;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = DashboardResources.id.accountDetailsCardViewTitleTextView;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        id = DashboardResources.id.actionCard;
                        FTDSCardView cardView = (FTDSCardView) ViewBindings.findChildViewById(view, id);
                        if (cardView != null) {
                            id = DashboardResources.id.error_message;
                            FTDSInlineMessage inlineMessage = (FTDSInlineMessage) ViewBindings.findChildViewById(view, id);
                            if (inlineMessage != null) {
                                id = DashboardResources.id.iconChevronAccountDetail;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imageView2 != null) {
                                    // The root is cast to FrameLayout here, after all seven
                                    // children are found.
                                    return new ItemViewAccountDetailsCardBinding((FrameLayout) view, textView, textView2, imageView, textView3, cardView, inlineMessage, imageView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
