/*
 * Runs one of twenty-two branches picked by an integer code, so a single Function0 type can stand
 * in for many different no-argument actions. Code 0 treats target as a Function0 and calls it.
 * Codes 1 to 20 each cast target to an expected type and pass it to a static invokeCallback on one
 * of the imported classes, and every other code falls through to SelectOTPFragment. The code is
 * fixed at construction, so a given instance always runs the same branch.
 */
package com.brarario.core.compose.style

import android.widget.EditText
import androidx.compose.runtime.Z_2
import com.brarario.domain.digitalmessaging.cta.MessagingCtaFooterFragment
import com.brarario.feature.balancetransfer.fragments.BTHostFragment
import com.brarario.feature.cardmanagement.ui.carddetails.activatecard.ActivateCardExpirationFragment
import com.brarario.feature.checkdeposit.presentation.deposit.view.RCDDepositFragment
import com.brarario.feature.checkdeposit.presentation.review.view.RCDReviewFragment
import com.brarario.feature.dashboard.ui.accountsummary.AccountSummaryFragment
import com.brarario.feature.dashboard.ui.dashboard.viewholder.AccountsViewHolder
import com.brarario.feature.gbs.ui.fragments.creategoal.AccountSelectionFragment
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsEntryFragment
import com.brarario.feature.gbs.ui.fragments.smartsavings.SmartSavingsThresholdFragment
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountAddFragment
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountBrokerageModifyFragment
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountReviewFragment
import com.brarario.feature.movemoney.fragments.transfer.review.TransactionReviewBaseFragment
import com.brarario.feature.movemoney.viewmodel.activity.TransDetailAutoPayViewModel
import com.brarario.feature.pointofentry.firsttimelogin.fragment.FirstTimeLoginFragment
import com.brarario.feature.preconditionsui.fragment.AddPhoneConfirmationFragment
import com.brarario.feature.preconditionsui.fragment.BaseFragment
import com.brarario.feature.preconditionsui.fragment.EnterOTPFragment
import com.brarario.feature.preconditionsui.fragment.ReceiveCodeOOBFragment
import com.brarario.feature.preconditionsui.fragment.SelectOTPFragment

/** Shared no-argument callback; [kind] selects which action runs on [target]. */
class GetChallengeUseCase(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : Function0<Any?> {
    /**
     * Returns what the chosen branch returns: Unit for code 0, otherwise whatever invokeCallback
     * gives back. A target of the wrong type fails its cast with ClassCastException, and a null
     * target fails every cast because each cast is to a non-null type.
     */
    override fun invoke(): Any? {
        val kind = this.kind
        val target = this.target
        // kind is not range-checked: -1, 21 and any other value outside 0 to 20 all reach the else
        // branch and need a SelectOTPFragment target.
        return when (kind) {
            0 -> {
                // The wrapped function's own result is discarded, and Unit is returned in every
                // case.
                val onClick = target as Function0<*>
                onClick.invoke()
                Unit
            }
            1 -> MessagingCtaFooterFragment.invokeCallback(target as MessagingCtaFooterFragment)
            2 -> BTHostFragment.invokeCallback(target as BTHostFragment)
            3 -> ActivateCardExpirationFragment.invokeCallback(target as ActivateCardExpirationFragment)
            4 -> RCDDepositFragment.invokeCallback(target as RCDDepositFragment)
            5 -> RCDReviewFragment.invokeCallback(target as RCDReviewFragment)
            6 -> AccountSummaryFragment.invokeCallback(target as AccountSummaryFragment)
            // This branch calls AccountsViewHolder but casts target to Z_2, so the target passed
            // in must be a Z_2.
            7 -> AccountsViewHolder.invokeCallback(target as Z_2)
            8 -> AccountSelectionFragment.invokeCallback(target as AccountSelectionFragment)
            9 -> SmartSavingsEntryFragment.invokeCallback(target as SmartSavingsEntryFragment)
            // This branch expects an EditText as target, not a SmartSavingsThresholdFragment.
            10 -> SmartSavingsThresholdFragment.invokeCallback(target as EditText)
            11 -> ExternalAccountAddFragment.invokeCallback(target as ExternalAccountAddFragment)
            12 -> ExternalAccountBrokerageModifyFragment.invokeCallback(target as ExternalAccountBrokerageModifyFragment)
            13 -> ExternalAccountReviewFragment.invokeCallback(target as ExternalAccountReviewFragment)
            14 -> TransactionReviewBaseFragment.invokeCallback(target as TransactionReviewBaseFragment)
            15 -> TransDetailAutoPayViewModel.invokeCallback(target as TransDetailAutoPayViewModel)
            16 -> FirstTimeLoginFragment.invokeCallback(target as FirstTimeLoginFragment)
            17 -> AddPhoneConfirmationFragment.invokeCallback(target as AddPhoneConfirmationFragment)
            18 -> BaseFragment.invokeCallback(target as BaseFragment)
            19 -> EnterOTPFragment.invokeCallback(target as EnterOTPFragment)
            20 -> ReceiveCodeOOBFragment.invokeCallback(target as ReceiveCodeOOBFragment)
            else -> SelectOTPFragment.invokeCallback(target as SelectOTPFragment)
        }
    }
}
