/*
 * Routes a view click to one of many handlers, chosen by the integer `$id` given at construction,
 * and casts the untyped `$receiver` to the type each branch expects. Ids 0 and 1 do their work
 * inline between Callback.onClick_ENTER and a Callback.onClick_EXIT placed in finally. Ids 2 to 28
 * pass the receiver and the view to a handler on the receiver's class. The receiver is cast only
 * on click, so a mismatched id and receiver pair surfaces then, as a ClassCastException.
 */
package calendar

import android.view.View
import com.dynatrace.android.callback.Callback
import com.dalvenia.mobilebanking.digital.welcome.login.LoginFragment
import com.brarario.feature.accountsecurity.ui.fragments.BaseBiometricEnrollmentFragment
import com.brarario.feature.accountsecurity.ui.fragments.UserIdResetFragment
import com.brarario.feature.balancetransfer.fragments.BalanceTransferLandingFragment
import com.brarario.feature.cardmanagement.ui.carddetails.ManageCardActionsFragment
import com.brarario.feature.cardmanagement.ui.carddetails.activatecard.ActivateCardNumberFragment
import com.brarario.feature.cardmanagement.ui.cardlessAtm.QRScannerFragment
import com.brarario.feature.checkdeposit.presentation.landing.view.RCDDepositLimitsAdapter
import com.brarario.feature.checkdeposit.presentation.review.view.RCDReviewFragment
import com.brarario.feature.dashboard.ui.accountdetail.ListItemsRecyclerViewAdapter
import com.brarario.feature.dashboard.ui.accountsummary.AccountSummaryRecyclerViewAdapter
import com.brarario.feature.dashboard.ui.transactions.TransactionDetailFragment
import com.brarario.feature.directdeposit.DirectDepositFragment
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsReviewFragment
import com.brarario.feature.gbs.util.onBackIconClick
import com.brarario.feature.movemoney.adapters.ActivitiesRecyclerViewAdapter
import com.brarario.feature.movemoney.fragments.activity.TransactionDetailsFragment
import com.brarario.feature.movemoney.fragments.dashboard.DashboardFragment
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountVerifyFragment
import com.brarario.feature.movemoney.fragments.manage.payees.PayeesFragment
import com.brarario.feature.movemoney.fragments.transfer.amount.AmountDetailsFragment
import com.brarario.feature.movemoney.fragments.transfer.amount.TransactionSettingsBaseFragment
import com.brarario.feature.movemoney.fragments.transfer.review.TransactionReviewBaseFragment
import com.brarario.feature.preconditionui.paperless.PaperlessConfirmationFragment
import com.brarario.feature.profile.fragments.address.LinkedAccountsFragment
import com.brarario.feature.profile.fragments.email.ViewEmailFragment
import com.brarario.feature.profile.fragments.phone.PhoneInfoFragment
import com.brarario.feature.sharedworkflow.accountSelection.AccountSelectionFragment
import com.brarario.feature.zelle.fragments.EditRecipientFragment

/** Click listener that routes each click to the handler selected by [`$id`]. */
class ViewClickDispatcher(val `$id`: Int, val `$receiver`: Any?) : View.OnClickListener {
  public override fun onClick(view: View) {
    // Any id not matched by 0 to 28, including negative ones, reaches the else branch and the
    // EditRecipientFragment handler.
    when (`$id`) {
      0 -> {
        // The receiver is cast before ENTER, so a wrong type throws with neither ENTER nor EXIT
        // called.
        val calendarView = `$receiver` as FTDSCalendarView
        Callback.onClick_ENTER(view)
        try {
          // Steps the calendar back by one month.
          calendarView.currentYearMonth = calendarView.currentYearMonth.minusMonths(1L)
        } finally {
          Callback.onClick_EXIT()
        }
      }
      1 -> {
        val fragment = `$receiver` as LoginFragment
        Callback.onClick_ENTER(view)
        try {
          // The view is not passed on; the handler receives only the fragment.
          LoginFragment.onViewClicked(fragment)
        } finally {
          Callback.onClick_EXIT()
        }
      }
      // Branches 2 to 28 call their handlers directly with the cast receiver and the view. No
      // ENTER/EXIT wrapping is added here.
      2 -> BaseBiometricEnrollmentFragment.onBiometricEnrollmentClick(`$receiver` as BaseBiometricEnrollmentFragment, view)
      3 -> UserIdResetFragment.onParentLayoutClick(`$receiver` as UserIdResetFragment, view)
      4 -> BalanceTransferLandingFragment.`onViewCreated$lambda$1`(`$receiver` as BalanceTransferLandingFragment, view)
      5 -> ManageCardActionsFragment.`onViewCreated$lambda$2`(`$receiver` as ManageCardActionsFragment, view)
      6 -> ActivateCardNumberFragment.`onViewCreated$lambda$2`(`$receiver` as ActivateCardNumberFragment, view)
      7 -> QRScannerFragment.`onViewCreated$lambda$7`(`$receiver` as QRScannerFragment, view)
      8 -> RCDDepositLimitsAdapter.`onBindViewHolder$lambda$2`(`$receiver` as RCDDepositLimitsAdapter, view)
      9 -> RCDReviewFragment.onDepositHoldViewAccountClick(`$receiver` as RCDReviewFragment, view)
      10 -> ListItemsRecyclerViewAdapter.onNicknameClick(`$receiver` as ListItemsRecyclerViewAdapter, view)
      11 -> AccountSummaryRecyclerViewAdapter.onAccountDetailsClick(`$receiver` as AccountSummaryRecyclerViewAdapter, view)
      12 -> TransactionDetailFragment.`onViewCreated$lambda$0`(`$receiver` as TransactionDetailFragment, view)
      13 -> DirectDepositFragment.`onViewCreated$lambda$2`(`$receiver` as DirectDepositFragment, view)
      14 -> SmartSavingsReviewFragment.onSmartSavingsReviewClick(`$receiver` as SmartSavingsReviewFragment, view)
      // The receiver is a zero-argument function here, and the view comes first in the call. The
      // cast checks only the function's arity, not its Unit return type.
      15 -> onBackIconClick(view, `$receiver` as () -> Unit)
      16 -> ActivitiesRecyclerViewAdapter.onViewAllClicked(`$receiver` as ActivitiesRecyclerViewAdapter, view)
      17 -> TransactionDetailsFragment.showExitConfirmationClicked(`$receiver` as TransactionDetailsFragment, view)
      // DashboardFragment here is the move-money class imported above, not the dashboard-package
      // class with the same name.
      18 -> DashboardFragment.onPaymentActionClicked(`$receiver` as DashboardFragment, view)
      19 -> ExternalAccountVerifyFragment.onCancelClicked(`$receiver` as ExternalAccountVerifyFragment, view)
      20 -> PayeesFragment.onAddPayeeClick(`$receiver` as PayeesFragment, view)
      21 -> AmountDetailsFragment.onRegularPaymentClick(`$receiver` as AmountDetailsFragment, view)
      22 -> TransactionSettingsBaseFragment.onAmountDetailsClick(`$receiver` as TransactionSettingsBaseFragment, view)
      23 -> TransactionReviewBaseFragment.onAmountClicked(`$receiver` as TransactionReviewBaseFragment, view)
      24 -> PaperlessConfirmationFragment.onGotItClick(`$receiver` as PaperlessConfirmationFragment, view)
      25 -> LinkedAccountsFragment.`initUI$lambda$0`(`$receiver` as LinkedAccountsFragment, view)
      26 -> ViewEmailFragment.onInfoCardClick(`$receiver` as ViewEmailFragment, view)
      27 -> PhoneInfoFragment.onContactUsButtonClick(`$receiver` as PhoneInfoFragment, view)
      28 -> AccountSelectionFragment.`initLayout$lambda$0`(`$receiver` as AccountSelectionFragment, view)
      else -> EditRecipientFragment.onEditRecipientClick(`$receiver` as EditRecipientFragment, view)
    }
  }
}
