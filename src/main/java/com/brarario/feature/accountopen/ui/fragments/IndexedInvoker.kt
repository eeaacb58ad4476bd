/*
 * Packs one of twenty calls into a no-argument function: kind picks the branch, target is cast to
 * that branch's class, and invoke returns whatever the chosen static helper gives back for it.
 * Kinds 0 to 18 each map to a fixed class and helper. Any other value, negative ones included,
 * reaches the last branch, which builds a ScaleGestureDetector for an ImageCroppingActivity. Both
 * values are fixed at construction, so every call to invoke repeats the same dispatch on the same
 * target.
 */
package com.brarario.feature.accountopen.ui.fragments

import android.view.ScaleGestureDetector
import com.brarario.feature.cardmanagement.ui.cardlessAtm.QRScannerFragment
import com.brarario.feature.dashboard.ui.dashboard.viewholder.AccountsViewHolder
import com.brarario.feature.dashboard.ui.identityAlert.IdentityAlertFragment
import com.brarario.feature.directdeposit.DirectDepositFragment
import com.brarario.feature.gbs.ui.fragments.creategoal.GoalCategoryListFragment
import com.brarario.feature.gbs.ui.fragments.goaldetails.GoalDetailsChildFragment
import com.brarario.feature.gbs.ui.fragments.goaldetails.GoalEditFragment
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsEntryFragment
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsReviewFragment
import com.brarario.feature.movemoney.fragments.activity.TransactionDetailsFragment
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountAddFragment
import com.brarario.feature.movemoney.fragments.manage.payees.ConfirmAddressFragment
import com.brarario.feature.movemoney.fragments.transfer.amount.InstallmentPayoffDisclaimerFragment
import com.brarario.feature.preconditionsui.activity.MFAActivity
import com.brarario.feature.preconditionsui.fragment.EmailUpdateFragment
import com.brarario.feature.preconditionsui.fragment.EnterOTPFragment
import com.brarario.feature.preconditionsui.fragment.ReceiveCodeOOBFragment
import com.brarario.feature.widget.ui.configuration.BalanceWidgetConfigurationActivity
import photo.ImageCroppingActivity

// Shared provider that dispatches on kind to the matching static factory of the target
class IndexedInvoker(val kind: Int, val target: Any?) : Function0<Any> {
  /**
   * Nothing is cached, so each call runs the helper again. A target whose class does not match the
   * branch chosen by kind fails its cast, and so does a null target, since every cast is to a
   * non-null type.
   */
  override operator fun invoke(): Any {
    return when (kind) {
      0 -> ProductDetailsFragment.getGrandparentViewModelOwner(target as ProductDetailsFragment)
      1 -> QRScannerFragment.createQrScannerViewModel(target as QRScannerFragment)
      2 -> AccountsViewHolder.onSecondaryButtonClick(target as AccountsViewHolder)
      3 -> IdentityAlertFragment.createViewModel(target as IdentityAlertFragment)
      4 -> DirectDepositFragment.provideMmtOnboardViewModel(target as DirectDepositFragment)
      5 -> GoalCategoryListFragment.createAdapter(target as GoalCategoryListFragment)
      6 -> GoalDetailsChildFragment.provideHostFragment(target as GoalDetailsChildFragment)
      7 -> GoalEditFragment.attachToolbarMenu(target as GoalEditFragment)
      8 -> SmartSavingsEntryFragment.launchViewCreatedFlow(target as SmartSavingsEntryFragment)
      9 -> SmartSavingsReviewFragment.createLazyValue(target as SmartSavingsReviewFragment)
      10 -> TransactionDetailsFragment.createSharedViewModel(target as TransactionDetailsFragment)
      11 -> ExternalAccountAddFragment.onBackConfirmed(target as ExternalAccountAddFragment)
      12 -> ConfirmAddressFragment.createPayeeModifyViewModelFactory(target as ConfirmAddressFragment)
      13 -> InstallmentPayoffDisclaimerFragment.getViewModelOwner(target as InstallmentPayoffDisclaimerFragment)
      14 -> MFAActivity.obtainPhoneNumberViewModel(target as MFAActivity)
      15 -> EmailUpdateFragment.createViewModel(target as EmailUpdateFragment)
      16 -> EnterOTPFragment.createSelectOTPViewModel(target as EnterOTPFragment)
      17 -> ReceiveCodeOOBFragment.createSelectOobViewModel(target as ReceiveCodeOOBFragment)
      // Kind 18 is the last explicit case; for example kind 19 or -1 falls through to the else
      // branch below, which pairs the activity with its own scaleListener.
      18 -> BalanceWidgetConfigurationActivity.getRepository(target as BalanceWidgetConfigurationActivity)
      else -> { val activity = target as ImageCroppingActivity; ScaleGestureDetector(activity, activity.scaleListener) }
    }
  }
}
