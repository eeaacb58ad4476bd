/*
 * Binds the move-money dashboard layout: seven DashboardActionItemView action tiles, an
 * FTDSAlertView banner, and the root ConstraintLayout, which is exposed twice, as rootView through
 * getRoot and as the moveMoneyDashboard field. bind looks the eight children up one at a time in a
 * fixed order, nesting each lookup inside the success of the previous one, and throws on the first
 * missing id, so a layout lacking several views reports only the earliest of them in that order.
 */
package com.brarario.feature.movemoney.databinding;

import alert.FTDSAlertView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.movemoney.MoveMoneyResources;
import com.brarario.feature.movemoney.fragments.dashboard.DashboardActionItemView;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentMmDashboardBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final DashboardActionItemView actionCardlessATM;

    public final DashboardActionItemView actionDirectDeposit;

    public final DashboardActionItemView actionManageAccounts;

    public final DashboardActionItemView actionPayAndManageBills;

    public final DashboardActionItemView actionSendMoneyWithZelle;

    public final DashboardActionItemView actionTransferMoney;

    public final DashboardActionItemView actionViewActivity;

    public final FTDSAlertView dashboardBanner;

    /**
     * Holds the same object as rootView; bind fills it by casting the root a second time rather
     * than by looking up a child.
     */
    public final ConstraintLayout moveMoneyDashboard;

    /**
     * The constructor is private, so instances come only from bind, which passes it no null view.
     */
    private FragmentMmDashboardBinding(ConstraintLayout rootView, DashboardActionItemView actionCardlessATM,
                                       DashboardActionItemView actionDirectDeposit, DashboardActionItemView actionManageAccounts,
                                       DashboardActionItemView actionPayAndManageBills, DashboardActionItemView actionSendMoneyWithZelle,
                                       DashboardActionItemView actionTransferMoney, DashboardActionItemView actionViewActivity,
                                       FTDSAlertView dashboardBanner, ConstraintLayout moveMoneyDashboard) {
        this.rootView = rootView;
        this.actionCardlessATM = actionCardlessATM;
        this.actionDirectDeposit = actionDirectDeposit;
        this.actionManageAccounts = actionManageAccounts;
        this.actionPayAndManageBills = actionPayAndManageBills;
        this.actionSendMoneyWithZelle = actionSendMoneyWithZelle;
        this.actionTransferMoney = actionTransferMoney;
        this.actionViewActivity = actionViewActivity;
        this.dashboardBanner = dashboardBanner;
        this.moveMoneyDashboard = moveMoneyDashboard;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentMmDashboardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMmDashboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added only when attachToParent is true, so that
        // case needs a non-null parent.
        View view = inflater.inflate(MoveMoneyResources.layout.fragment_mm_dashboard, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public static FragmentMmDashboardBinding bind(View rootView) {
        // id is overwritten before every lookup; on failure it holds the id of the view that was
        // not found, which the exception message resolves to a name.
        int id = MoveMoneyResources.id.actionCardlessATM;
        DashboardActionItemView cardlessAtmView = (DashboardActionItemView) ViewBindings.findChildViewById(rootView, id);
        if (cardlessAtmView != null) {
            id = MoveMoneyResources.id.actionDirectDeposit;
            DashboardActionItemView directDepositView = (DashboardActionItemView) ViewBindings.findChildViewById(rootView, id);
            if (directDepositView != null) {
                id = MoveMoneyResources.id.actionManageAccounts;
                DashboardActionItemView manageAccountsView = (DashboardActionItemView) ViewBindings.findChildViewById(rootView, id);
                if (manageAccountsView != null) {
                    id = MoveMoneyResources.id.actionPayAndManageBills;
                    DashboardActionItemView payBillsView = (DashboardActionItemView) ViewBindings.findChildViewById(rootView, id);
                    if (payBillsView != null) {
                        // For example, if this send-money tile and the later transfer and activity
                        // tiles are all missing, the message names actionSendMoneyWithZelle,
                        // because the lookups after it never run.
                        id = MoveMoneyResources.id.actionSendMoneyWithZelle;
                        DashboardActionItemView zelleView = (DashboardActionItemView) ViewBindings.findChildViewById(rootView, id);
                        if (zelleView != null) {
                            id = MoveMoneyResources.id.actionTransferMoney;
                            DashboardActionItemView transferView = (DashboardActionItemView) ViewBindings.findChildViewById(rootView, id);
                            if (transferView != null) {
                                id = MoveMoneyResources.id.actionViewActivity;
                                DashboardActionItemView activityView = (DashboardActionItemView) ViewBindings.findChildViewById(rootView, id);
                                if (activityView != null) {
                                    id = MoveMoneyResources.id.dashboardBanner;
                                    // The banner is the last child checked; once it is found,
                                    // every required view is present.
                                    FTDSAlertView dashboardBanner = (FTDSAlertView) ViewBindings.findChildViewById(rootView, id);
                                    if (dashboardBanner != null) {
                                        // moveMoneyDashboard is the root itself, so it needs no
                                        // lookup and cannot be missing.
                                        ConstraintLayout moveMoneyDashboard = (ConstraintLayout) rootView;
                                        // Both casts assume the layout's root is a
                                        // ConstraintLayout; any other root type throws
                                        // ClassCastException.
                                        return new FragmentMmDashboardBinding((ConstraintLayout) rootView, cardlessAtmView, directDepositView, manageAccountsView,
                                                payBillsView, zelleView, transferView, activityView, dashboardBanner, moveMoneyDashboard);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached by falling out of any failed null check, so no partly filled binding is ever
        // returned.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
