/*
 * Routes a view click to one of eleven static handlers across balance transfer, check deposit,
 * dashboard, goals, money movement, OTP and Zelle screens, passing the two captured objects and
 * the clicked view. caseId is fixed at construction and no field is mutable, so a listener reaches
 * the same handler on every click. Both objects are held as Object and cast only inside onClick,
 * so a wrong pairing surfaces as ClassCastException at tap time rather than when the listener is
 * created.
 */
package com.brarario.feature.balancetransfer.fragments;

import android.view.View;

import com.brarario.core.contract.accounts.models.QuickActionType;
import com.brarario.feature.checkdeposit.domain.model.RCDProfile;
import com.brarario.feature.checkdeposit.presentation.landing.view.RCDLandingFragment;
import com.brarario.feature.dashboard.PartnerConfig;
import com.brarario.feature.dashboard.network.model.Advisor;
import com.brarario.feature.dashboard.ui.accountdetail.ListItemsRecyclerViewAdapter;
import com.brarario.feature.dashboard.ui.accountsummary.QuickActionsRecyclerViewAdapter;
import com.brarario.feature.dashboard.ui.identityAlert.IdentityAlertFragment;
import com.brarario.feature.gbs.ui.adapters.GoalActionsGridAdapter;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountReviewFragment;
import com.brarario.feature.movemoney.fragments.transfer.amount.AmountDetailsFragment;
import com.brarario.feature.movemoney.model.generic.FTDSListItemDetails;
import com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.ExternalAccountReviewViewModel;
import com.brarario.feature.preconditionsui.fragment.EnterOTPFragment;
import com.brarario.feature.zelle.adapters.SplitTransactionsDatesRecyclerViewAdapter;
import com.brarario.feature.zelle.fragments.SelectRecipientsBaseFragment;
import com.brarario.feature.zelle.model.ZelleTransaction;

import app.torrevio.TorreVio;
import kotlin.Pair;

import sheet.FTDSBottomSheetDialogFragment;

// Shared click listener with two captured values; caseId selects which handler receives the click.
public final class BottomSheetOptionClickListener implements View.OnClickListener {
    public final int caseId;
    public final Object first;
    public final Object second;

    public BottomSheetOptionClickListener(int caseId, Object first, Object second) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes caseId at 8 for the OTP screen: the sheet is kept in second and the fragment in first,
     * and onSendCodeAgainClick receives them sheet first.
     */
    public BottomSheetOptionClickListener(FTDSBottomSheetDialogFragment second, EnterOTPFragment first) {
        caseId = 8;
        this.second = second;
        this.first = first;
    }

    @Override
    public final void onClick(View view) {
        // Argument roles differ per case: in cases 2, 4 and 7, first holds the data object and
        // second the adapter or fragment, while the other cases keep the owner in first; case 8
        // still passes second ahead of first.
        switch (this.caseId) {
            case 0:
                // The fragment arrives as first and the sheet as second, the same shape the typed
                // constructor stores for case 8.
                BTReviewFragment$setBottomSheetOnClickListeners$1.popToViewActivityClicked((BTReviewFragment) this.first, (FTDSBottomSheetDialogFragment) this.second, view);
                return;
            case 1:
                RCDLandingFragment.navigateToAccountOnClick((RCDLandingFragment) this.first, (RCDProfile) this.second, view);
                return;
            case 2:
                // For example, a listener built with caseId 2 needs (advisor, adapter), not
                // (adapter, advisor), or the Advisor cast fails on click.
                ListItemsRecyclerViewAdapter.onAdvisorPhoneClick((Advisor) this.first, (ListItemsRecyclerViewAdapter) this.second, view);
                return;
            case 3:
                QuickActionsRecyclerViewAdapter.onQuickActionClick((QuickActionsRecyclerViewAdapter) this.first, (QuickActionType) this.second, view);
                return;
            case 4:
                IdentityAlertFragment.showSsoPrompt((PartnerConfig) this.first, (IdentityAlertFragment) this.second, view);
                return;
            case 5:
                GoalActionsGridAdapter.onGoalActionClick((GoalActionsGridAdapter) this.first, (Pair) this.second, view);
                return;
            case 6:
                ExternalAccountReviewFragment.onCheckingNumberClick((ExternalAccountReviewFragment) this.first, (ExternalAccountReviewViewModel.ExternalAccountReviewViewData) this.second, view);
                return;
            case 7:
                AmountDetailsFragment.handlePayLoanDestinationClick((FTDSListItemDetails) this.first, (AmountDetailsFragment) this.second, view);
                return;
            case 8:
                EnterOTPFragment.onSendCodeAgainClick((FTDSBottomSheetDialogFragment) this.second, (EnterOTPFragment) this.first, view);
                return;
            case 9:
                SplitTransactionsDatesRecyclerViewAdapter.ViewHolder.onSplitDetailsClick((SplitTransactionsDatesRecyclerViewAdapter.ViewHolder) this.first, (ZelleTransaction) this.second, view);
                return;
            // Any caseId outside 0 to 9 lands here and needs a SelectRecipientsBaseFragment and an
            // TorreVio.
            default:
                SelectRecipientsBaseFragment.resetRecipientsAndDismiss((SelectRecipientsBaseFragment) this.first, (TorreVio) this.second, view);
                return;
        }
    }
}
