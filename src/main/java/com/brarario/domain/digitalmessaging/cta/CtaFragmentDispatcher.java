/*
 * Bundles twenty-four no-argument actions and factories behind one callback. Each instance is
 * created with an opcode and a target, and invoke() casts the target to the type its branch
 * expects, forwards it to that type's static helper and returns the result. Most targets are
 * fragments, but some branches expect a plain Context, a FragmentActivity or another
 * NoArgCallback, so the caller must pair each opcode with the matching object. No state changes
 * after construction, and nothing is cached between calls.
 */
package com.brarario.domain.digitalmessaging.cta;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import functions.NoArgCallback;

import com.brarario.feature.accountopen.ui.fragments.AccountOpenHostFragment;
import com.brarario.feature.balancetransfer.fragments.BTViewActivityFragment;
import com.brarario.feature.cardmanagement.ui.carddetails.CardListFragment;
import com.brarario.feature.cardmanagement.ui.landing.CardManagementLandingFragment;
import com.brarario.feature.checkdeposit.presentation.landing.view.RCDLandingFragment;
import com.brarario.feature.dashboard.ui.accountsummary.AccountSummaryFragment;
import com.brarario.feature.dashboard.ui.dashboard.DashboardFragment;
import com.brarario.feature.dashboard.ui.momentum.AccountFundFragment;
import com.brarario.feature.dashboard.ui.transactions.AllTransactionsFragment;
import com.brarario.feature.gbs.ui.fragments.creategoal.GoalCategoryListFragment;
import com.brarario.feature.gbs.ui.fragments.goaldetails.GoalDetailsChildFragment;
import com.brarario.feature.gbs.ui.fragments.goalsTab.GoalsTabChildFragment;
import com.brarario.feature.idproof.ui.statementfilter.StatementFilterFragment;
import com.brarario.feature.movemoney.fragments.MoveMoneyBaseFragment;
import com.brarario.feature.movemoney.fragments.activity.ViewAllActivityFragment;
import com.brarario.feature.movemoney.fragments.transfer.amount.DeliveryMethodFragment;
import com.brarario.feature.movemoney.fragments.transfer.amount.TransactionSettingsBaseFragment;
import com.brarario.feature.pointofentry.support.fragment.FaqsFragment;
import com.brarario.feature.preconditionsui.fragment.BaseFragment;
import com.brarario.feature.preconditionsui.fragment.RememberDeviceFragment;
import com.brarario.feature.preconditionsui.fragment.VerificationRequiredFragment;
import com.brarario.feature.widget.ui.enrollment.WidgetEnrollmentFragment;
import com.brarario.feature.widget.ui.enrollment.WidgetEnrollmentFragment$exitMenuProvider$1;

// Runs the no-argument callback selected by the opcode against the stored target.
public final class CtaFragmentDispatcher implements NoArgCallback {
    /**
     * Opcodes 0 to 22 name branches, and every other value goes to the widget enrollment exit
     * branch.
     */
    public final int mOpcode;
    /**
     * Typed as Object so one field serves all branches, and its real class is checked only by the
     * cast in invoke.
     */
    public final Object mTarget;

    /**
     * Accepts any pairing, so an opcode whose branch expects another target type fails later with
     * ClassCastException.
     */
    public CtaFragmentDispatcher(int opcode, Object target) {
        this.mOpcode = opcode;
        this.mTarget = target;
    }

    @Override
    public final Object invoke() {
        // Example: opcode 4 with a CardManagementLandingFragment target calls
        // CardManagementLandingFragment.dialPhoneNumber(target). Opcode 4 with a CardListFragment
        // target fails on the cast.
        switch (mOpcode) {
            case 0:
                // The target only needs to be a Context, which an activity or the application
                // object satisfies, while the helper itself lives on CTAButtonFrame.
                return CTAButtonFrame.createPositionDbRepository((Context) mTarget);
            case 1:
                return AccountOpenHostFragment.resolveNavHost((AccountOpenHostFragment) mTarget);
            case 2:
                return BTViewActivityFragment.createSharedViewModel((BTViewActivityFragment) mTarget);
            case 3:
                return CardListFragment.createListAdapter((CardListFragment) mTarget);
            case 4:
                return CardManagementLandingFragment.dialPhoneNumber((CardManagementLandingFragment) mTarget);
            case 5:
                return RCDLandingFragment.createFeatureFlagProvider((RCDLandingFragment) mTarget);
            case 6:
                return AccountSummaryFragment.onViewAccountDetailsClicked((AccountSummaryFragment) mTarget);
            case 7:
                return DashboardFragment.createNewFeatureCallOut((DashboardFragment) mTarget);
            case 8:
                return AccountFundFragment.obtainMmtOnboardViewModel((AccountFundFragment) mTarget);
            case 9:
                return AllTransactionsFragment.createAdapter((AllTransactionsFragment) mTarget);
            case 10:
                return GoalCategoryListFragment.onMenuExitClicked((GoalCategoryListFragment) mTarget);
            case 11:
                return GoalDetailsChildFragment.provideGoalsTabViewModel((GoalDetailsChildFragment) mTarget);
            case 12:
                return GoalsTabChildFragment.viewModelOf((GoalsTabChildFragment) mTarget);
            case 13:
                return StatementFilterFragment.getViewModelOwner((StatementFilterFragment) mTarget);
            case 14:
                return MoveMoneyBaseFragment.createLazyValue((MoveMoneyBaseFragment) mTarget);
            case 15:
                return ViewAllActivityFragment.provideActivityViewModel((ViewAllActivityFragment) mTarget);
            case 16:
                // This DashboardFragment is the movemoney one. It is spelled out in full because
                // the dashboard feature's DashboardFragment is imported under the same simple
                // name.
                return com.brarario.feature.movemoney.fragments.dashboard.DashboardFragment.findZelleGlobalStateViewModel((com.brarario.feature.movemoney.fragments.dashboard.DashboardFragment) mTarget);
            case 17:
                return DeliveryMethodFragment.createDeliveryMethodViewModel((DeliveryMethodFragment) mTarget);
            case 18:
                return TransactionSettingsBaseFragment.getSettingsParentFragment((TransactionSettingsBaseFragment) mTarget);
            case 19:
                return FaqsFragment.getAuthentication((FaqsFragment) mTarget);
            case 20:
                // Here the target is itself a NoArgCallback, and it is passed to the helper in
                // place of a fragment.
                return BaseFragment.invokeBackPressAction((NoArgCallback) mTarget);
            case 21:
                return RememberDeviceFragment.createRememberMeDeviceViewModel((RememberDeviceFragment) mTarget);
            case 22:
                // Expects the hosting FragmentActivity as the target, not the fragment.
                return VerificationRequiredFragment.finishActivity((FragmentActivity) mTarget);
            default:
                // The helper sits on the exit menu provider class but takes the
                // WidgetEnrollmentFragment itself as its argument.
                return WidgetEnrollmentFragment$exitMenuProvider$1.exitEnrollment((WidgetEnrollmentFragment) mTarget);
        }
    }
}
