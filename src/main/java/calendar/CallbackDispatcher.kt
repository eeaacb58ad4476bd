/*
 * Acts as a one-argument function that forwards its argument to one of many handlers, chosen by
 * the integer `$id` given at construction. In each branch, `$receiver` is cast to the owner type
 * the handler needs and the argument to the value type it takes. Ids outside 0 to 22 all go to the
 * SelectOTPFragment branch. Both casts happen only when the function is invoked, so a receiver or
 * argument of the wrong type throws a ClassCastException at that point.
 */
package calendar

import alert.FTDSAlertView
import android.location.Location
import com.brarario.domain.digitalmessaging.cta.MessagingCtaFooterFragment
import com.brarario.feature.cardmanagement.ui.carddetails.changepin.ChangePinFragment
import com.brarario.feature.dashboard.network.model.AccountDetails
import com.brarario.feature.dashboard.ui.accountsummary.AccountSummaryFragment
import com.brarario.feature.dashboard.ui.accountsummary.AccountSummaryRecyclerViewAdapter
import com.brarario.feature.dashboard.ui.dashboard.DashboardFragment
import com.brarario.feature.dashboard.ui.routingdetails.RoutingDetailsFragment
import com.brarario.feature.gbs.model.Goal
import com.brarario.feature.gbs.model.LoadingState
import com.brarario.feature.gbs.ui.fragments.goaldetails.GoalActionDeleteFragment
import com.brarario.feature.gbs.ui.fragments.goaldetails.GoalEditFragment
import com.brarario.feature.gbs.ui.fragments.goalsTab.GoalsTabEntryFragment
import com.brarario.feature.idproof.ui.viewstatement.ViewDocumentFragment
import com.brarario.feature.locationservices.LocationsViewModel
import com.brarario.feature.movemoney.fragments.MMAppBarInfo
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountDetailsFragment
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountTypeFragment
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.VerifyTrialDepositFragment
import com.brarario.feature.movemoney.fragments.manage.payees.PayeeDetailsFragment
import com.brarario.feature.movemoney.fragments.transfer.DestinationAccountSelectFragment
import com.brarario.feature.movemoney.fragments.transfer.SourceAccountSelectFragment
import com.brarario.feature.movemoney.fragments.transfer.review.TransactionReviewBaseFragment
import com.brarario.feature.movemoney.model.generic.FTDSListItemDetails
import com.brarario.feature.movemoney.viewmodel.MoveMoneyDashboardViewModel
import com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.viewdata.TrialDepositValidationViewData
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.ReviewDetailsViewData
import com.brarario.feature.preconditionsui.fragment.AddPhoneFragment
import com.brarario.feature.preconditionsui.fragment.EnterOTPFragment
import com.brarario.feature.preconditionsui.fragment.ReceiveCodeOOBFragment
import com.brarario.feature.preconditionsui.fragment.SelectOTPFragment
import com.brarario.feature.preconditionsui.model.OTPOOBVerifyResponse
import app.midario.DateSelection
import event.Event
import java.time.LocalDate

/** Single-argument callback that routes to the handler selected by [`$id`]. */
class CallbackDispatcher(val `$id`: Int, val `$receiver`: Any?) : kotlin.Function1<Any?, Any?> {
  /**
   * The result is whatever the chosen handler returns. Only branch 0 returns Unit explicitly and
   * discards the result of updateSelectionLabels.
   */
  public override fun invoke(param1: Any?): Any? = when (`$id`) {
    0 -> {
      (`$receiver` as FTDSCalendarView).updateSelectionLabels(param1 as DateSelection)
      Unit
    }
    // An Event<Unit> cast checks only that the argument is an Event, because the type argument is
    // not checked at runtime. This holds for every Event<Unit> branch, including the final one.
    1 -> MessagingCtaFooterFragment.onAuthWrapperChanged(`$receiver` as MessagingCtaFooterFragment, param1 as Event<Unit>)
    2 -> ChangePinFragment.onSubmitChangeData(`$receiver` as ChangePinFragment, param1 as Event<Unit>)
    3 -> AccountSummaryFragment.onAccountDetailsLoaded(`$receiver` as AccountSummaryFragment, param1 as AccountDetails)
    4 -> AccountSummaryRecyclerViewAdapter.`onAccountDetailsLoaded$lambda$26`(`$receiver` as AccountSummaryRecyclerViewAdapter, param1 as FTDSAlertView)
    5 -> DashboardFragment.onDashboardEvent(`$receiver` as DashboardFragment, param1 as Event<Unit>)
    6 -> RoutingDetailsFragment.showAccountInfoMissingDialog(`$receiver` as RoutingDetailsFragment, param1 as Event<Unit>)
    7 -> GoalActionDeleteFragment.`onViewCreated$lambda$4`(`$receiver` as GoalActionDeleteFragment, param1 as LoadingState)
    8 -> GoalEditFragment.onGoalDateSelected(`$receiver` as GoalEditFragment, param1 as LocalDate)
    9 -> GoalsTabEntryFragment.onGoalSelected(`$receiver` as GoalsTabEntryFragment, param1 as Goal)
    10 -> ViewDocumentFragment.updateEmptyState(`$receiver` as ViewDocumentFragment, param1 as Event<Unit>)
    11 -> LocationsViewModel.onUserLocationForZoomNearest(`$receiver` as LocationsViewModel, param1 as Location)
    // This DashboardFragment is named in full because the imported DashboardFragment used in
    // branch 5 is a different class from the dashboard package.
    12 -> com.brarario.feature.movemoney.fragments.dashboard.DashboardFragment.onPaymentActionChanged(
      `$receiver` as com.brarario.feature.movemoney.fragments.dashboard.DashboardFragment,
      param1 as MoveMoneyDashboardViewModel.ActionItemCardViewData?
    )
    13 -> ExternalAccountDetailsFragment.handleAppBarInfo(`$receiver` as ExternalAccountDetailsFragment, param1 as MMAppBarInfo)
    14 -> ExternalAccountTypeFragment.`onViewCreated$lambda$0`(`$receiver` as ExternalAccountTypeFragment, param1 as MMAppBarInfo)
    // This branch also lets null through, since its cast target is nullable.
    15 -> VerifyTrialDepositFragment.`onViewCreated$lambda$6`(`$receiver` as VerifyTrialDepositFragment, param1 as TrialDepositValidationViewData?)
    16 -> PayeeDetailsFragment.`observeValidation$lambda$2`(`$receiver` as PayeeDetailsFragment, param1 as FTDSListItemDetails)
    17 -> DestinationAccountSelectFragment.applyAppBarInfoOnCreate(`$receiver` as DestinationAccountSelectFragment, param1 as MMAppBarInfo)
    18 -> SourceAccountSelectFragment.applyAppBarInfoOnCreate(`$receiver` as SourceAccountSelectFragment, param1 as MMAppBarInfo)
    19 -> TransactionReviewBaseFragment.updateDetailsView(`$receiver` as TransactionReviewBaseFragment, param1 as ReviewDetailsViewData)
    20 -> AddPhoneFragment.`initializeObservers$lambda$6`(`$receiver` as AddPhoneFragment, param1 as String)
    // A null argument fails this cast to a non-null Boolean, so it throws before the handler runs.
    21 -> EnterOTPFragment.`onViewCreated$lambda$7`(`$receiver` as EnterOTPFragment, param1 as Boolean)
    22 -> ReceiveCodeOOBFragment.onVerifyResponse(`$receiver` as ReceiveCodeOOBFragment, param1 as OTPOOBVerifyResponse)
    else -> SelectOTPFragment.onSetupSuccess(`$receiver` as SelectOTPFragment, param1 as Event<Unit>)
  }
}
