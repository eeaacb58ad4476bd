/*
 * Binds the account card layout, rooted in an FTDSCardView, to nine typed children: balance, name
 * and description texts, a ConstraintLayout, an inline message, a popover, a button text, a
 * placeholder LinearLayout and a ComposeView. inflate creates the tree and then calls bind, which
 * resolves the children one at a time in a fixed order and builds the holder only when all nine
 * exist. Every field is final and set once in the private constructor, so callers reach the views
 * only through an instance returned by bind.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import card.FTDSCardView;

import com.brarario.feature.dashboard.DashboardResources;
import androidx.viewbinding.ViewBindings;

import inlinemessage.FTDSInlineMessage;

import popover.FTDSPopover;

public final class ItemViewAccountBinding implements ViewBinding {
    @NonNull
    private final FTDSCardView rootView;

    @NonNull
    public final TextView accountBalanceDescriptionTextView;

    @NonNull
    public final TextView accountBalanceTextView;

    @NonNull
    public final ConstraintLayout accountLayout;

    @NonNull
    public final TextView accountNameTextView;

    @NonNull
    public final FTDSInlineMessage accountUnavailableMessage;

    @NonNull
    public final FTDSPopover actionsPopover;

    @NonNull
    public final TextView goToNewAccountsButton;

    @NonNull
    public final LinearLayout placeholderView;

    /**
     * A ComposeView hosting Compose content inside this view-based layout; the binding only holds
     * the reference and sets no content.
     */
    @NonNull
    public final ComposeView subAccounts;

    @NonNull
    public static ItemViewAccountBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ItemViewAccountBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false returns the inflated card itself; with true LayoutInflater would return
        // viewGroup, and the cast to FTDSCardView in bind would fail.
        View inflate = layoutInflater.inflate(DashboardResources.layout.item_view_account, viewGroup, false);
        if (attachToParent) {
            // Adds the card to viewGroup, which must then be non-null.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    @Override
    public FTDSCardView getRoot() {
        return this.rootView;
    }

    /**
     * Arguments arrive in the same order bind resolves them, which is alphabetical by id name;
     * swapping two TextView arguments would compile yet bind the wrong views.
     */
    private ItemViewAccountBinding(@NonNull FTDSCardView cardView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ConstraintLayout constraintLayout, @NonNull TextView textView3, @NonNull FTDSInlineMessage inlineMessage, @NonNull FTDSPopover popover, @NonNull TextView textView4, @NonNull LinearLayout linearLayout, @NonNull ComposeView composeView) {
        this.rootView = cardView;
        this.accountBalanceDescriptionTextView = textView;
        this.accountBalanceTextView = textView2;
        this.accountLayout = constraintLayout;
        this.accountNameTextView = textView3;
        this.accountUnavailableMessage = inlineMessage;
        this.actionsPopover = popover;
        this.goToNewAccountsButton = textView4;
        this.placeholderView = linearLayout;
        this.subAccounts = composeView;
    }

    @NonNull
    public static ItemViewAccountBinding bind(@NonNull View view) {
        // findChildViewById searches only beneath the given root, so the root card itself is never
        // matched; each result is cast to the type declared for its field.
        int id = DashboardResources.id.accountBalanceDescriptionTextView;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = DashboardResources.id.accountBalanceTextView;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = DashboardResources.id.accountLayout;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (constraintLayout != null) {
                    id = DashboardResources.id.accountNameTextView;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        // From here on a failure reports accountUnavailableMessage or a later id;
                        // for example a layout lacking only placeholderView gets through seven
                        // look-ups and then throws naming placeholderView.
                        id = DashboardResources.id.accountUnavailableMessage;
                        FTDSInlineMessage inlineMessage = (FTDSInlineMessage) ViewBindings.findChildViewById(view, id);
                        if (inlineMessage != null) {
                            id = DashboardResources.id.actionsPopover;
                            FTDSPopover popover = (FTDSPopover) ViewBindings.findChildViewById(view, id);
                            if (popover != null) {
                                id = DashboardResources.id.goToNewAccountsButton;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView4 != null) {
                                    id = DashboardResources.id.placeholderView;
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (linearLayout != null) {
                                        id = DashboardResources.id.subAccounts;
                                        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, id);
                                        if (composeView != null) {
                                            // Reached only when all nine children were found; the
                                            // root cast makes an FTDSCardView root a precondition.
                                            return new ItemViewAccountBinding((FTDSCardView) view, textView, textView2, constraintLayout, textView3, inlineMessage, popover, textView4, linearLayout, composeView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed look-up falls through the nested ifs to here, with id still holding the id
        // that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
