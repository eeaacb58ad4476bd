/*
 * Shows a dialog when a feature link points at a move-money destination that is not enabled, and
 * does nothing otherwise. Transfer destinations get their alert data from the payment or transfer
 * flag util, picked by the quick-action transaction type. Bill-pay and external-transfer
 * destinations read a status string from FFLDManager and map it to a status enum, which supplies
 * the dialog. Each path that produces view data passes it to showAlert, which builds and shows a
 * TorreVio dialog only for non-null data. The message hyperlink is attached through
 * setupMessageHyperlink.
 */
package com.brarario.feature.movemoney.utils.featureflags

import featurelink.FeatureLinkAlertHandler
import android.content.Context
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.brarario.core.contract.dto.QuickActionTransactionType
import com.brarario.core.contract.featurelinking.destinations.FeatureLinkDestination
import com.brarario.core.contract.featurelinking.destinations.MoveMoneyBillPayDestination
import com.brarario.core.contract.featurelinking.destinations.MoveMoneyExternalTransferDestination
import com.brarario.core.contract.featurelinking.destinations.MoveMoneyTransferDestination
import com.brarario.core.contract.featurelinking.destinations.MyAdvanceDestination
import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.movemoney.helpers.toString
import com.brarario.feature.movemoney.utils.HyperlinkHandler
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData
import app.torrevio.TorreVio

/**
 * Holds no state, so every call reads the current flags and destination afresh.
 */
internal class MoveMoneySharedAlertManager : FeatureLinkAlertHandler {

    override fun showAlertForFeatureLink(
        destination: FeatureLinkDestination,
        context: Context,
        fragmentManager: FragmentManager
    ) {
        // Only disabled destinations reach the type dispatch; an enabled destination returns
        // without showing anything.
        if (!destination.isEnabled()) {
            // Used as a statement, so a destination subtype not listed here falls through with no
            // dialog, as MyAdvanceDestination does.
            when (destination) {
                is MyAdvanceDestination -> {//Operation not supported }
                }

                is MoveMoneyTransferDestination -> {
                    // The whole destination is passed on and cast back inside the helper, which
                    // reads the transaction type from it.
                    return showAlertForTransferOrPayFeatureLink(
                        destination,
                        context,
                        fragmentManager
                    )
                }

                is MoveMoneyBillPayDestination -> {
                    // Only the bill-pay status flag decides the dialog here; nothing from the
                    // destination is read.
                    return showAlertForAddPayeeFeatureLink(context, fragmentManager)
                }

                is MoveMoneyExternalTransferDestination -> {
                    // As with bill pay, the dialog depends only on the external-transfer status
                    // flag.
                    return showAlertForAddExternalFeatureLink(context, fragmentManager)
                }
            }
        }
    }

    /**
     * Each step of the DTO chain uses a safe call, so a wrong destination type or any missing DTO
     * yields a null transaction type and reaches the empty else branch.
     */
    private fun showAlertForTransferOrPayFeatureLink(
        destination: FeatureLinkDestination,
        context: Context,
        fragmentManager: FragmentManager
    ) {
        val transferDestination = destination as? MoveMoneyTransferDestination
        val transferDTO = transferDestination?.transferDTO
        val mmTransferDTO = transferDTO?.mmTransferDTO
        val transactionType = mmTransferDTO?.quickActionTransactionType

        // For example, AUTOMATIC_PAYMENT uses PaymentFeatureFlagUtil and GOAL_TRANSFER uses
        // TransferFeatureFlagUtil; a new util instance is created on each call.
        when (transactionType) {
            QuickActionTransactionType.PAYMENT,
            QuickActionTransactionType.AUTOMATIC_PAYMENT -> {
                showAlert(
                    context,
                    fragmentManager,
                    PaymentFeatureFlagUtil().getAlertViewData()
                )
            }

            QuickActionTransactionType.RECURRING_TRANSFER,
            QuickActionTransactionType.GOAL_TRANSFER,
            QuickActionTransactionType.TRANSFER -> {
                //Transfer
                //Recurring Transfer
                //Goal Transfer
                showAlert(
                    context,
                    fragmentManager,
                    TransferFeatureFlagUtil().getAlertViewData()
                )
            }

            else -> {}//Operation is not applicable
        }
    }

    private fun showAlertForAddPayeeFeatureLink(context: Context, fragmentManager: FragmentManager) {
        // "ENABLED" is passed as the fallback value for this flag key.
        val statusAsString = FFLDManager.stringVariation(
            "Digital-Client-Move-Money-Bill-Pay-Status",
            "ENABLED"
        )
        // A flag value that does not exactly match a BillPayFeatureStatus constant name gives
        // a null status, and no dialog is shown.
        val status = BillPayFeatureStatus.values().firstOrNull { it.name == statusAsString }
        // showAlert accepts null, so this path needs no separate check.
        showAlert(context, fragmentManager, status?.getBillPayDisabledDialog())
    }

    private fun showAlertForAddExternalFeatureLink(
        context: Context,
        fragmentManager: FragmentManager
    ) {
        val statusAsString = FFLDManager.stringVariation(
            "Digital-Client-Move-Money-External-Transfer-Status",
            "ENABLED"
        )
        // A flag value that does not exactly match an ExternalTransfersFeatureStatus constant
        // name gives a null status, and no dialog is shown.
        val externalTransfers =
            ExternalTransfersFeatureStatus.values().firstOrNull { it.name == statusAsString }
        showAlert(context, fragmentManager, externalTransfers?.getAddExternalDisabledDialog())
    }

    /**
     * Creating the dialog if the PopUpAlertViewData is not null
     */
    private fun showAlert(
        context: Context,
        fragmentManager: FragmentManager,
        alertViewData: PopUpAlertViewData?
    ) {
        // Null view data means there is nothing to show, and the method returns without touching
        // the fragment manager.
        if (alertViewData != null) {
            TorreVio.Builder(context).apply {
                // Title, message and button text are StringResource values, resolved to text
                // against the given context.
                setTitle(alertViewData.title.toString(context))
                setMessage(alertViewData.message.toString(context))
                // Whether the user can dismiss the dialog follows the view data's dismissible
                // value.
                cancelable = alertViewData.dismissible
                // The button needs no extra handling
                addButtonText(alertViewData.positiveButtonText.toString(context)) { _, dialog -> }

                // Hyperlink setup needs the dialog's actual message TextView, which reaches this
                // code only through this callback.
                messageCallback = { messageTextView ->
                    setupMessageHyperlink(alertViewData, context, messageTextView)
                }
            }.build().show(fragmentManager, "pop up alert view")
        }
    }

    companion object {
        /**
         * Wraps the single HyperlinkProperties in a one-element list for HyperlinkHandler. When
         * hyperlinkProperties is null, the TextView is left as it is. The method is in the
         * companion object, so it can be called without an instance.
         */
        internal fun setupMessageHyperlink(
            it: PopUpAlertViewData,
            context: Context,
            messageTextView: TextView
        ) {
            it.hyperlinkProperties?.let {
                HyperlinkHandler().setupMessageTextLink(
                    context,
                    listOf(it),
                    messageTextView
                )
            }
        }
    }
}
