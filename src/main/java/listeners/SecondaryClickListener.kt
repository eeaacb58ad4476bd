/*
 * Routes a click to one of twenty-six handlers chosen by the integer action, using numbering
 * independent of PrimaryClickListener, so the same number can reach a different handler in each
 * class. Each branch casts target to its handler's type, so a mismatched action and target pair
 * fails with ClassCastException only at click time. Actions 1 and 24 and the else branch run
 * inline inside a try/finally bracketed by Callback.onClick_enter and onClick_exit. The other
 * branches delegate to a static method with the target and the view. Values above 24 or below 0
 * reach the else branch, which expects an ItemViewHolder.
 */
package listeners

import alert.FTDSAlertView
import android.view.View
import com.dynatrace.android.callback.Callback
import com.dalvenia.mobilebanking.digital.welcome.login.LoginFragment
import com.brarario.feature.accountsecurity.ui.fragments.UserIdResetFragment
import com.brarario.feature.cardmanagement.ui.carddetails.ManageCardActionsFragment
import com.brarario.feature.cardmanagement.ui.carddetails.changepin.EnterCurrentPinFragment
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.CardLostStolenDeliveryMethodFragment
import com.brarario.feature.checkdeposit.presentation.fundsAvailability.view.RCDFundsAvailabilityFragment
import com.brarario.feature.gbs.ui.fragments.creategoal.GoalSummaryFragment
import com.brarario.feature.gbs.ui.fragments.goaldetails.GoalActionDeleteFragment
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsCheckingFragment
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsReviewFragment
import com.brarario.feature.movemoney.fragments.MMHostFragment
import com.brarario.feature.movemoney.fragments.activity.TransactionDetailsFragment
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountReviewFragment
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountTypeFragment
import com.brarario.feature.movemoney.fragments.transfer.amount.TransactionSettingsBaseFragment
import com.brarario.feature.preconditionsui.fragment.EnterOTPFragment
import com.brarario.feature.preconditionsui.fragment.SelectOOBFragment
import com.brarario.feature.profile.fragments.address.AddressUsageFragment
import com.brarario.feature.profile.fragments.email.EmailInfoFragment
import com.brarario.feature.zelle.fragments.EditRecipientFragment
import com.brarario.feature.zelle.fragments.SelectAccountFragment
import com.brarario.feature.zelle.fragments.ZelleFragment
import com.evdedex.infra.messaging_ui.uicomponents.AttachmentMenu
import sheet.FTDSBottomSheetDialogFragment
import viewholder.ItemViewHolder

// Shared click listener; [action] selects which handler receives the click for [target].
class SecondaryClickListener(
    val action: Int,
    val target: Any,
) : View.OnClickListener {
    /**
     * The listener keeps no state beyond action and target, and forwards v unchanged to the chosen
     * handler.
     */
    override fun onClick(v: View) {
        // Action 0 here calls FTDSAlertView.onActionClick, whereas action 0 in
        // PrimaryClickListener calls onAlertClick on the same type.
        when (action) {
            0 -> FTDSAlertView.onActionClick(target as FTDSAlertView, v)
            1 -> {
                // The target is cast before onClick_enter, so a bad target throws without opening
                // the Callback bracket.
                val fragment = target as LoginFragment
                Callback.onClick_enter(v)
                try {
                    // Unlike the other static handlers here, onLoginClick receives only the
                    // fragment and not the clicked view.
                    LoginFragment.onLoginClick(fragment)
                } finally {
                    // Closes the bracket even if onLoginClick throws.
                    Callback.onClick_exit()
                }
            }
            2 -> UserIdResetFragment.onSaveChangeClick(target as UserIdResetFragment, v)
            3 -> ManageCardActionsFragment.onReportCardLostStolenClicked(target as ManageCardActionsFragment, v)
            4 -> EnterCurrentPinFragment.onPasswordVisibilityClick(target as EnterCurrentPinFragment, v)
            5 -> CardLostStolenDeliveryMethodFragment.onDeliveryOptionThreeSelected(target as CardLostStolenDeliveryMethodFragment, v)
            6 -> RCDFundsAvailabilityFragment.onSecondaryActionClick(target as RCDFundsAvailabilityFragment, v)
            7 -> GoalSummaryFragment.onDateSectionClick(target as GoalSummaryFragment, v)
            // The view comes first here and the target is cast to FTDSBottomSheetDialogFragment,
            // so a GoalActionDeleteFragment target is not required.
            8 -> GoalActionDeleteFragment.dismissDialogOnClick(v, target as FTDSBottomSheetDialogFragment)
            9 -> SmartSavingsCheckingFragment.onSetupUpdateClick(target as SmartSavingsCheckingFragment, v)
            10 -> SmartSavingsReviewFragment.onReviewButtonClick(target as SmartSavingsReviewFragment, v)
            11 -> MMHostFragment.onNavigationClick(target as MMHostFragment, v)
            // This TransactionDetailsFragment is the movemoney one from the imports. The zelle
            // class with the same simple name is written out in full at action 22 to keep the two
            // apart.
            12 -> TransactionDetailsFragment.onAddEditClicked(target as TransactionDetailsFragment, v)
            13 -> ExternalAccountReviewFragment.onSubmitButtonClick(target as ExternalAccountReviewFragment, v)
            14 -> ExternalAccountTypeFragment.onCashClick(target as ExternalAccountTypeFragment, v)
            15 -> TransactionSettingsBaseFragment.onTransferLimitsButtonClick(target as TransactionSettingsBaseFragment, v)
            16 -> EnterOTPFragment.onLowerDrawerClick(target as EnterOTPFragment, v)
            17 -> SelectOOBFragment.onPhoneNumberUsageCardClicked(target as SelectOOBFragment, v)
            18 -> AddressUsageFragment.onContactUsClicked(target as AddressUsageFragment, v)
            19 -> EmailInfoFragment.onContactUsClick(target as EmailInfoFragment, v)
            20 -> EditRecipientFragment.onRecipientActionClick(target as EditRecipientFragment, v)
            21 -> SelectAccountFragment.onRightButtonClick(target as SelectAccountFragment, v)
            // Fully qualified because the short name already refers to the movemoney
            // TransactionDetailsFragment imported above.
            22 -> com.brarario.feature.zelle.fragments.TransactionDetailsFragment.onAcceptRequestClick(
                target as com.brarario.feature.zelle.fragments.TransactionDetailsFragment,
                v,
            )
            23 -> ZelleFragment.onSendMoneyClick(target as ZelleFragment, v)
            24 -> {
                val menu = target as AttachmentMenu
                Callback.onClick_enter(v)
                try {
                    // Called with no arguments, so the clicked view is used only for the Callback
                    // bracket.
                    menu.b()
                } finally {
                    Callback.onClick_exit()
                }
            }
            else -> {
                // Every value not listed above ends here, so a mismatched action with any other
                // target type throws at this cast.
                val holder = target as ItemViewHolder
                Callback.onClick_enter(v)
                try {
                    // If onItemClick is null, the safe call skips it and the click does nothing
                    // beyond the Callback bracket. adapterPosition is read when the click happens,
                    // not when the listener is built, so it follows the holder's current binding.
                    holder.onItemClick?.invoke(holder.adapterPosition)
                } finally {
                    // Balances the onClick_enter above even when the item callback throws.
                    Callback.onClick_exit()
                }
            }
        }
    }
}
