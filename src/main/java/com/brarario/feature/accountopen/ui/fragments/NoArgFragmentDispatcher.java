/*
 * Lets one Function0 class stand in for many no-argument callbacks across several features. The
 * constructor records a selector and a single target; invoke passes that target to the static
 * method the selector names and returns whatever it returns. Each branch casts target to its own
 * class, so the caller must pair each selector with the matching target type, or invoke throws
 * ClassCastException.
 */
package com.brarario.feature.accountopen.ui.fragments;

import kotlin.jvm.functions.Function0;

import com.brarario.feature.balancetransfer.fragments.BTViewActivityFragment;
import com.brarario.feature.checkdeposit.presentation.landing.view.RCDLandingFragment;
import com.brarario.feature.dashboard.ui.dashboard.DashboardFragment;
import com.brarario.feature.gbs.ui.fragments.creategoal.GoalSummaryFragment;
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsLimitFragment;
import com.brarario.feature.movemoney.fragments.MoveMoneyBaseFragment;
import com.brarario.feature.movemoney.fragments.activity.ViewAllActivityFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountAddFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountBrokerageTypeFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountTypeFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.VerifyAccountIntermediaryFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.VerifyTrialDepositFragment;
import com.brarario.feature.movemoney.fragments.transfer.amount.TransactionSettingsBaseFragment;
import com.brarario.feature.movemoney.viewmodel.transfer.amount.AmountNetworkViewModel;
import com.brarario.feature.preconditionsui.fragment.BaseFragment;

public final class NoArgFragmentDispatcher implements Function0 {
  /**
   * Fixed at construction; invoke reads it on every call to choose the branch.
   */
  public final int selector;
  /**
   * The only argument passed on; its required type is fixed by selector, such as an
   * AccountOpenHostFragment for 0.
   */
  public final Object target;

  public NoArgFragmentDispatcher(int selector, Object target) {
    this.selector = selector;
    this.target = target;
  }

  @Override
  public final Object invoke() {
    int selector = this.selector;
    Object target = this.target;
    // Selectors 1 to 15 have their own cases, 0 exits to the return after the switch, and anything
    // else, such as 16 or -1, reaches default.
    switch (selector) {
      default: {
        // This BaseFragment is the preconditionsui class from the imports.
        return BaseFragment.onAddPhoneNumberClicked((BaseFragment)target);
      }
      case 15: {
        return AmountNetworkViewModel.clearTransferState((AmountNetworkViewModel)target);
      }
      case 14: {
        return TransactionSettingsBaseFragment.createAmountViewModel((TransactionSettingsBaseFragment)target);
      }
      case 13: {
        return VerifyTrialDepositFragment.onExitRequested((VerifyTrialDepositFragment)target);
      }
      case 12: {
        return VerifyAccountIntermediaryFragment.provideViewModelFactory((VerifyAccountIntermediaryFragment)target);
      }
      case 11: {
        return ExternalAccountTypeFragment.getOwnerFragment((ExternalAccountTypeFragment)target);
      }
      case 10: {
        return ExternalAccountBrokerageTypeFragment.resolveOwnerFragment((ExternalAccountBrokerageTypeFragment)target);
      }
      case 9: {
        return ExternalAccountAddFragment.onExitConfirmed((ExternalAccountAddFragment)target);
      }
      case 8: {
        // Written out in full because the imported DashboardFragment, used by case 3, is the
        // dashboard feature's class, not this movemoney one.
        return com.brarario.feature.movemoney.fragments.dashboard.DashboardFragment.resolveDashboardProvider((com.brarario.feature.movemoney.fragments.dashboard.DashboardFragment)target);
      }
      case 7: {
        return ViewAllActivityFragment.provideSharedViewModel((ViewAllActivityFragment)target);
      }
      case 6: {
        return MoveMoneyBaseFragment.createViewModel((MoveMoneyBaseFragment)target);
      }
      case 5: {
        return SmartSavingsLimitFragment.launchOnContinueCompletion((SmartSavingsLimitFragment)target);
      }
      case 4: {
        return GoalSummaryFragment.onExitRequested((GoalSummaryFragment)target);
      }
      case 3: {
        return DashboardFragment.createDialogPrompt((DashboardFragment)target);
      }
      case 2: {
        return RCDLandingFragment.isDepositLimitsEnabled((RCDLandingFragment)target);
      }
      case 1: {
        return BTViewActivityFragment.createViewModel((BTViewActivityFragment)target);
      }
      // An empty final case exits the switch, so selector 0 runs the AccountOpenHostFragment call
      // below.
      case 0: 
    }
    return AccountOpenHostFragment.resolveViewModel((AccountOpenHostFragment)target);
  }
}
