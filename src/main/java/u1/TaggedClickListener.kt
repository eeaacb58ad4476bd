/*
 * Routes a click to one of thirty branches chosen by an integer fixed at construction, casting
 * target to the single type each branch expects. Route 0 handles chip dismissal directly; routes 1
 * through 28 pass target and the clicked view to a function reached through a class, and the last
 * branch does the same for SearchView. A target of the wrong type is not caught when the listener
 * is created but throws ClassCastException on the first click. The numbering is independent of
 * SwitchClickListener, even where both use the same target class.
 */
package u1

import android.view.View
import android.view.ViewGroup
import chiptag.FTDSChip
import com.brarario.feature.alerts.ui.fragments.RecentAlertsFragment
import com.brarario.feature.balancetransfer.fragments.BTGetReadyFragment
import com.brarario.feature.cardmanagement.ui.carddetails.activatecard.ActivateCardExpirationFragment
import com.brarario.feature.cardmanagement.ui.carddetails.cardtracker.CardTrackerFragment
import com.brarario.feature.cardmanagement.ui.carddetails.changepin.ChangePinFragment
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.CardLostStolenDeliveryMethodFragment
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.viewModel.CardDetailViewModel
import com.brarario.feature.checkdeposit.presentation.deposit.view.RCDDepositFragment
import com.brarario.feature.dashboard.ui.dashboard.DashboardRecyclerViewAdapter
import com.brarario.feature.dashboard.ui.momentum.AccountFundFragment
import com.brarario.feature.enrollments.ui.fragments.OverdraftCoverageFragment
import com.brarario.feature.gbs.ui.adapters.GoalsTabRecyclerAdapter
import com.brarario.feature.gbs.ui.fragments.scheduledSavings.ScheduledSavingsFragment
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsEntryFragment
import com.brarario.feature.idproof.ui.base.IDProofBaseFragment
import com.brarario.feature.locationservices.LocationDetailsFragment
import com.brarario.feature.movemoney.fragments.activity.TransactionDetailsFragment
import com.brarario.feature.movemoney.fragments.manage.payees.PayeeSearchFragment
import com.brarario.feature.preconditionsui.fragment.AddPhoneConfirmationFragment
import com.brarario.feature.preconditionsui.fragment.ReceiveCodeOOBFragment
import com.brarario.feature.preconditionsui.fragment.SelectOTPFragment
import com.brarario.feature.profile.fragments.address.AddressFormFragment
import com.brarario.feature.profile.fragments.email.EditEmailFragment
import com.brarario.feature.profile.fragments.phone.PhoneNumberFragment
import com.brarario.feature.zelle.fragments.AddManagedRecipientFragment
import com.brarario.feature.zelle.fragments.RegisteredAccountInfoFragment
import com.brarario.feature.zelle.fragments.SelectRecipientsNoPermissionFragment
import com.brarario.feature.zelle.fragments.ViewRecipientFragment
import com.google.android.material.search.SearchView
import sheet.FTDSBottomSheetDialogFragment

/**
 * Click listener that forwards a click to the handler selected by [routeId],
 * passing [target] as the handler's owner.
 */
class TaggedClickListener(private val routeId: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        // Nothing validates routeId: values above 28 and negative values fall to the last branch,
        // which requires a SearchView target.
        when (routeId) {
            0 -> {
                val chip = target as FTDSChip
                // A chip that is not dismissible ignores the click entirely, and onDismissed is
                // not called either.
                if (chip.isDismissible) {
                    val dismissHandler = chip.onDismissClick
                    // A custom onDismissClick replaces the default removal, so that handler
                    // decides whether the chip leaves its layout.
                    if (dismissHandler != null) {
                        dismissHandler.invoke(chip)
                    } else {
                        // Without a custom handler the chip removes itself from its parent
                        (chip.parent as? ViewGroup)?.removeView(chip)
                    }
                    // Runs after either path, so observers learn of the dismissal whether the chip
                    // was removed by default or by the custom handler.
                    chip.onDismissed?.invoke(chip)
                }
            }
            1 -> RecentAlertsFragment.onSecondaryActionClick(target as RecentAlertsFragment, v)
            2 -> BTGetReadyFragment.onContinueClicked(target as BTGetReadyFragment, v)
            3 -> ActivateCardExpirationFragment.onActivateCardClick(target as ActivateCardExpirationFragment, v)
            4 -> CardTrackerFragment.handleTrackingNumberClick(target as CardTrackerFragment, v)
            // Argument order is reversed here, and the target is a bottom sheet fragment rather
            // than a ChangePinFragment.
            5 -> ChangePinFragment.dismissDialog(v, target as FTDSBottomSheetDialogFragment)
            6 -> CardLostStolenDeliveryMethodFragment.onBackClick(target as CardLostStolenDeliveryMethodFragment, v)
            // This route's target is a view model, not a fragment.
            7 -> CardDetailViewModel.onEmptyCardsDialogClick(target as CardDetailViewModel, v)
            8 -> RCDDepositFragment.onContinueClicked(target as RCDDepositFragment, v)
            9 -> DashboardRecyclerViewAdapter.onIdAlertClick(target as DashboardRecyclerViewAdapter, v)
            10 -> AccountFundFragment.onBankTransferClick(target as AccountFundFragment, v)
            11 -> OverdraftCoverageFragment.onHowItWorksClicked(target as OverdraftCoverageFragment, v)
            // The handler lives on the nested NoGoalsLayoutHolder class but receives the adapter
            // as its target.
            12 -> GoalsTabRecyclerAdapter.NoGoalsLayoutHolder.onCreateGoalClick(target as GoalsTabRecyclerAdapter, v)
            13 -> ScheduledSavingsFragment.onSecondaryButtonClick(target as ScheduledSavingsFragment, v)
            14 -> SmartSavingsEntryFragment.onLimitClick(target as SmartSavingsEntryFragment, v)
            15 -> IDProofBaseFragment.onNavigationClicked(target as IDProofBaseFragment, v)
            16 -> LocationDetailsFragment.openDirections(target as LocationDetailsFragment, v)
            17 -> TransactionDetailsFragment.onSelectNextTransferClicked(target as TransactionDetailsFragment, v)
            18 -> PayeeSearchFragment.onClearSearchClicked(target as PayeeSearchFragment, v)
            19 -> AddPhoneConfirmationFragment.setupUiBindingClick(target as AddPhoneConfirmationFragment, v)
            20 -> ReceiveCodeOOBFragment.onContinueClicked(target as ReceiveCodeOOBFragment, v)
            21 -> SelectOTPFragment.onContinueButtonClick(target as SelectOTPFragment, v)
            22 -> AddressFormFragment.onEndDateClick(target as AddressFormFragment, v)
            23 -> EditEmailFragment.onDeleteButtonClick(target as EditEmailFragment, v)
            24 -> PhoneNumberFragment.onAddButtonClick(target as PhoneNumberFragment, v)
            25 -> AddManagedRecipientFragment.onAddRecipientClicked(target as AddManagedRecipientFragment, v)
            26 -> RegisteredAccountInfoFragment.onLearnMoreClicked(target as RegisteredAccountInfoFragment, v)
            27 -> SelectRecipientsNoPermissionFragment.onAddNewRecipientClick(target as SelectRecipientsNoPermissionFragment, v)
            28 -> ViewRecipientFragment.onTransactionHistoryClick(target as ViewRecipientFragment, v)
            else -> SearchView.c(target as SearchView, v)
        }
    }
}
