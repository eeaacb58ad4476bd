/*
 * Supplies one of sixteen no-argument actions or factories through a single callback type. Each
 * instance keeps an opcode and a target, and invoke() casts the target to the class named in the
 * matching branch and returns whatever that class's static helper produces. Several branches build
 * view-model factories, owners or lazy values, so the caller often uses the result later rather
 * than acting on it at once.
 */
package com.brarario.domain.digitalmessaging.cta;

import functions.NoArgCallback;

import com.brarario.feature.accountopen.ui.fragments.ProductListFragment;
import com.brarario.feature.balancetransfer.fragments.BTAddressFragment;
import com.brarario.feature.checkdeposit.presentation.fundsAvailability.view.RCDFundsAvailabilityFragment;
import com.brarario.feature.dashboard.ui.accountsummary.AccountSummaryFragment;
import com.brarario.feature.dashboard.webview.FTBWebViewFragment;
import com.brarario.feature.gbs.ui.fragments.creategoal.GoalValuesFragment;
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsEntryFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountAddFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountBrokerageModifyFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountReviewFragment;
import com.brarario.feature.movemoney.fragments.transfer.SourceAccountSelectFragment;
import com.brarario.feature.movemoney.fragments.transfer.amount.EquityLinePayoffDisclaimerFragment;
import com.brarario.feature.movemoney.fragments.transfer.review.TransactionReviewBaseFragment;
import com.brarario.feature.movemoney.viewmodel.transfer.amount.TAmountViewModel;
import com.brarario.feature.pointofentry.support.fragment.CallUsFragment;

// Runs the no-argument callback selected by the opcode against the stored target.
public final class CtaFragmentActionDispatcher implements NoArgCallback {
    /**
     * Values 0 to 14 select named branches, and any other value, including a negative one, falls
     * to the CallUsFragment branch.
     */
    public final int mOpcode;
    /**
     * Must be an instance of the class the chosen branch casts to, or invoke throws
     * ClassCastException.
     */
    public final Object mTarget;

    /**
     * Stores both fields as given, and the instance cannot change afterwards, so one object always
     * runs the same branch on the same target.
     */
    public CtaFragmentActionDispatcher(int opcode, Object target) {
        this.mOpcode = opcode;
        this.mTarget = target;
    }

    @Override
    public final Object invoke() {
        // Example: opcode 7 with a SmartSavingsEntryFragment target calls
        // SmartSavingsEntryFragment.launchStartSavingsFlow(target) and returns its result. Opcode
        // 16 with the same target reaches the default branch and fails when casting to
        // CallUsFragment.
        switch (mOpcode) {
            case 0:
                return MessagingCtaFooterFragment.createMessagingLinkListener((MessagingCtaFooterFragment) mTarget);
            case 1:
                return ProductListFragment.viewModelOwner((ProductListFragment) mTarget);
            case 2:
                return BTAddressFragment.createSharedViewModel((BTAddressFragment) mTarget);
            case 3:
                return RCDFundsAvailabilityFragment.createLazyValue((RCDFundsAvailabilityFragment) mTarget);
            case 4:
                return AccountSummaryFragment.buildAdapter((AccountSummaryFragment) mTarget);
            case 5:
                return FTBWebViewFragment.hostActivityOf((FTBWebViewFragment) mTarget);
            case 6:
                return GoalValuesFragment.onMenuExitClicked((GoalValuesFragment) mTarget);
            case 7:
                return SmartSavingsEntryFragment.launchStartSavingsFlow((SmartSavingsEntryFragment) mTarget);
            case 8:
                return ExternalAccountAddFragment.createViewModelFactory((ExternalAccountAddFragment) mTarget);
            case 9:
                return ExternalAccountBrokerageModifyFragment.createDeferredValue((ExternalAccountBrokerageModifyFragment) mTarget);
            case 10:
                return ExternalAccountReviewFragment.createReviewViewModelFactory((ExternalAccountReviewFragment) mTarget);
            case 11:
                return SourceAccountSelectFragment.resolveCoordinatorOwner((SourceAccountSelectFragment) mTarget);
            case 12:
                return EquityLinePayoffDisclaimerFragment.getParentOwner((EquityLinePayoffDisclaimerFragment) mTarget);
            case 13:
                return TransactionReviewBaseFragment.createTransactionDetailsViewModel((TransactionReviewBaseFragment) mTarget);
            case 14:
                // This is the only branch whose target is a view model rather than a fragment.
                return TAmountViewModel.prepareExistingAutomaticPaymentTask((TAmountViewModel) mTarget);
            default:
                return CallUsFragment.provideViewModel((CallUsFragment) mTarget);
        }
    }
}
