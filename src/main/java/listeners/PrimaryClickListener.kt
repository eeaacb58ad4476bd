/*
 * Routes one view click to one of thirty handlers, chosen by the integer action fixed at
 * construction, so a single listener class serves many screens and widgets. Each branch casts
 * target to the type its handler expects, so the caller must pair each action with a target of the
 * right type. A mismatched pair is not caught when the listener is built and only throws
 * ClassCastException when the view is clicked. Most branches pass the target and the clicked view
 * to a static method on the target's class. Actions 1 and 2 do their work inline, between
 * Callback.onClick_enter and Callback.onClick_exit. Any action outside 0 to 28, negatives
 * included, reaches the else branch.
 */
package listeners

import alert.FTDSAlertView
import android.view.View
import com.dynatrace.android.callback.Callback
import com.dalvenia.mobilebanking.digital.MainActivity
import com.dalvenia.mobilebanking.digital.welcome.login.LoginFragment
import com.brarario.feature.accountsecurity.ui.fragments.UpdatePasswordFragment
import com.brarario.feature.alerts.ui.fragments.SubscribedAlertDetailsFragment
import com.brarario.feature.balancetransfer.fragments.BalanceTransferLandingFragment
import com.brarario.feature.cardmanagement.ui.base.CardDetailBaseFragment
import com.brarario.feature.cardmanagement.ui.carddetails.ManageCardActionsFragment
import com.brarario.feature.cardmanagement.ui.carddetails.changepin.EnterCurrentPinFragment
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.CardLostStolenDeliveryMethodFragment
import com.brarario.feature.cardmanagement.ui.carddetails.setuppin.SetUpPinFragment
import com.brarario.feature.checkdeposit.presentation.fundsAvailability.view.RCDFundsAvailabilityFragment
import com.brarario.feature.dashboard.ui.dashboard.DashboardRecyclerViewAdapter
import com.brarario.feature.enrollments.ui.fragments.PaperlessStatementsFragment
import com.brarario.feature.gbs.ui.fragments.creategoal.GoalSummaryFragment
import com.brarario.feature.gbs.ui.fragments.goaldetails.GoalDetailsFragment
import com.brarario.feature.gbs.ui.fragments.goaldetails.GoalEditFragment
import com.brarario.feature.idproof.ui.documenttypeSelection.DocumentTypeSelectionFragment
import com.brarario.feature.locationservices.LocationServicesActivity
import com.brarario.feature.movemoney.fragments.dashboard.DashboardFragment
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountTypeFragment
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.VerifyTrialDepositFragment
import com.brarario.feature.movemoney.fragments.manage.payees.PayeeModifyFragment
import com.brarario.feature.pointofentry.support.fragment.CallUsFragment
import com.brarario.feature.preconditionsui.fragment.SelectOOBFragment
import com.brarario.feature.profile.R
import com.brarario.feature.profile.fragments.email.EmailConfirmationFragment
import com.brarario.feature.profile.fragments.legalName.LegalNameInfoFragment
import com.brarario.feature.zelle.fragments.AddNewRecipientFragment
import com.brarario.feature.zelle.fragments.ReviewFragment
import com.brarario.feature.zelle.fragments.TransactionDetailsFragment
import sheet.FTDSBottomSheetDialogFragment

// Shared click listener; [action] selects which handler receives the click for [target].
class PrimaryClickListener(
    val action: Int,
    val target: Any,
) : View.OnClickListener {
    /**
     * The view v is forwarded unchanged to the chosen handler. The listener holds only its two
     * constructor values, so one instance can be set on several views.
     */
    override fun onClick(v: View) {
        // Exactly one branch runs per click, with no fall-through. For example, action 3 always
        // reaches UpdatePasswordFragment.onSubmitClick, while action 29 or -1 reaches the else
        // branch.
        when (action) {
            0 -> FTDSAlertView.onAlertClick(target as FTDSAlertView, v)
            1 -> {
                // The cast comes before onClick_enter, so a wrong target throws before the enter
                // call and no unmatched exit is made.
                val activity = target as MainActivity
                // Opens the Callback bracket for this click. The matching onClick_exit sits in the
                // finally block so the pair stays balanced.
                Callback.onClick_enter(v)
                try {
                    // R.id.profile_navigation comes from com.brarario.feature.profile.R, the R
                    // imported above, and the second argument is null. Changing that import
                    // changes which id is passed.
                    activity.getNavigator().g(R.id.profile_navigation, null)
                } finally {
                    // Runs even when the call above throws, so every onClick_enter reached here
                    // gets exactly one onClick_exit.
                    Callback.onClick_exit()
                }
            }
            2 -> {
                val fragment = target as LoginFragment
                Callback.onClick_enter(v)
                try {
                    // The pending-action check and the state update exclude each other, so one
                    // click either runs the pending action or passes false to updateState, never
                    // both.
                    if (fragment.isActionPending) {
                        fragment.runPendingAction()
                    } else {
                        // Reached only when the fragment reports no pending action.
                        fragment.getLoginViewModel().updateState(false)
                    }
                } finally {
                    // Follows the same enter/exit pairing as action 1, whether or not the handler
                    // throws.
                    Callback.onClick_exit()
                }
            }
            3 -> UpdatePasswordFragment.onSubmitClick(target as UpdatePasswordFragment, v)
            // This is the only branch in this file whose handler takes the view first. The target
            // is cast to FTDSBottomSheetDialogFragment, not SubscribedAlertDetailsFragment, so any
            // bottom sheet of that type is accepted.
            4 -> SubscribedAlertDetailsFragment.onDismissButtonClicked(v, target as FTDSBottomSheetDialogFragment)
            5 -> BalanceTransferLandingFragment.onGetStartedButtonLaterClick(target as BalanceTransferLandingFragment, v)
            6 -> CardDetailBaseFragment.navigateToCardListOnClick(target as CardDetailBaseFragment, v)
            7 -> ManageCardActionsFragment.onCardActionClicked(target as ManageCardActionsFragment, v)
            8 -> EnterCurrentPinFragment.onCancelClick(target as EnterCurrentPinFragment, v)
            9 -> CardLostStolenDeliveryMethodFragment.onDeliveryOptionTwoSelected(target as CardLostStolenDeliveryMethodFragment, v)
            10 -> SetUpPinFragment.togglePasswordVisibility(target as SetUpPinFragment, v)
            11 -> RCDFundsAvailabilityFragment.onPrimaryActionClick(target as RCDFundsAvailabilityFragment, v)
            // Here the target is an adapter rather than a fragment, so the listener is not limited
            // to fragments.
            12 -> DashboardRecyclerViewAdapter.onRewardsInfoClick(target as DashboardRecyclerViewAdapter, v)
            13 -> PaperlessStatementsFragment.onDocsAvailableLinkClick(target as PaperlessStatementsFragment, v)
            14 -> GoalSummaryFragment.onAmountSectionClick(target as GoalSummaryFragment, v)
            15 -> GoalDetailsFragment.onViewAllTransactionsClicked(target as GoalDetailsFragment, v)
            16 -> GoalEditFragment.onProgressImageClick(target as GoalEditFragment, v)
            17 -> DocumentTypeSelectionFragment.onErrorResolutionClicked(target as DocumentTypeSelectionFragment, v)
            // The target is an activity here, and the cast fails if a fragment is passed.
            18 -> LocationServicesActivity.onSearchLocationClick(target as LocationServicesActivity, v)
            19 -> DashboardFragment.onCardlessAtmCardClicked(target as DashboardFragment, v)
            20 -> ExternalAccountTypeFragment.onMmaSavingsClick(target as ExternalAccountTypeFragment, v)
            21 -> VerifyTrialDepositFragment.onVerifyClicked(target as VerifyTrialDepositFragment, v)
            22 -> PayeeModifyFragment.onStateDropdownClick(target as PayeeModifyFragment, v)
            23 -> CallUsFragment.onPoeIntroClick(target as CallUsFragment, v)
            24 -> SelectOOBFragment.onContinueButtonClicked(target as SelectOOBFragment, v)
            25 -> EmailConfirmationFragment.onRightButtonClick(target as EmailConfirmationFragment, v)
            26 -> LegalNameInfoFragment.onRightButtonClick(target as LegalNameInfoFragment, v)
            27 -> AddNewRecipientFragment.onAddRecipientClicked(target as AddNewRecipientFragment, v)
            // Action 28 is the last numbered case. Every other unlisted value goes to the
            // following else branch, which expects the zelle TransactionDetailsFragment as its
            // target.
            28 -> ReviewFragment.onSendButtonClicked(target as ReviewFragment, v)
            else -> TransactionDetailsFragment.onDeclineRequestClick(target as TransactionDetailsFragment, v)
        }
    }
}
