/*
 * Works as a second table of no-argument callbacks. Each instance pairs a selector with one target
 * object, and invoke hands that target to the static method the selector picks, returning its
 * result. Selectors 1 to 13 each call a method on a fragment or view model from another feature.
 * Selector 0 calls AccountOpenHostFragment.createMenuProvider, and every remaining value uses
 * default.
 */
package com.brarario.feature.accountopen.ui.fragments;

import kotlin.jvm.functions.Function0;

import com.brarario.feature.balancetransfer.fragments.BTAddressFragment;
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.viewModel.CardLostStolenViewModel;
import com.brarario.feature.checkdeposit.presentation.review.view.RCDReviewFragment;
import com.brarario.feature.dashboard.ui.accountsummary.AccountSummaryFragment;
import com.brarario.feature.dashboard.ui.dashboard.DashboardFragment;
import com.brarario.feature.dashboard.ui.routingdetails.RoutingDetailsFragment;
import com.brarario.feature.dashboard.ui.transactions.AllTransactionsFragment;
import com.brarario.feature.gbs.ui.fragments.goaldetails.GoalDetailsFragment;
import com.brarario.feature.gbs.ui.fragments.scheduledSavings.ScheduledSavingsFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountAddFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountBrokerageTypeFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountEditFragment;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountTypeFragment;
import com.brarario.feature.preconditionsui.fragment.VerificationRequiredFragment;

public final class NoArgFragmentDispatcherAlt implements Function0 {
  public final int selector;
  /**
   * Cast to a different class in each branch, so a target that does not match its selector throws
   * ClassCastException when invoke runs.
   */
  public final Object target;

  public NoArgFragmentDispatcherAlt(int selector, Object target) {
    this.selector = selector;
    this.target = target;
  }

  @Override
  public final Object invoke() {
    int selector = this.selector;
    Object target = this.target;
    // Any selector outside 0 to 13, for example 14, falls to default.
    switch (selector) {
      default: {
        // Because this is the fallback, an unlisted selector still needs a
        // VerificationRequiredFragment target.
        return VerificationRequiredFragment.provideViewModel((VerificationRequiredFragment)target);
      }
      case 13: {
        return ExternalAccountTypeFragment.createTypeViewModel((ExternalAccountTypeFragment)target);
      }
      case 12: {
        return ExternalAccountEditFragment.forwardManageAccountDataProvider((ExternalAccountEditFragment)target);
      }
      case 11: {
        return ExternalAccountBrokerageTypeFragment.createBrokerageTypeViewModel((ExternalAccountBrokerageTypeFragment)target);
      }
      case 10: {
        return ExternalAccountAddFragment.onAppBarBackPressed((ExternalAccountAddFragment)target);
      }
      case 9: {
        return ScheduledSavingsFragment.getSavingStrategiesPrefs((ScheduledSavingsFragment)target);
      }
      case 8: {
        return GoalDetailsFragment.attachHostMenu((GoalDetailsFragment)target);
      }
      case 7: {
        return AllTransactionsFragment.requestMoreTransactions((AllTransactionsFragment)target);
      }
      case 6: {
        return RoutingDetailsFragment.resolveActivityHost((RoutingDetailsFragment)target);
      }
      case 5: {
        // Cases 5 and 4 call same-named createSharedPreferences methods on two different fragment
        // classes.
        return DashboardFragment.createSharedPreferences((DashboardFragment)target);
      }
      case 4: {
        return AccountSummaryFragment.createSharedPreferences((AccountSummaryFragment)target);
      }
      case 3: {
        return RCDReviewFragment.fetchRcdReviewDTO((RCDReviewFragment)target);
      }
      case 2: {
        return CardLostStolenViewModel.invokeCardSwipeRefresh((CardLostStolenViewModel)target);
      }
      case 1: {
        return BTAddressFragment.popToLanding((BTAddressFragment)target);
      }
      // With no body and no later label, case 0 leaves the switch and runs the
      // AccountOpenHostFragment call below.
      case 0: 
    }
    return AccountOpenHostFragment.createMenuProvider((AccountOpenHostFragment)target);
  }
}
