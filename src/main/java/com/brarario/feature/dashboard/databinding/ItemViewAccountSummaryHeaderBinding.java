/*
 * Binds the account summary header layout, a ConstraintLayout root holding a card image, account
 * name, card number, status, balance and ledger balance texts, and an inner ConstraintLayout.
 * inflate creates the tree and bind resolves the seven children in order, building the holder only
 * once every one has been found. After that the instance just exposes the views through final
 * fields and getRoot.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.dashboard.DashboardResources;
import androidx.viewbinding.ViewBindings;

public final class ItemViewAccountSummaryHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView accountNameTextView;

    @NonNull
    public final ImageView cardBackground;

    @NonNull
    public final TextView cardBalance;

    @NonNull
    public final TextView cardNo;

    @NonNull
    public final TextView cardStatus;

    /**
     * A nested ConstraintLayout found by the cardView id; it is a child of rootView, not the root
     * itself.
     */
    @NonNull
    public final ConstraintLayout cardView;

    @NonNull
    public final TextView ledgerBalanceTextView;

    @NonNull
    public static ItemViewAccountSummaryHeaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ItemViewAccountSummaryHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates against viewGroup without attaching, so the value handed to bind is the
        // layout's own root even when viewGroup is given.
        View inflate = layoutInflater.inflate(DashboardResources.layout.item_view_account_summary_header, viewGroup, false);
        if (attachToParent) {
            // Needs a non-null viewGroup; a null one with attachToParent true throws
            // NullPointerException here.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * ConstraintLayout parameters come first and seventh: the first is the root and the seventh is
     * the cardView child, and swapping them would still compile.
     */
    private ItemViewAccountSummaryHeaderBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView5) {
        this.rootView = constraintLayout;
        this.accountNameTextView = textView;
        this.cardBackground = imageView;
        this.cardBalance = textView2;
        this.cardNo = textView3;
        this.cardStatus = textView4;
        this.cardView = constraintLayout2;
        this.ledgerBalanceTextView = textView5;
    }

    @NonNull
    public static ItemViewAccountSummaryHeaderBinding bind(@NonNull View view) {
        // id always holds the id being tried, so a missing cardStatus, after four successful
        // look-ups, leaves id at cardStatus for the exception.
        int id = DashboardResources.id.accountNameTextView;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = DashboardResources.id.cardBackground;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = DashboardResources.id.cardBalance;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = DashboardResources.id.cardNo;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        id = DashboardResources.id.cardStatus;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView4 != null) {
                            id = DashboardResources.id.cardView;
                            // The cardView child must be a ConstraintLayout, or this cast throws
                            // ClassCastException rather than the missing-view
                            // NullPointerException.
                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                            if (constraintLayout != null) {
                                id = DashboardResources.id.ledgerBalanceTextView;
                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView5 != null) {
                                    // The root cast is the last step, so a wrong root type only
                                    // surfaces once every child exists.
                                    return new ItemViewAccountSummaryHeaderBinding((ConstraintLayout) view, textView, imageView, textView2, textView3, textView4, constraintLayout, textView5);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
