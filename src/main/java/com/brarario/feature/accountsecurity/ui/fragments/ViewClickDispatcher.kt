/*
 * Lets one View.OnClickListener class serve many screens. Each instance stores an integer code and
 * an untyped target object, and on each click the code picks a static handler and the target is
 * cast to the type that handler expects. Codes 0 to 23 pass the target and the clicked view to a
 * handler on the matching feature class, and code 24 passes them to a SearchView member. Any other
 * code treats the target as an FTDSDropdown and opens its popup. The code and the target must be
 * paired correctly when the listener is built, because a mismatch only shows up when the cast runs
 * at click time.
 */
package com.brarario.feature.accountsecurity.ui.fragments

import android.view.View
import com.brarario.feature.alerts.ui.fragments.PaymentDueAlertFragment
import com.brarario.feature.balancetransfer.fragments.BTCreditCardFragment
import com.brarario.feature.cardmanagement.ui.carddetails.changepin.ChangePinFragment
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.CardLostStolenSecurityQnsFragment
import com.brarario.feature.cardmanagement.ui.cardlessAtm.viewModel.QRScannerViewModel
import com.brarario.feature.checkdeposit.presentation.deposit.view.RCDDepositFragment
import com.brarario.feature.common.fragments.ProfileFragment
import com.brarario.feature.dashboard.ui.accountsummary.TransactionsRecyclerViewAdapter
import com.brarario.feature.dashboard.ui.transactions.TransactionImageViewFragment
import com.brarario.feature.gbs.ui.adapters.GoalsTabRecyclerAdapter
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsHostFragment
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountDetailsFragment
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountVerifyFragment
import com.brarario.feature.movemoney.fragments.transfer.amount.AmountDetailsFragment
import com.brarario.feature.movemoney.fragments.transfer.amount.TransactionSettingsBaseFragment
import com.brarario.feature.movemoney.fragments.transfer.review.TransactionReviewBaseFragment
import com.brarario.feature.pointofentry.support.fragment.BaseSupportFragment
import com.brarario.feature.preconditionsui.fragment.TermsAndConditionsFragment
import com.brarario.feature.profile.fragments.address.AddressConfirmationFragment
import com.brarario.feature.profile.fragments.dialogs.ContactUsDialog
import com.brarario.feature.profile.fragments.income.AnnualIncomeBottomSheetFragment
import com.brarario.feature.profile.fragments.phone.PhoneNumberFormFragment
import com.brarario.feature.widget.ui.enrollment.WidgetEnrollmentFragment
import com.google.android.material.search.SearchView
import dropdown.FTDSDropdown
import sheet.FTDSBottomSheetDialogFragment

// Routes a click to the handler selected by clickAction, passing the bound target.
class ViewClickDispatcher(
  @JvmField val clickAction: Int,
  @JvmField val target: Any,
) : View.OnClickListener {
  /**
   * For example, a listener built with clickAction 7 and a ProfileFragment sends the click to that
   * fragment's logout handler. The same code paired with any other object throws
   * ClassCastException before any handler runs.
   */
  override fun onClick(targetView: View) {
    // The else branch covers every code outside 0 to 24, including negative ones, so an unknown
    // code is not ignored: it casts the target to FTDSDropdown and shows its popup.
    when (clickAction) {
      0 -> {

        SmartShieldFragment.onIdAlertCardClick(target as SmartShieldFragment, targetView)
      }
      1 -> {

        PaymentDueAlertFragment.onAlertViewClick(target as PaymentDueAlertFragment, targetView)
      }
      2 -> {

        BTCreditCardFragment.onCreditCardViewClick(target as BTCreditCardFragment, targetView)
      }
      3 -> {

        ChangePinFragment.onCancelClicked(target as ChangePinFragment, targetView)
      }
      4 -> {

        CardLostStolenSecurityQnsFragment.onQuestionThreeClicked(target as
            CardLostStolenSecurityQnsFragment, targetView)
      }
      5 -> {

        // The target for this code is a view model, not a fragment or an adapter.
        QRScannerViewModel.onSessionTimedOutOkClicked(target as QRScannerViewModel, targetView)
      }
      6 -> {

        RCDDepositFragment.onFrontCheckClicked(target as RCDDepositFragment, targetView)
      }
      7 -> {

        ProfileFragment.onLogoutClick(target as ProfileFragment, targetView)
      }
      8 -> {

        // Adapters can be targets as well as fragments, and here the recycler adapter receives the
        // load-more click.
        TransactionsRecyclerViewAdapter.onLoadMoreClicked(target as
            TransactionsRecyclerViewAdapter, targetView)
      }
      9 -> {

        TransactionImageViewFragment.onSaveImageClick(target as TransactionImageViewFragment,
            targetView)
      }
      10 -> {

        // The handler sits on a nested view-holder class but takes the outer adapter as its
        // receiver, so the target for this code must be the adapter, not the view holder.
        GoalsTabRecyclerAdapter.GoalsTabBottomViewHolder.onFinancialPlanningClick(target as
            GoalsTabRecyclerAdapter, targetView)
      }
      11 -> {

        // This case reverses the argument order, passing the view first and the bottom sheet
        // dialog second, the same shape BottomSheetClickListener uses.
        SmartSavingsHostFragment.onSavingsSheetButtonClick(targetView, target as
            FTDSBottomSheetDialogFragment)
      }
      12 -> {

        ExternalAccountDetailsFragment.onTransferCardClick(target as
            ExternalAccountDetailsFragment, targetView)
      }
      13 -> {

        ExternalAccountVerifyFragment.onVerifyNowClicked(target as ExternalAccountVerifyFragment,
            targetView)
      }
      14 -> {

        AmountDetailsFragment.onOtherAmountClick(target as AmountDetailsFragment, targetView)
      }
      15 -> {

        TransactionSettingsBaseFragment.onEndDateLayoutClick(target as
            TransactionSettingsBaseFragment, targetView)
      }
      16 -> {

        TransactionReviewBaseFragment.onMemoClicked(target as TransactionReviewBaseFragment,
            targetView)
      }
      17 -> {

        BaseSupportFragment.onToolbarNavigationClick(target as BaseSupportFragment, targetView)
      }
      18 -> {

        TermsAndConditionsFragment.onAcceptClick(target as TermsAndConditionsFragment, targetView)
      }
      19 -> {

        AddressConfirmationFragment.onSaveButtonClick(target as AddressConfirmationFragment,
            targetView)
      }
      20 -> {

        ContactUsDialog.onCloseButtonClick(target as ContactUsDialog, targetView)
      }
      21 -> {

        AnnualIncomeBottomSheetFragment.onCloseButtonClick(target as
            AnnualIncomeBottomSheetFragment, targetView)
      }
      22 -> {

        PhoneNumberFormFragment.onDeleteClick(target as PhoneNumberFormFragment, targetView)
      }
      23 -> {

        WidgetEnrollmentFragment.onSaveClicked(target as WidgetEnrollmentFragment, targetView)
      }
      24 -> {
        // This is the only case whose handler is not on a feature class, and the target must be a
        // Material SearchView.
        SearchView.a(target as SearchView, targetView)
      }
      else -> (target as FTDSDropdown).showPopup()
    }
  }
}
