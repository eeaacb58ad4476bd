/*
 * Routes a view click to one of many screen handlers. The branch is picked by the integer `$id`
 * fixed at construction, and the untyped `$receiver` is cast to the type that branch expects. Each
 * instance pairs an id with a receiver. A mismatched pair only fails when the view is clicked,
 * with a ClassCastException. Branches that do their work inline wrap it between
 * Callback.onClick_ENTER and Callback.onClick_EXIT, with EXIT in a finally block. Branches that
 * call a static handler pass the view along and add no such wrapping here.
 */
package calendar

import android.view.View
import com.dynatrace.android.callback.Callback
import com.dalvenia.mobilebanking.digital.welcome.login.LoginFragment
import com.brarario.feature.balancetransfer.fragments.BalanceTransferLandingFragment
import com.brarario.feature.cardmanagement.ui.carddetails.ManageCardActionsFragment
import com.brarario.feature.cardmanagement.ui.carddetails.changepin.EnterCurrentPinFragment
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.CardLostStolenDeliveryMethodFragment
import com.brarario.feature.cardmanagement.ui.carddetails.setuppin.SetUpPinFragment
import com.brarario.feature.dashboard.ui.accountdetail.AccountNicknameFragment
import com.brarario.feature.dashboard.ui.cre.OfferDetailsFragment
import com.brarario.feature.dashboard.ui.dashboard.DashboardRecyclerViewAdapter
import com.brarario.feature.enrollments.ui.fragments.PaperlessStatementsFragment
import com.brarario.feature.gbs.ui.fragments.creategoal.GoalSummaryFragment
import com.brarario.feature.gbs.ui.fragments.goaldetails.GoalDetailsFragment
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsLimitFragment
import com.brarario.feature.gbs.util.onRebalanceInfoClick
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountDeleteFragment
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountTypeFragment
import com.brarario.feature.movemoney.fragments.manage.payees.PayeeDetailsFragment
import com.brarario.feature.movemoney.fragments.transfer.amount.AmountDetailsFragment
import com.brarario.feature.movemoney.fragments.transfer.amount.TransactionSettingsBaseFragment
import com.brarario.feature.profile.fragments.address.AddressFormFragment
import com.brarario.feature.profile.fragments.legalName.LegalNameFragment
import com.brarario.feature.zelle.fragments.AddNewRecipientFragment
import com.brarario.feature.zelle.fragments.PreferencesLandingFragment
import com.brarario.feature.zelle.fragments.TransactionDetailsFragment
import com.evdedex.infra.messaging_ui.ConversationActivity
import com.evdedex.infra.messaging_ui.fragment.FeedbackFragment
import messaging.response.AppComponent
import app.midario.FTDSDateRangeSelection
import listitem.FTDSListItemViewHolder
import logging.Logger
import sheet.FTDSBottomSheetDialogFragment

/** Click listener that routes each click to the handler selected by [`$id`]. */
class ActionClickListener(val `$id`: Int, val `$receiver`: Any?) : View.OnClickListener {
  /**
   * Any id not matched by 0 to 26, including negative ones, falls to the else branch and is
   * handled as a list item click.
   */
  public override fun onClick(view: View) {
    when (`$id`) {
      0 -> {
        // The cast runs before onClick_ENTER. A wrong receiver type therefore throws with no ENTER
        // call and never reaches the finally block.
        val sheet = `$receiver` as FTDSCalendarPickerBottomSheet
        // EXIT sits in finally so that each ENTER is matched even when the work below throws.
        Callback.onClick_ENTER(view)
        try {
          // If calendarView is null, or its mode is anything other than range selection, the click
          // has no effect.
          val calendarView = sheet.calendarView
          // In range mode the selection is reset to an empty range.
          if (calendarView != null && calendarView.mode == FTDSCalendarView.Mode.RANGE_SELECTION) {
            val emptyRange = FTDSDateRangeSelection(null, null)
            val selectionModel = calendarView.selectionModel
            selectionModel.updateSelection(emptyRange)
            // The labels are refreshed from the model's selection value read after the update, not
            // from emptyRange. They show whatever the model holds once updateSelection returns.
            calendarView.updateSelectionLabels(selectionModel.selection.value)
          }
        } finally {
          Callback.onClick_EXIT()
        }
      }
      1 -> {
        val fragment = `$receiver` as LoginFragment
        Callback.onClick_ENTER(view)
        try {
          // The action is read from the view model at click time rather than captured when the
          // listener is built.
          fragment.viewModel.clickAction.invoke()
        } finally {
          Callback.onClick_EXIT()
        }
      }
      // Branches 2 to 24 pass the cast receiver and the view straight to a handler on the
      // receiver's class. No ENTER/EXIT wrapping is added here.
      2 -> BalanceTransferLandingFragment.`initUI$lambda$6`(`$receiver` as BalanceTransferLandingFragment, view)
      3 -> ManageCardActionsFragment.`initView$lambda$7`(`$receiver` as ManageCardActionsFragment, view)
      4 -> EnterCurrentPinFragment.`initView$lambda$3`(`$receiver` as EnterCurrentPinFragment, view)
      5 -> CardLostStolenDeliveryMethodFragment.onDeliveryMethodClicked(`$receiver` as CardLostStolenDeliveryMethodFragment, view)
      6 -> SetUpPinFragment.`onViewCreated$lambda$7`(`$receiver` as SetUpPinFragment, view)
      7 -> AccountNicknameFragment.`onViewCreated$lambda$0`(`$receiver` as AccountNicknameFragment, view)
      8 -> OfferDetailsFragment.`onViewCreated$lambda$5`(`$receiver` as OfferDetailsFragment, view)
      9 -> DashboardRecyclerViewAdapter.`onViewCreated$lambda$2`(`$receiver` as DashboardRecyclerViewAdapter, view)
      10 -> PaperlessStatementsFragment.`initViews$lambda$11`(`$receiver` as PaperlessStatementsFragment, view)
      11 -> GoalSummaryFragment.onGoalSummaryClick(`$receiver` as GoalSummaryFragment, view)
      12 -> GoalDetailsFragment.onGoalDetailsClick(`$receiver` as GoalDetailsFragment, view)
      13 -> SmartSavingsLimitFragment.onSmartSavingsLimitClick(`$receiver` as SmartSavingsLimitFragment, view)
      // The receiver here is a function, not a screen, and the view comes first in the call. The
      // cast checks only that the receiver is a zero-argument function, because the Unit return
      // type is not checked at runtime.
      14 -> onRebalanceInfoClick(view, `$receiver` as () -> Unit)
      15 -> ExternalAccountDeleteFragment.`initViews$lambda$10`(`$receiver` as ExternalAccountDeleteFragment, view)
      16 -> ExternalAccountTypeFragment.`onViewCreated$lambda$3`(`$receiver` as ExternalAccountTypeFragment, view)
      17 -> PayeeDetailsFragment.setNicknameTooltipClickHandler(`$receiver` as PayeeDetailsFragment, view)
      18 -> AmountDetailsFragment.`onViewCreated$lambda$2`(`$receiver` as AmountDetailsFragment, view)
      19 -> TransactionSettingsBaseFragment.onSettingsClick(`$receiver` as TransactionSettingsBaseFragment, view)
      // Unlike its neighbours, this handler takes the view first. Its receiver is cast to
      // FTDSBottomSheetDialogFragment rather than AddressFormFragment.
      20 -> AddressFormFragment.`initViews$lambda$0`(view, `$receiver` as FTDSBottomSheetDialogFragment)
      21 -> LegalNameFragment.`initViews$lambda$0`(`$receiver` as LegalNameFragment, view)
      22 -> AddNewRecipientFragment.`onViewCreated$lambda$4`(`$receiver` as AddNewRecipientFragment, view)
      23 -> PreferencesLandingFragment.`onViewCreated$lambda$1`(`$receiver` as PreferencesLandingFragment, view)
      24 -> TransactionDetailsFragment.`onViewCreated$lambda$0`(`$receiver` as TransactionDetailsFragment, view)
      25 -> {
        val activity = `$receiver` as ConversationActivity
        Callback.onClick_ENTER(view)
        try {
          // The button acts as back, so the activity's own back handling decides what happens
          // next.
          activity.onBackPressed()
        } finally {
          Callback.onClick_EXIT()
        }
      }
      26 -> {
        // Here ENTER runs before the cast. A wrong receiver type therefore still reaches the
        // finally block and EXIT.
        Callback.onClick_ENTER(view)
        try {
          val fragment = `$receiver` as FeedbackFragment
          // The steps run in order: log, send the message on f, call r.h with -1 twice, then
          // report the skip to the messaging callbacks. A throw in any step skips the steps after
          // it.
          Logger.log("FeedbackFragment", "CSAT_FLOW: skipFeedBackScreen, sendEmptyMessage SLIDE_OUT_FRAGMENT")
          fragment.f.sendEmptyMessage(3)
          fragment.r.h(-1, -1)
          // The callbacks are reached through the global AppComponent instance, not through the
          // fragment.
          AppComponent.getInstance().messaging.callbacks.onCsatSkipped()
        } finally {
          Callback.onClick_EXIT()
        }
      }
      else -> {
        val holder = `$receiver` as FTDSListItemViewHolder
        Callback.onClick_ENTER(view)
        try {
          // A null onItemClick makes the click a no-op. Otherwise it receives the holder's
          // adapterPosition as read at click time.
          holder.onItemClick?.invoke(holder.adapterPosition)
        } finally {
          Callback.onClick_EXIT()
        }
      }
    }
  }
}
