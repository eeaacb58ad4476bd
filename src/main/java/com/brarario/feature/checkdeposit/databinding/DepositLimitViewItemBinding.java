/*
 * Binds the deposit limit item layout. bind looks up six required child views under a
 * ConstraintLayout root by resource id and stores them in final fields. The inflate overloads
 * create the layout first and then delegate to bind. If any child is missing, binding stops with a
 * NullPointerException naming that resource, so callers get either every field non-null or no
 * binding at all.
 */
package com.brarario.feature.checkdeposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import card.FTDSCardView;

import com.brarario.feature.checkdeposit.CheckDepositResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class DepositLimitViewItemBinding implements ViewBinding {

    public final FTDSCardView depositCardLimitRight;

    public final ComposeView depositComponent;

    public final FTDSCardView depositLimitCardLeft;

    public final TextView limitCarouselHeader;

    public final AppCompatImageView limitTooltip;

    /**
     * Kept private and exposed through getRoot, which returns the ConstraintLayout type rather
     * than a plain View.
     */
    private final ConstraintLayout rootView;

    public final ComposeView velocityComponent;

    private DepositLimitViewItemBinding(ConstraintLayout rootView, FTDSCardView depositCardLimitRight, ComposeView depositComponent, FTDSCardView depositLimitCardLeft, TextView limitCarouselHeader, AppCompatImageView limitTooltip, ComposeView velocityComponent) {
        this.rootView = rootView;
        this.depositCardLimitRight = depositCardLimitRight;
        this.depositComponent = depositComponent;
        this.depositLimitCardLeft = depositLimitCardLeft;
        this.limitCarouselHeader = limitCarouselHeader;
        this.limitTooltip = limitTooltip;
        this.velocityComponent = velocityComponent;
    }

    public static DepositLimitViewItemBinding bind(View rootView) {
        // Holds the resource id of the view being looked up, so the exception after the nested
        // checks reports the first one that was missing.
        int id;
        FTDSCardView depositCardLimitRight = (FTDSCardView) ViewBindings.findChildViewById(rootView, CheckDepositResources.id.depositCardLimitRight);
        // Each successful check nests the next lookup, so the first null ends the chain. For
        // example, if limitTooltip is absent, id still holds limitTooltip's id when control falls
        // through to the throw.
        if (depositCardLimitRight != null) {
            id = CheckDepositResources.id.depositComponent;
            ComposeView depositComponent = (ComposeView) ViewBindings.findChildViewById(rootView, CheckDepositResources.id.depositComponent);
            if (depositComponent != null) {
                id = CheckDepositResources.id.depositLimitCardLeft;
                FTDSCardView depositLimitCardLeft = (FTDSCardView) ViewBindings.findChildViewById(rootView, CheckDepositResources.id.depositLimitCardLeft);
                if (depositLimitCardLeft != null) {
                    id = CheckDepositResources.id.limitCarouselHeader;
                    TextView limitCarouselHeader = (TextView) ViewBindings.findChildViewById(rootView, CheckDepositResources.id.limitCarouselHeader);
                    if (limitCarouselHeader != null) {
                        id = CheckDepositResources.id.limitTooltip;
                        AppCompatImageView limitTooltip = (AppCompatImageView) ViewBindings.findChildViewById(rootView, CheckDepositResources.id.limitTooltip);
                        if (limitTooltip != null) {
                            id = CheckDepositResources.id.velocityComponent;
                            ComposeView velocityComponent = (ComposeView) ViewBindings.findChildViewById(rootView, CheckDepositResources.id.velocityComponent);
                            if (velocityComponent != null) {
                                // The root is cast here, so a root of any other type throws
                                // ClassCastException even when every child was found.
                                return new DepositLimitViewItemBinding((ConstraintLayout) rootView, depositCardLimitRight, depositComponent, depositLimitCardLeft, limitCarouselHeader, limitTooltip, velocityComponent);
                            }
                        }
                    }
                }
            }
        } else {
            // The first lookup does not set id beforehand, so this branch fills it in for the
            // error message.
            id = CheckDepositResources.id.depositCardLimitRight;
        }
        // Reached only when a lookup returned null, and getResourceName turns the numeric id into
        // a readable resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static DepositLimitViewItemBinding inflate(LayoutInflater inflater) {
        // With no parent and no attaching, the caller must place the returned root in a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    public static DepositLimitViewItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so that the returned view is the layout's own root
        // rather than the parent, which bind needs. The root is then attached separately when
        // requested.
        View root = inflater.inflate(CheckDepositResources.layout.deposit_limit_view_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
