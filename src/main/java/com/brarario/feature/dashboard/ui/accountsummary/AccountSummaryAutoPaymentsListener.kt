/*
 * Turns the auto-payment callbacks from the account summary screen into deep-link navigation to
 * the move-money transfer flow. manage needs both a source and a destination account id, and setUp
 * needs the selected account's id. Each builds a MoveMoneyTransferDestination. If that destination
 * reports itself enabled, the host activity navigates to its URI; otherwise the move-money
 * feature-link handler shows an alert. Exceptions in that step are logged and mapped to a
 * DEEP_LINK_ERROR outcome.
 */
package com.brarario.feature.dashboard.ui.accountsummary

import android.net.Uri

import androidx.navigation.NavDeepLinkRequest

import com.brarario.core.contract.deeplinking.DeepLinkResult
import com.brarario.core.contract.deeplinking.NavigationDeepLinking
import com.brarario.core.contract.dto.MMTransferDTO
import com.brarario.core.contract.dto.MoveMoneyTransferDTO
import com.brarario.core.contract.dto.QuickActionTransactionType
import com.brarario.core.contract.featurelinking.destinations.MoveMoneyTransferDestination
import com.brarario.core.contract.shared.data.SharedModuleDataKeys
import com.brarario.feature.dashboard.ui.accountsummary.model.AutoPaymentsListener
import com.brarario.feature.dashboard.ui.dashboard.model.AccountSummaryAccountCardItem

import deeplink.DeepLinkOutcome
import app.ui.util.UiHelpers.invokeIfNotNull as safeLet
import featurelink.FeatureLinkAlertHandler
import logging.Logger
import utils.ViewVisibilityUtils

/**
 * Implementation of the auto payments section listener. Handles the manage and set up callbacks by creating the
 * appropriate deep link destination and performing a deep link navigation.
 */
internal class AccountSummaryAutoPaymentsListener(
    private val fragment: AccountSummaryFragment
) : AutoPaymentsListener {

    /**
     * Manage the auto payment between the given from/to accounts.
     */
    override fun manage(accountFromId: String?, accountToId: String?) {
        // The lambda takes non-null ids, so both nullable ids go through the helper. The
        // DeepLinkOutcome from navigateToManage is dropped, because manage returns Unit.
        safeLet({ fromId: String, toId: String ->
            navigateToManage(fromId, toId)
        }, accountFromId, accountToId)
    }

    /**
     * Returns Success after navigation, FEATURE_DISABLED when the destination is off, or
     * DEEP_LINK_ERROR when any step inside the try throws.
     */
    private fun navigateToManage(fromId: String, toId: String): DeepLinkOutcome {
        // Both ids are carried with the AUTOMATIC_PAYMENT type, so the transfer flow opens on the
        // existing payment between these two accounts.
        val destination = MoveMoneyTransferDestination(
            MoveMoneyTransferDTO(
                MMTransferDTO.WithBoth(
                    QuickActionTransactionType.AUTOMATIC_PAYMENT,
                    fromId,
                    toId,
                ),
            ),
        )
        // Read outside the try, so a detached fragment throws from requireContext straight to the
        // caller instead of becoming a failure outcome.
        val ctx = fragment.requireContext()
        val fragmentManager = fragment.childFragmentManager
        return try {
            // A failed cast of the activity to NavigationDeepLinking, or a failed navigation,
            // lands in the catch below.
            if (destination.isEnabled()) {
                (fragment.requireActivity() as NavigationDeepLinking).navigateTo(
                    NavDeepLinkRequest(
                        uri = Uri.parse(destination.buildUri()),
                        action = null,
                        mimeType = null,
                    ),
                )
                // Success means only that navigateTo returned without throwing.
                DeepLinkOutcome.Success()
            } else {
                (ViewVisibilityUtils.getFeatureLinkHandler(SharedModuleDataKeys.MOVE_MONEY) as? FeatureLinkAlertHandler)
                    ?.showAlertForFeatureLink(destination, ctx, fragmentManager)
                // FEATURE_DISABLED is returned even when no FeatureLinkAlertHandler is registered
                // and so no alert is shown.
                DeepLinkOutcome.Failure(DeepLinkResult.FEATURE_DISABLED, destination)
            }
        } catch (e: Exception) {
            // Catches every Exception, so URI building, parsing and navigation failures all end up
            // here.
            Logger.error("Deep Link Error:", e)
            DeepLinkOutcome.Failure(DeepLinkResult.DEEP_LINK_ERROR, destination)
        }
    }

    /**
     * Sets up an auto payment for the given account.
     */
    override fun setUp(account: AccountSummaryAccountCardItem?) {
        // Nothing happens when the account or its id is null.
        account?.accountId?.let { accountId ->
            val destination = MoveMoneyTransferDestination(
                MoveMoneyTransferDTO(
                    MMTransferDTO.WithDestination(
                        QuickActionTransactionType.PAYMENT,
                        accountId,
                    ),
                ),
            )
            // As in navigateToManage, these are read before the try, so detachment errors are not
            // caught.
            val ctx = fragment.requireContext()
            val fragmentManager = fragment.childFragmentManager

            // Uses the same enabled check, navigation and alert fallback as navigateToManage. Here
            // the destination holds only the target account, with the PAYMENT type.
            try {
                if (destination.isEnabled()) {
                    (fragment.requireActivity() as NavigationDeepLinking).navigateTo(
                        NavDeepLinkRequest(
                            uri = Uri.parse(destination.buildUri()),
                            action = null,
                            mimeType = null,
                        ),
                    )
                    DeepLinkOutcome.Success()
                } else {
                    (ViewVisibilityUtils.getFeatureLinkHandler(SharedModuleDataKeys.MOVE_MONEY) as? FeatureLinkAlertHandler)
                        ?.showAlertForFeatureLink(destination, ctx, fragmentManager)
                    DeepLinkOutcome.Failure(DeepLinkResult.FEATURE_DISABLED, destination)
                }
            } catch (e: Exception) {
                Logger.error("Deep Link Error:", e)
                DeepLinkOutcome.Failure(DeepLinkResult.DEEP_LINK_ERROR, destination)
            }
        }
    }
}
