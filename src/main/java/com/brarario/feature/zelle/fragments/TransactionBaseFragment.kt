/*
 * Adds shared transaction behaviour on top of ActivityActionBaseFragment: checking a send amount
 * against the Zelle limit and the available balance, routing a tapped transaction to details or to
 * a scam-awareness sheet, and showing confirm dialogs for actions. didSelectTransaction stores the
 * selection in viewModel.selectedTransaction, and navigateToTransactionDetails clears it after
 * navigating.
 */
package com.brarario.feature.zelle.fragments

import androidx.annotation.LayoutRes
import app.torrevio.TorreVio
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.model.TransactionAction
import com.brarario.feature.zelle.model.ZelleScamAwarenessViewType
import com.brarario.feature.zelle.model.ZelleTransaction
import com.brarario.feature.zelle.utils.Formatters
import com.brarario.feature.zelle.utils.StringResource
import java.math.BigDecimal

abstract class TransactionBaseFragment(@LayoutRes contentLayout: Int, shouldSetMenu: Boolean = true) :
    ActivityActionBaseFragment(contentLayout, shouldSetMenu) {

    /**
     * With cancelable set to false, the single button is the user's way out; errorTag is the tag
     * the dialog is shown under in childFragmentManager.
     */
    private fun handleSendMoneyLimitsExceeded(title: String, message: String, errorTag: String) {
        TorreVio.Builder(requireContext()).apply {
            cancelable = false
            setTitle(title)
            setMessage(message)
            addButtonText(getString(R.string.alert_positive_button)) { _, dialog ->
            }
        }.build().show(childFragmentManager, errorTag)
    }

    /**
     * Returns true when a check fails, even if the message resolves to null and no dialog is
     * shown. The limit is checked before the balance, so only one error is ever reported: with
     * limit 500 and balance 300, an amount of 600 gives the limit message, 400 gives the balance
     * message and 200 returns false.
     */
    fun handleLimitOrBalanceExceeded(
        transaction: ZelleTransaction?,
        paymentRequestId: String?,
        action: TransactionAction,
        amount: BigDecimal
    ): Boolean {
        var didFail = false
        if(viewModel.zelleLimit < amount) {
            didFail = true
            val errorMessage = StringResource(
                R.string.error_zelle_limit_amount,
                Formatters.currencyFormat.format(viewModel.zelleLimit), amount
            ).resolve(requireContext())
            errorMessage?.let {
                handleSendMoneyLimitsExceeded(
                    getString(R.string.error_zelle_limit_title),
                    it,
                    getString(R.string.error_available_balance_tag)
                )
            }
        } else if(viewModel.availableBalance < amount) {
            didFail = true
            val errorMessage = StringResource(
                R.string.error_available_balance_amount,
                globalStateViewModel?.zelleGlobalState?.accountFormattedName,
                Formatters.currencyFormat.format(viewModel.availableBalance),
                amount
            ).resolve(requireContext())
            errorMessage?.let {
                handleSendMoneyLimitsExceeded(
                    getString(R.string.error_available_balance_title),
                    it,
                    getString(R.string.error_zelle_limit_tag)
                )
            }
        }

        return didFail
    }

    fun didSelectTransaction(transaction: ZelleTransaction) {
        viewModel.selectedTransaction = transaction
        // Pending-review transactions may pass through the scam-awareness sheet first; all others
        // go straight to details.
        if (transaction.isPendingReview()) {
            didSelectTransactionToReview()
        } else {
            navigateToTransactionDetails(transaction)
        }
    }

    fun didSelectTransactionToReview() {
        // Once hasShownSuspectedFraudSheet is true, the sheet is skipped and details open for the
        // selection stored by didSelectTransaction.
        if(zelleStateViewModel.hasShownSuspectedFraudSheet) {
            navigateToTransactionDetails(viewModel.selectedTransaction)
        } else {
            showZelleScamAwarenessSheet(ZelleScamAwarenessViewType.SUSPECTED_FRAUD)
        }
    }

    override fun navigateToTransactionDetails(transaction: ZelleTransaction?) {
        super.navigateToTransactionDetails(transaction)
        // Cleared after navigating, so a later review flow does not act on a stale selection.
        viewModel.selectedTransaction = null
    }

    fun showDialogForAction(action: TransactionAction, amount: String?, recipient: String?, buttonAction: () -> Unit) {
        handleDialog(
            requireContext(),
            getString(action.titleRes, amount),
            getString(action.detailsRes, amount, recipient),
            getString(action.buttonRes, amount),
            getString(R.string.no_button),
            buttonAction = buttonAction
        ).show(childFragmentManager, "SafeAlert")
    }
}
