/*
 * Routes a view click to one of several screen handlers, chosen by the integer type fixed at
 * construction. Each branch casts target to the class that branch expects. It then calls a handler
 * reached through a class name, passing target and the clicked view. Type and target must
 * therefore be paired correctly, or the cast throws ClassCastException at click time rather than
 * when the listener is created. Type 0 works differently: it forwards the click to an animated
 * button inside a pair of instrumentation calls.
 */
package app.ui.clicks

import android.view.View

import button.FTDSAnimatedButton

import com.dynatrace.android.callback.a_2
import com.brarario.feature.accountopen.ui.fragments.ProductDisclosuresBottomSheetFragment
import com.brarario.feature.accountopen.ui.fragments.ProductDisclosuresBottomSheetFragmentOnViewCreated1
import com.brarario.feature.balancetransfer.fragments.BTHostFragment
import com.brarario.feature.cardmanagement.ui.carddetails.activatecard.ActivateCardExpirationFragment
import com.brarario.feature.cardmanagement.ui.carddetails.cardtracker.CardTrackerFragment
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.CardLostStolenDeliveryMethodFragment
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.CardLostStolenReviewSubmitFragment
import com.brarario.feature.cardmanagement.ui.landing.CardManagementLandingFragment
import com.brarario.feature.dashboard.ui.accountdetail.AccountNicknameFragment
import com.brarario.feature.dashboard.ui.dashboard.DashboardRecyclerViewAdapter
import com.brarario.feature.dashboard.ui.momentum.AccountFundFragment
import com.brarario.feature.enrollments.ui.fragments.OverdraftCoverageFragment
import com.brarario.feature.gbs.ui.fragments.creategoal.GoalSummaryFragment
import com.brarario.feature.gbs.ui.fragments.creategoal.GoalValuesFragment
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsEntryFragment
import com.brarario.feature.locationservices.LocationDetailsFragment
import com.brarario.feature.locationservices.LocationServicesFragment
import com.brarario.feature.movemoney.fragments.activity.TransactionDetailsFragment
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountDetailsFragment
import com.brarario.feature.movemoney.fragments.manage.payees.PayeeModifyFragment
import com.brarario.feature.movemoney.fragments.transfer.amount.DeliveryMethodFragment
import com.brarario.feature.preconditionsui.fragment.ReceiveCodeOOBFragment
import com.brarario.feature.profile.fragments.address.AddressFormFragment
import com.brarario.feature.profile.fragments.income.IncomeConfirmationFragment
import com.brarario.feature.profile.fragments.phone.PhoneNumberFragment
import com.brarario.feature.zelle.fragments.AddManagedRecipientFragment
import com.brarario.feature.zelle.fragments.PreferencesLandingFragment
import com.brarario.feature.zelle.fragments.RegisteredAccountInfoFragment
import com.brarario.feature.zelle.fragments.SelectRecipientsNoPermissionFragment
import com.brarario.feature.zelle.fragments.ViewRecipientFragment

import sheet.FTDSBottomSheetDialogFragment

/*
 * Used for converting a method reference into an OnClickListener.
 */
internal class ClickRouter(
  private val type: Int,
  private val target: Any,
) : View.OnClickListener {
  /**
   * v may be null; it is passed unchanged to every handler, and branch 0 uses it only for the
   * opening instrumentation call.
   */
  override fun onClick(v: View?) {
    // Values are not range-checked. Type 29 and type -1 both reach the final branch, which expects
    // a ViewRecipientFragment target.
    when (type) {
      0 -> {
        // The cast runs before the instrumentation call, so a wrong target throws without entering
        // the bracket.
        val animatedButton = target as FTDSAnimatedButton
        // Dynatrace click instrumentation: enter before the handler, exit after it
        a_2.e(v)
        // The finally block keeps the enter and exit calls paired even when performClick throws.
        try {
          // A tap on the inner button counts as a tap on the animated button itself.
          animatedButton.performClick()
        } finally {
          // Runs on both normal return and exception; any exception still propagates after it.
          a_2.f()
        }
      }
      // Here the handler class differs from the cast type:
      // ProductDisclosuresBottomSheetFragmentOnViewCreated1 receives a
      // ProductDisclosuresBottomSheetFragment.
      1 -> ProductDisclosuresBottomSheetFragmentOnViewCreated1.dispatchGlobalLayout(target as ProductDisclosuresBottomSheetFragment, v)
      // Apart from types 1 and 12, each branch from here on calls a handler on the same class it
      // casts target to, as ClassName.method(target, v).
      2 -> BTHostFragment.onNavigationClicked(target as BTHostFragment, v)
      3 -> ActivateCardExpirationFragment.onCancelCardClick(target as ActivateCardExpirationFragment, v)
      4 -> CardTrackerFragment.handleTrackingLinkClick(target as CardTrackerFragment, v)
      5 -> CardLostStolenDeliveryMethodFragment.onMailingAddressInfoClick(target as CardLostStolenDeliveryMethodFragment, v)
      6 -> CardLostStolenReviewSubmitFragment.onCloseClicked(target as CardLostStolenReviewSubmitFragment, v)
      7 -> CardManagementLandingFragment.onNavigationClick(target as CardManagementLandingFragment, v)
      8 -> AccountNicknameFragment.onSaveClick(target as AccountNicknameFragment, v)
      9 -> DashboardRecyclerViewAdapter.onLife360Click(target as DashboardRecyclerViewAdapter, v)
      10 -> AccountFundFragment.onCheckDepositClick(target as AccountFundFragment, v)
      11 -> OverdraftCoverageFragment.onDownloadTermsClicked(target as OverdraftCoverageFragment, v)
      // Unlike the other branches, the view comes first. Target is cast to
      // FTDSBottomSheetDialogFragment, not GoalSummaryFragment, so type 12 needs a dialog
      // instance.
      12 -> GoalSummaryFragment.dismissDialogOnClick(v, target as FTDSBottomSheetDialogFragment)
      13 -> GoalValuesFragment.onCustomDateClicked(target as GoalValuesFragment, v)
      14 -> SmartSavingsEntryFragment.onThresholdClick(target as SmartSavingsEntryFragment, v)
      15 -> LocationDetailsFragment.dialPhoneNumber(target as LocationDetailsFragment, v)
      16 -> LocationServicesFragment.onSearchOverlayClicked(target as LocationServicesFragment, v)
      17 -> TransactionDetailsFragment.onSelectViewSeriesClicked(target as TransactionDetailsFragment, v)
      18 -> ExternalAccountDetailsFragment.onViewActivityCardClick(target as ExternalAccountDetailsFragment, v)
      19 -> PayeeModifyFragment.onAddPayeeButtonClick(target as PayeeModifyFragment, v)
      20 -> DeliveryMethodFragment.onConfirmClicked(target as DeliveryMethodFragment, v)
      21 -> ReceiveCodeOOBFragment.onTryDifferentWayClicked(target as ReceiveCodeOOBFragment, v)
      22 -> AddressFormFragment.onLinkedAccountsClick(target as AddressFormFragment, v)
      23 -> IncomeConfirmationFragment.onRightButtonClick(target as IncomeConfirmationFragment, v)
      24 -> PhoneNumberFragment.onInfoCardClick(target as PhoneNumberFragment, v)
      25 -> AddManagedRecipientFragment.onBackClicked(target as AddManagedRecipientFragment, v)
      26 -> PreferencesLandingFragment.dispatchTermsClick(target as PreferencesLandingFragment, v)
      27 -> RegisteredAccountInfoFragment.onUpdateAccountClicked(target as RegisteredAccountInfoFragment, v)
      // Type 28 is the last explicit value; every other integer goes to the branch that follows.
      28 -> SelectRecipientsNoPermissionFragment.onAccessContactsClick(target as SelectRecipientsNoPermissionFragment, v)
      else -> ViewRecipientFragment.onEditRecipientClick(target as ViewRecipientFragment, v)
    }
  }
}
