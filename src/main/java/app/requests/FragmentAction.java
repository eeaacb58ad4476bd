/*
 * Packs one of 26 deferred calls into a single Function0. The constructor stores a numeric kind
 * and a target object. Later, invoke switches on kind and calls a static helper on the matching
 * fragment, request or utility class, casting target to the type that helper expects. Only the
 * switch decides which kind goes with which target type. If a creator pairs them wrongly,
 * construction still succeeds and the mismatch shows up as a ClassCastException when invoke runs.
 */
package app.requests;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import com.brarario.feature.balancetransfer.fragments.BTAmountFragment;
import com.brarario.feature.balancetransfer.fragments.BTReviewFragment;
import com.brarario.feature.balancetransfer.fragments.BalanceTransferLandingFragment;
import com.brarario.feature.cardmanagement.ui.carddetails.setuppin.SetUpPinFragment;
import com.brarario.feature.cardmanagement.ui.cardlessAtm.CardlessATMFragment;
import com.brarario.feature.checkdeposit.presentation.CheckDepositHostFragment;
import com.brarario.feature.checkdeposit.presentation.deposit.view.RCDDepositFragment;
import com.brarario.feature.dashboard.ui.accountdetail.AccountNicknameFragment;
import com.brarario.feature.dashboard.ui.cre.OfferDetailsFragment;
import com.brarario.feature.dashboard.ui.dashboard.DashboardFragment;
import com.brarario.feature.dashboard.ui.momentum.MMTOnboardChecklistFragment;
import com.brarario.feature.directdeposit.UiKt;
import com.brarario.feature.gbs.ui.fragments.creategoal.CreateGoalChildFragment;
import com.brarario.feature.gbs.ui.fragments.goaldetails.GoalDetailsFragment;
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsCheckingFragment;
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsHostFragment;
import com.brarario.feature.gbs.util.ViewUtilKt;
import com.brarario.feature.idproof.ui.documenttypeSelection.DocumentTypeSelectionFragment;
import com.brarario.feature.movemoney.fragments.MMHostFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountDeleteFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ManageExternalAccountsFragment;
import com.brarario.feature.movemoney.fragments.transfer.amount.NumberOfTransactionsFragment;
import com.brarario.feature.movemoney.fragments.transfer.review.TransactionReviewBaseFragment;
import com.brarario.feature.pointofentry.support.fragment.ExploreFeaturesViewPagerFragment;
import com.brarario.feature.preconditionsui.fragment.SelectOOBFragment;

public final class FragmentAction implements Function0 {
    /**
     * Selects the branch in invoke: each value from 0 through 24 maps to one call, and any other
     * value, such as -1 or 25, falls through to the default branch.
     */
    public final int kind;
    /**
     * Typed only as Object and cast inside invoke; kind 0 needs an ApiRequest, kind 12 any
     * Function0, kind 17 any Fragment, and every other kind one specific fragment class.
     */
    public final Object target;

    /**
     * Nothing here checks that kind and target agree, so a bad pair is stored without complaint.
     */
    public FragmentAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Dispatches to the callback selected by kind, passing the target it was created with.
    @Override
    public Object invoke() {
        // Function0 is used as a raw type here, so whatever the chosen helper returns comes back
        // as a plain Object that callers must cast themselves.
        switch (kind) {
            // Kind 0 is the only branch that takes a request object instead of a fragment or
            // function.
            case 0: return ApiRequest.execute((ApiRequest) target);
            case 1: return BTAmountFragment.createViewModel((BTAmountFragment) target);
            case 2: return BTReviewFragment.createSharedViewModel((BTReviewFragment) target);
            case 3: return BalanceTransferLandingFragment.createBtLandingViewModel((BalanceTransferLandingFragment) target);
            case 4: return SetUpPinFragment.getParentOwner((SetUpPinFragment) target);
            case 5: return CardlessATMFragment.createAdapter((CardlessATMFragment) target);
            case 6: return CheckDepositHostFragment.getNavControllerFor((CheckDepositHostFragment) target);
            case 7: return RCDDepositFragment.resolveRemainingAmountText((RCDDepositFragment) target);
            case 8: return AccountNicknameFragment.createNicknameViewModel((AccountNicknameFragment) target);
            case 9: return OfferDetailsFragment.resolveNavController((OfferDetailsFragment) target);
            case 10: return DashboardFragment.createAuthViewModel((DashboardFragment) target);
            case 11: return MMTOnboardChecklistFragment.createMmtOnboardViewModel((MMTOnboardChecklistFragment) target);
            // Kind 12 accepts any Function0, so its target can itself be another FragmentAction,
            // which would then run its own kind.
            case 12: return UiKt.invokeSetupClick((Function0) target);
            case 13: return CreateGoalChildFragment.resolveCreateViewModel((CreateGoalChildFragment) target);
            case 14: return GoalDetailsFragment.onTransactionTooltipRequested((GoalDetailsFragment) target);
            case 15: return SmartSavingsCheckingFragment.launchNavigateBack((SmartSavingsCheckingFragment) target);
            case 16: return SmartSavingsHostFragment.createViewModel((SmartSavingsHostFragment) target);
            // Unlike the other fragment branches, kind 17 accepts any Fragment subclass, not one
            // specific screen.
            case 17: return ViewUtilKt.navigateUp((Fragment) target);
            case 18: return DocumentTypeSelectionFragment.createViewModel((DocumentTypeSelectionFragment) target);
            case 19: return MMHostFragment.provideNavHost((MMHostFragment) target);
            case 20: return ExternalAccountDeleteFragment.createViewModelFactory((ExternalAccountDeleteFragment) target);
            case 21: return ManageExternalAccountsFragment.createViewModelFactory((ManageExternalAccountsFragment) target);
            case 22: return NumberOfTransactionsFragment.createViewModel((NumberOfTransactionsFragment) target);
            case 23: return TransactionReviewBaseFragment.createMmtOnboardViewModel((TransactionReviewBaseFragment) target);
            case 24: return ExploreFeaturesViewPagerFragment.createViewModel((ExploreFeaturesViewPagerFragment) target);
            // Every kind outside 0 to 24 lands here. For example, kind 25 with a BTAmountFragment
            // target fails this cast, because only a SelectOOBFragment target gets through.
            default: return SelectOOBFragment.cancelFlowAndLogout((SelectOOBFragment) target);
        }
    }
}
