/*
 * Handles clicks for many fragment screens through one listener class. The kind fixed at
 * construction picks a branch, which casts the stored fragment to the class it expects and hands
 * it and the view to that class's static handler. The default and 14 branches do their work
 * inline, bracketed by Dynatrace's Callback.onClick_ENTER and onClick_EXIT in a try and finally,
 * so the exit call runs even when the work throws.
 */
package com.brarario.feature.alerts.ui.fragments;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.dynatrace.android.callback.Callback;
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.CardLostStolenSecurityQnsFragment;
import com.brarario.feature.checkdeposit.presentation.deposit.view.RCDDepositFragment;
import com.brarario.feature.checkdeposit.presentation.landing.view.RCDLandingFragment;
import com.brarario.feature.common.fragments.ProfileFragment;
import com.brarario.feature.dashboard.ui.cre.OfferDisclosuresBottomSheetFragment;
import com.brarario.feature.dashboard.ui.cre.OfferDisclosuresBottomSheetFragment$onViewCreated$1;
import com.brarario.feature.dashboard.ui.transactions.TransactionImageViewFragment;
import com.brarario.feature.movemoney.fragments.transfer.amount.AmountDetailsFragment;
import com.brarario.feature.movemoney.fragments.transfer.amount.TransactionSettingsBaseFragment;
import com.brarario.feature.pointofentry.support.fragment.ExploreFeaturesWelcomeFragment;
import com.brarario.feature.preconditionui.wirealert.PrivateBankWireAlertFragment;
import com.brarario.feature.profile.fragments.address.ViewAddressFragment;
import com.brarario.feature.widget.ui.enrollment.WidgetEnrollmentFragment;
import com.brarario.feature.zelle.fragments.ValidateAccountFragment;
import com.evdedex.infra.messaging_ui.fragment.FeedbackFragment;

/**
 * Click listener that forwards to the fragment handler selected by {@code kind}.
 */
public final class AlertsFragmentClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Typed as Fragment, so every branch, including the a_2 cast in kind 14, must receive an
     * instance of the class it casts to.
     */
    public final Fragment target;

    public AlertsFragmentClickListener(Fragment fragment, int n) {
        this.kind = n;
        this.target = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Default runs only for values outside 0 to 14, such as 15, even though it is written
        // first.
        switch (this.kind) {
            default: {
                FeedbackFragment fragment = (FeedbackFragment)this.target;
                Callback.onClick_ENTER(view);
                try {
                    // Clears q before selecting p and then calls v(). This is the reverse of the
                    // kind 24 branch in AccountSecurityClickListener, so the two listeners set
                    // opposite selections on the same pair of fields.
                    fragment.q.setSelected(false);
                    fragment.p.setSelected(true);
                    fragment.v();
                    return;
                } finally {
                    Callback.onClick_EXIT();
                }
            }
            case 14: {
                com.evdedex.infra.messaging_ui.fragment.a_2 dialog = (com.evdedex.infra.messaging_ui.fragment.a_2)this.target;
                Callback.onClick_ENTER(view);
                try {
                    // 128 clears accessibility focus from the clicked view
                    view.performAccessibilityAction(128, null);
                    // The accessibility action is sent before v(), and the boolean that
                    // performAccessibilityAction returns is ignored.
                    dialog.v();
                    return;
                } finally {
                    Callback.onClick_EXIT();
                }
            }
            case 13: {
                ValidateAccountFragment.onValidateClick((ValidateAccountFragment)this.target, view);
                return;
            }
            case 12: {
                WidgetEnrollmentFragment.onWidgetToggled2((WidgetEnrollmentFragment)this.target, view);
                return;
            }
            case 11: {
                ViewAddressFragment.onAddressUsageCardClick((ViewAddressFragment)this.target, view);
                return;
            }
            case 10: {
                PrivateBankWireAlertFragment.onRejectClick((PrivateBankWireAlertFragment)this.target, view);
                return;
            }
            case 9: {
                ExploreFeaturesWelcomeFragment.onSeeWhatsNewClick((ExploreFeaturesWelcomeFragment)this.target, view);
                return;
            }
            case 8: {
                TransactionSettingsBaseFragment.onLayoutDeliveryMethodClick((TransactionSettingsBaseFragment)this.target, view);
                return;
            }
            case 7: {
                AmountDetailsFragment.onCurrentBalanceClick((AmountDetailsFragment)this.target, view);
                return;
            }
            case 6: {
                TransactionImageViewFragment.onTitleClick((TransactionImageViewFragment)this.target, view);
                return;
            }
            case 5: {
                // Kind 5 calls a static method on a class nested in
                // OfferDisclosuresBottomSheetFragment, passing the fragment and the view like the
                // other kinds.
                OfferDisclosuresBottomSheetFragment$onViewCreated$1.onGlobalLayoutTraced((OfferDisclosuresBottomSheetFragment)this.target, view);
                return;
            }
            case 4: {
                ProfileFragment.onUserAgreementClick((ProfileFragment)this.target, view);
                return;
            }
            case 3: {
                RCDLandingFragment.onLimitReachedButtonClick((RCDLandingFragment)this.target, view);
                return;
            }
            case 2: {
                RCDDepositFragment.onTooltipClicked((RCDDepositFragment)this.target, view);
                return;
            }
            case 1: {
                CardLostStolenSecurityQnsFragment.onQuestionTwoClicked((CardLostStolenSecurityQnsFragment)this.target, view);
                return;
            }
            // Kind 0 has an empty case, so control leaves the switch and runs the
            // AlertDetailsFragment destructive-action call after it, with no Callback calls around
            // it.
            case 0: 
        }
        AlertDetailsFragment.onDestructiveActionClick((AlertDetailsFragment)this.target, view);
    }
}
