/*
 * Turns twenty-two no-argument actions into Function0 instances by pairing a kind with the object
 * the action needs, so the action can be passed around and run later through invoke. Each call
 * casts target to the type the chosen static method takes and returns that method's result
 * unchanged. Nothing is cached between calls, so every invoke runs the method again. Because kind
 * and target are final, repeated invokes always reach the same method with the same target.
 */
package com.brarario.domain.digitalmessaging.cta;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import com.brarario.feature.accountopen.ui.fragments.ProductDetailsFragment;
import com.brarario.feature.cardmanagement.ui.carddetails.cardtracker.CardTrackerFragment;
import com.brarario.feature.cardmanagement.ui.cardlessAtm.QRScannerFragment;
import com.brarario.feature.cardmanagement.ui.landing.CardManagementLandingFragment;
import com.brarario.feature.checkdeposit.presentation.deposit.view.RCDDepositFragment;
import com.brarario.feature.dashboard.ui.accountdetail.AccountDetailFragment;
import com.brarario.feature.dashboard.ui.identityAlert.IdentityAlertFragment;
import com.brarario.feature.dashboard.ui.transactions.AllTransactionsFragment;
import com.brarario.feature.directdeposit.DirectDepositFragment;
import com.brarario.feature.gbs.ui.fragments.creategoal.GoalCategoryListFragment;
import com.brarario.feature.gbs.ui.fragments.goaldetails.GoalDetailsChildFragment;
import com.brarario.feature.gbs.ui.fragments.goaldetails.GoalTransactionFragment;
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsThresholdFragment;
import com.brarario.feature.idproof.ui.accountWithDocuments.AccountsWithDocumentsFragment;
import com.brarario.feature.movemoney.fragments.activity.TransactionDetailsFragment;
import com.brarario.feature.movemoney.fragments.dashboard.DashboardFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.VerifyTrialDepositFragment;
import com.brarario.feature.movemoney.fragments.transfer.amount.InternalTransferCutoffDisclaimerFragment;
import com.brarario.feature.preconditionsui.fragment.EnterOTPFragment;
import com.brarario.feature.preconditionsui.fragment.ReceiveCodeOOBFragment;
import com.brarario.feature.widget.ui.enrollment.WidgetEnrollmentFragment;

// Invokes the zero-argument handler selected by kind with the bound target.
public final class CtaFragmentSupplierRouter implements Function0 {
    /**
     * 0 through 20 are explicit cases. 21 and every other value, including negatives, go to
     * WidgetEnrollmentFragment.navigateUpFromDialog.
     */
    public final int kind;
    /**
     * Typed as Object because kind 0 needs a Context while every other kind needs a specific
     * fragment class. A mismatch is only detected by the cast inside invoke.
     */
    public final Object target;
    public CtaFragmentSupplierRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final Object invoke() {
        switch (kind) {
            // The only case whose target is a Context rather than a fragment.
            // MessagingFooterModule is used without an import, so it belongs to this package.
            case 0: return MessagingFooterModule.createAssistantRepository((Context) target);
            case 1: return ProductDetailsFragment.getGrandparentViewModelOwner((ProductDetailsFragment) target);
            case 2: return CardTrackerFragment.createCardTrackerViewModel((CardTrackerFragment) target);
            case 3: return QRScannerFragment.resolveAuthViewModel((QRScannerFragment) target);
            case 4: return CardManagementLandingFragment.findNavHost((CardManagementLandingFragment) target);
            case 5: return RCDDepositFragment.resolveDepositScreenUseCases((RCDDepositFragment) target);
            case 6: return AccountDetailFragment.createAdapter((AccountDetailFragment) target);
            case 7: return IdentityAlertFragment.provideDashboardProvider((IdentityAlertFragment) target);
            case 8: return AllTransactionsFragment.resolveHostActivity((AllTransactionsFragment) target);
            case 9: return DirectDepositFragment.resolveAccountId((DirectDepositFragment) target);
            case 10: return GoalCategoryListFragment.attachHostMenu((GoalCategoryListFragment) target);
            case 11: return GoalDetailsChildFragment.provideDetailsViewModel((GoalDetailsChildFragment) target);
            case 12: return GoalTransactionFragment.createTransactionsAdapter((GoalTransactionFragment) target);
            case 13: return SmartSavingsThresholdFragment.readDestinationOnComplete((SmartSavingsThresholdFragment) target);
            case 14: return AccountsWithDocumentsFragment.requireParentFragmentOwner((AccountsWithDocumentsFragment) target);
            case 15: return TransactionDetailsFragment.requireParentOwner((TransactionDetailsFragment) target);
            // DashboardFragment here is the move-money class imported above, not the
            // dashboard-feature class of the same name. A target for kind 16 must be of that type.
            case 16: return DashboardFragment.findZelleGlobalStateViewModel((DashboardFragment) target);
            case 17: return VerifyTrialDepositFragment.createViewModelFactory((VerifyTrialDepositFragment) target);
            case 18: return InternalTransferCutoffDisclaimerFragment.requireGrandparentFragment((InternalTransferCutoffDisclaimerFragment) target);
            case 19: return EnterOTPFragment.createSelectOTPViewModel((EnterOTPFragment) target);
            case 20: return ReceiveCodeOOBFragment.onPendingVerify((ReceiveCodeOOBFragment) target);
            // Reached by any kind outside 0 to 20. A target that is not a WidgetEnrollmentFragment
            // then fails its cast with ClassCastException.
            default: return WidgetEnrollmentFragment.navigateUpFromDialog((WidgetEnrollmentFragment) target);
        }
    }
}
