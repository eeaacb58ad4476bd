/*
 * Routes clicks from many unrelated screens through a single View.OnClickListener class. The
 * selector given at construction decides which handler runs and which type target is cast to, so a
 * selector paired with the wrong target throws ClassCastException on the first click. Selectors 0
 * to 21 pass the target and the clicked view to a static handler of that type. Selectors 22, 23
 * and every other value do their work inline, between a_2.e(v) and a_2.f().
 */
package com.brarario.feature.cardmanagement.ui.carddetails.loststolen

import android.view.View

import com.dynatrace.android.callback.a_2
import com.brarario.feature.cardmanagement.utils.CardDateDialogFragment
import com.brarario.feature.dashboard.ui.dashboard.DashboardRecyclerViewAdapter
import com.brarario.feature.dashboard.ui.momentum.AccountFundFragment
import com.brarario.feature.dashboard.ui.transactions.AllTransactionsFragment
import com.brarario.feature.gbs.ui.fragments.creategoal.GoalSummaryFragment
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsEntryFragment
import com.brarario.feature.idproof.ui.documentfilter.DocumentFilterFragment
import com.brarario.feature.locationservices.LocationDetailsFragment
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountDetailsFragment
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountTypeFragment
import com.brarario.feature.movemoney.fragments.transfer.amount.NumberOfTransactionsFragment
import com.brarario.feature.movemoney.fragments.transfer.review.TransactionReviewBaseFragment
import com.brarario.feature.preconditionsui.fragment.ReceiveCodeOOBFragment
import com.brarario.feature.profile.fragments.address.AddressFormFragment
import com.brarario.feature.profile.fragments.email.EditEmailFragment
import com.brarario.feature.profile.fragments.income.IncomeUsageFragment
import com.brarario.feature.zelle.fragments.ContactMethodDetailFragment
import com.brarario.feature.zelle.fragments.ZelleFragment
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.search.SearchView
import com.evdedex.infra.messaging_ui.ConversationActivity
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.m_2

import toast.FTDSToast

/*
Shared click listener: [selector] picks which handler receives the click on [target].
*/
public class ViewClickDispatcher(
    val selector: Int,
    val target: Any,
) : View.OnClickListener {
  /**
   * Both fields are vals set at construction, so one instance always dispatches to the same branch
   * with the same target.
   */
  override fun onClick(view: View?): Unit {
    val v = view
    when (selector) {
      0 -> CardLostStolenDeliveryMethodFragment.onNextClick(target as CardLostStolenDeliveryMethodFragment, v)
      1 -> CardLostStolenReviewSubmitFragment.onBackClicked(target as CardLostStolenReviewSubmitFragment, v)
      2 -> CardDateDialogFragment.onCancelClicked(target as CardDateDialogFragment, v)
      3 -> DashboardRecyclerViewAdapter.onOpenAccountClick(target as DashboardRecyclerViewAdapter, v)
      4 -> AccountFundFragment.onAtmBranchLocateClick(target as AccountFundFragment, v)
      5 -> AllTransactionsFragment.onNavigationIconClicked(target as AllTransactionsFragment, v)
      6 -> GoalSummaryFragment.onAccountSectionClick(target as GoalSummaryFragment, v)
      7 -> SmartSavingsEntryFragment.onStartSavingsButtonClick(target as SmartSavingsEntryFragment, v)
      8 -> DocumentFilterFragment.onRightButtonClicked(target as DocumentFilterFragment, v)
      9 -> LocationDetailsFragment.openFaq(target as View, v)
      10 -> ExternalAccountDetailsFragment.onDeleteAccountClick(target as ExternalAccountDetailsFragment, v)
      11 -> ExternalAccountTypeFragment.onCheckingClick(target as ExternalAccountTypeFragment, v)
      12 -> NumberOfTransactionsFragment.onViewCreatedTraced(target as NumberOfTransactionsFragment, v)
      13 -> TransactionReviewBaseFragment.onTransferSendOnClicked(target as TransactionReviewBaseFragment, v)
      14 -> ReceiveCodeOOBFragment.onResendCodeClicked(target as ReceiveCodeOOBFragment, v)
      15 -> AddressFormFragment.onDeleteClick(target as AddressFormFragment, v)
      16 -> EditEmailFragment.onContinueButtonClick(target as EditEmailFragment, v)
      17 -> IncomeUsageFragment.onContactUsClick(target as IncomeUsageFragment, v)
      18 -> ContactMethodDetailFragment.navigateToLearnMore(target as ContactMethodDetailFragment, v)
      19 -> ZelleFragment.onRequestMoneyClick(target as ZelleFragment, v)
      20 -> MaterialDatePicker.v(target as MaterialDatePicker, v)
      21 -> SearchView.b(target as SearchView, v)
      // a_2.f() sits in finally, so it still runs after a_2.e(v) when the inline work throws; the
      // two branches below use the same pairing.
      22 -> {
        val activity = target as ConversationActivity
        a_2.e(v)
        try {
          activity.onBackPressed()
        } finally {
          a_2.f()
        }
      }
      23 -> {
        val viewHolder = target as m_2
        a_2.e(v)
        try {
          val listener = viewHolder.q
          // The inline work runs only when q is non-null and its g() returns true; c is converted
          // with toInt before it is passed to d, and the result goes to n.
          if (listener != null && listener.g()) {
            viewHolder.n(listener.d(viewHolder.c.toInt(), viewHolder, null))
          }
        } finally {
          a_2.f()
        }
      }
      else -> {
        // Every selector not matched above, whether negative or greater than 23, ends up here and
        // needs target to be an FTDSToast.
        val ftdsToast = target as FTDSToast
        a_2.e(v)
        try {
          val actionListener = ftdsToast.actionClickListener
          // The toast's own action listener, when set, receives the click first; the toast is
          // dismissed whether or not such a listener exists.
          if (actionListener != null) {
            actionListener.onClick(v)
          }
          ftdsToast.dismiss()
        } finally {
          a_2.f()
        }
      }
    }
  }
}
