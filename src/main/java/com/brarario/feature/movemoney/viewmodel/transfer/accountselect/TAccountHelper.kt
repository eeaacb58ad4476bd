/*
 * Builds the ordered rows (MoveMoneyDataHolder items) that the move-money account pickers render
 * for four screens: transfer source, transfer destination, payment destination and payment source.
 * Each public entry point splits the given accounts into internal and external by accountInternal,
 * sorts them by displaySortOrder, and passes them with a NetworkResponseState and an
 * ExternalAccountPageDisplayType to a private builder. A loading or failed state yields a single
 * loading or full-fail row. Both success states go through getAccountDataHoldersForSucceeded,
 * which appends an optional partial-failure row, then an optional alert, then the header and
 * account rows. The constructor values decide which external and payee rows appear, and the class
 * keeps no other state, so its methods can be called in any order.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.accountselect

import alert.FTDSAlertView
import com.brarario.core.contract.movemoney.models.TransferAccount
import com.brarario.core.contract.movemoney.models.TransferAccounts
import com.brarario.feature.movemoney.MoveMoneyResources
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolder
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderAccount
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderAddButton
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderAlert
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderFullFail
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderHeader
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderLoading
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderNoAccounts
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderPartialFail
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderSubHeader
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderWarning
import com.brarario.feature.movemoney.utils.featureflags.AutomaticPaymentFeatureFlagUtil
import com.brarario.feature.movemoney.utils.featureflags.BillPayFeatureStatus
import com.brarario.feature.movemoney.utils.featureflags.ExternalTransfersFeatureStatus
import com.brarario.feature.movemoney.utils.featureflags.getMakePaymentMessage
import com.brarario.feature.movemoney.utils.featureflags.getToFromScreenMsg
import com.brarario.feature.movemoney.viewmodel.transfer.data.NetworkResponseState
/**
 * Holds only its constructor values. externalTransferStatus is read for the transfer screens,
 * billPayStatus for the payee section, and destinationHasInvoiceEnabled for the payment source
 * screen. destinationHasInvoiceEnabled defaults to false, which keeps the maintenance-warning
 * branch in setDataForExternalAccounts off unless a caller passes true.
 */
internal class TAccountHelper(
    private val externalTransferStatus: ExternalTransfersFeatureStatus,
    private val billPayStatus: BillPayFeatureStatus,
    private val destinationHasInvoiceEnabled: Boolean = false
) {
    /**
     * Appends the payee section to dataHolders. If bill pay is enabled and payees exist, it adds a
     * header and one row per payee. If bill pay is enabled, there are no payees and canAddPayees
     * is true, it adds the header plus a zero-count subheader. The add button follows only when
     * canAddPayees is true, so an empty list with canAddPayees false adds nothing. Any other
     * status always adds the header.
     */
    private fun getDataHolderForPaymentTo(
        externalAccounts: List<TransferAccount>,
        dataHolders: MutableList<MoveMoneyDataHolder>,
        canAddPayees: Boolean
    ) {
        if (billPayStatus == BillPayFeatureStatus.ENABLED) {
            // Add the payees if there is at least one
            if (externalAccounts.isNotEmpty()) {
                dataHolders.add(MoveMoneyDataHolderHeader(MoveMoneyResources.string.page_title_payees))
                // Duplicate detection runs only on internal accounts, so payee rows always carry
                // false.
                dataHolders.addAll(externalAccounts.map { MoveMoneyDataHolderAccount(it, false) })
            } else if (canAddPayees) { // If there are no payees, note that, if user can add payees
                dataHolders.add(MoveMoneyDataHolderHeader(MoveMoneyResources.string.page_title_payees))
                dataHolders.add(MoveMoneyDataHolderSubHeader(MoveMoneyResources.string.payees_count_zero))
            }
            // Add 'add payee' button only if user can add payees
            if (canAddPayees) {
                dataHolders.add(MoveMoneyDataHolderAddButton(MoveMoneyResources.string.add_payee_button))
            }
        } else {
            dataHolders.add(MoveMoneyDataHolderHeader(MoveMoneyResources.string.page_title_payees))
            // The status maps to a nullable Number that is converted to an Int resource id. When
            // the map gives null, only the header is shown under a disabled bill pay.
            val errorMessage: Number? = billPayStatus.getMakePaymentMessage()
            errorMessage?.toInt()?.let { stringResId ->
                dataHolders.add(MoveMoneyDataHolderPartialFail(stringResId))
            }
        }
    }

    /**
     * Appends the external-transfer body under a header that the caller has already added. When
     * enabled, it shows either an empty-state subheader or one row per account, and the
     * add-external-account button follows in both cases. Any other status shows only the message
     * from getToFromScreenMsg, or nothing when that message is null.
     */
    private fun getDataHolderForTransfer(
        externalAccounts: List<TransferAccount>,
        dataHolders: MutableList<MoveMoneyDataHolder>
    ) {
        when (externalTransferStatus) {
            ExternalTransfersFeatureStatus.ENABLED -> {
                when {
                    externalAccounts.isEmpty() -> dataHolders.add(
                        MoveMoneyDataHolderSubHeader(
                            MoveMoneyResources.string.accounts_external_none_exist_sub_header
                        )
                    )
                    else -> dataHolders.addAll(externalAccounts.map { MoveMoneyDataHolderAccount(it, false) })
                }
                dataHolders.add(
                    MoveMoneyDataHolderAddButton(
                        MoveMoneyResources.string.button_add_external_account
                    )
                )
            }
            else -> {
                val errorMessage: Number? = externalTransferStatus.getToFromScreenMsg()
                errorMessage?.toInt()?.let { stringResId ->
                    dataHolders.add(MoveMoneyDataHolderPartialFail(stringResId))
                }
            }
        }
    }

    /**
     * Only SUCCEEDED_PARTIALLY produces a row. getAccountDataHoldersForSucceeded places it first,
     * ahead of any alert or account row.
     */
    private fun getDataHolderMessagePartialFailed(
        responseState: NetworkResponseState
    ): MoveMoneyDataHolderPartialFail? {
        return when (responseState) {
            NetworkResponseState.SUCCEEDED_PARTIALLY -> MoveMoneyDataHolderPartialFail(
                MoveMoneyResources.string.account_fetch_partial_fail
            )
            else -> null
        }
    }

    /**
     * This function returns a list of MoveMoneyDataHolders objects based on if external accounts
     * are available and which screen the External Accounts section is being displayed on.
     *
     * @param externalAccounts the external accounts
     * @param externalAccountDisplayType indicates which screen the transfer screen is being rendered for
     * @param canAddPayees whether the user can add payees
     *
     * @return the list of MoveMoneyDataHolders
     */
    private fun getDataHoldersForExternalAccounts(
        externalAccounts: List<TransferAccount>?,
        externalAccountDisplayType: ExternalAccountPageDisplayType,
        canAddPayees: Boolean = true
    ): List<MoveMoneyDataHolder> {
        // Always returns a list, empty when there is nothing to show. It never returns null,
        // unlike getDataHoldersForHeadersAndAccounts, which wraps it.
        return mutableListOf<MoveMoneyDataHolder>().apply {
            // Leaving early keeps the list empty, so a null external list adds no header either,
            // whatever the display type.
            externalAccounts ?: return@apply // null checker against nulls
            when (externalAccountDisplayType) {
                // For PAYMENT_FROM the header is added inside setDataForExternalAccounts, and only
                // when the list is non-empty.
                ExternalAccountPageDisplayType.PAYMENT_FROM -> setDataForExternalAccounts(externalAccounts, this)
                ExternalAccountPageDisplayType.PAYMENT_TO -> getDataHolderForPaymentTo(externalAccounts, this, canAddPayees)
                ExternalAccountPageDisplayType.TRANSFER_FROM,
                ExternalAccountPageDisplayType.TRANSFER_TO_ELIGIBLE -> {
                    // On the transfer screens the header is added even for an empty list, because
                    // getDataHolderForTransfer puts an empty-state subheader or a status message
                    // under it.
                    add(MoveMoneyDataHolderHeader(MoveMoneyResources.string.accounts_external_header))
                    getDataHolderForTransfer(externalAccounts, this)
                }
                // An ineligible destination shows no external section, even when the external list
                // has accounts.
                ExternalAccountPageDisplayType.TRANSFER_TO_INELIGIBLE -> return@apply
            }
        }
    }

    /**
     * This function is used to get internal and external account header views and data holders
     * for accounts.
     *
     * It also adds and handles duplicate accounts, internal, and external accounts.
     *
     * @param internalAccts the internal accounts
     * @param externalAccts the external accounts
     * @return the list of MoveMoneyDataHolder, or null if it is empty
     */
    private fun getDataHoldersForHeadersAndAccounts(
        internalAccts: List<TransferAccount>,
        externalAccts: List<TransferAccount>?,
        externalAccountDisplayType: ExternalAccountPageDisplayType,
        canAddPayees: Boolean = true
    ): List<MoveMoneyDataHolder>? {
        // The internal header is added only when at least one internal account exists. The ifEmpty
        // at the end turns an empty result into null, so the caller's let adds nothing.
        return mutableListOf<MoveMoneyDataHolder>().apply {
            if (internalAccts.size > 0) {
                this += MoveMoneyDataHolderHeader(
                    MoveMoneyResources.string.accounts_internal_header
                )
                // Build type of MoveMoneyDataHolders for internal items
                for (acct in internalAccts) {
                    // condition for duplicate: another account shares the display number
                    val isDup =
                        internalAccts.count {
                            // The count includes acct itself, so "> 1" means at least one other
                            // internal account matched. For example, with display numbers "1234",
                            // "1234" and "5678", the first two are marked duplicate (subject to
                            // TransferAccounts.isSavings) and the third is not.
                            TransferAccounts.isSavings(acct) && it.displayAccountNumber == acct.displayAccountNumber
                        } > 1

                    // Rows keep the order of internalAccts, which every caller sorts by
                    // displaySortOrder before passing it in.
                    this += MoveMoneyDataHolderAccount(acct, isDup)
                } // end for
            }

            // Build list for header and external accounts
            this += getDataHoldersForExternalAccounts(
                externalAccounts = externalAccts,
                externalAccountDisplayType = externalAccountDisplayType,
                canAddPayees = canAddPayees
            )
        }.ifEmpty { null } // return null if list is empty
    }

    /**
     * This function is used to check if there are no accounts available, no external are available
     * or accounts are not available as a recipient for the selected account.
     *
     * @param internalAccounts the internal accounts
     * @param externalAccounts the external accounts
     * @return the alert data holder, or null if none applies
     */
    private fun getDataHoldersForNoAccounts(
        internalAccounts: List<TransferAccount>,
        externalAccounts: List<TransferAccount>?,
        responseState: NetworkResponseState,
        externalAccountDisplayType: ExternalAccountPageDisplayType
    ): MoveMoneyDataHolder? {
        // A null list, as passed for an external transfer source, counts as no external accounts
        // here.
        val noExternalAccounts = externalAccounts == null || externalAccounts.isEmpty()
        // Applies only to the two payment screens, and only when both lists are empty.
        val noValidPayments =
            (externalAccountDisplayType == ExternalAccountPageDisplayType.PAYMENT_FROM ||
            externalAccountDisplayType == ExternalAccountPageDisplayType.PAYMENT_TO) &&
            internalAccounts.isEmpty() && noExternalAccounts
        // The first matching branch wins, so at most one alert is returned. For example,
        // SUCCEEDED_FULLY on PAYMENT_TO with both lists empty takes the first branch and gets the
        // payees alert from getNoAccountsAlert.
        return when {
            // just when succeeded fully
            responseState == NetworkResponseState.SUCCEEDED_FULLY &&
                internalAccounts.isEmpty() && noExternalAccounts -> {
                getNoAccountsAlert(externalAccountDisplayType = externalAccountDisplayType)
            }
            // Applies only on the transfer source screen when internal accounts exist but none
            // pass TransferAccounts.isExternalTransferEligible. Outside a full-success empty load, this alert ranks above the payment
            // check.
            externalAccountDisplayType == ExternalAccountPageDisplayType.TRANSFER_FROM &&
                internalAccounts.isNotEmpty() && !internalAccounts.any { TransferAccounts.isExternalTransferEligible(it) } -> {
                // For example, on TRANSFER_FROM two internal accounts that both fail the
                // eligibility check yield this warning, and their account rows are still listed
                // after it by getAccountDataHoldersForSucceeded.
                MoveMoneyDataHolderAlert(
                    MoveMoneyResources.string.no_valid_external_recipients_alert_title,
                    MoveMoneyResources.string.no_valid_external_recipients_alert_message,
                    FTDSAlertView.Type.WARNING
                )
            }
            // noValidPayments needs both lists empty, and a full success with both lists empty is
            // taken by the first branch. Because of that, when called from the success paths here,
            // this branch is only reached for SUCCEEDED_PARTIALLY on a payment screen, including
            // PAYMENT_TO.
            noValidPayments -> {
                MoveMoneyDataHolderAlert(
                    MoveMoneyResources.string.no_valid_payment_sources_alert_title,
                    MoveMoneyResources.string.no_valid_payment_sources_alert_message,
                    FTDSAlertView.Type.WARNING
                )
            }
            else -> null
        }
    }

    /**
     * Collects up to three groups in a fixed order: partial-failure row, alert, then headers and
     * accounts. An alert does not suppress the rows. For example, partial success on PAYMENT_TO
     * with no accounts, bill pay enabled and canAddPayees true gives: partial-fail row,
     * payment-sources alert, payee header, zero-count subheader and add-payee button.
     */
    private fun getAccountDataHoldersForSucceeded(
        internalAccounts: List<TransferAccount>,
        externalAccounts: List<TransferAccount>?,
        responseState: NetworkResponseState,
        externalAccountDisplayType: ExternalAccountPageDisplayType,
        canAddPayees: Boolean = true
    ): List<MoveMoneyDataHolder> {
        return mutableListOf<MoveMoneyDataHolder>().apply {

            // Build list for a potential partially successful error
            getDataHolderMessagePartialFailed(responseState)?.let {
                // Kept first so the partial-load notice sits above everything else on the screen.
                this += it
            }
            // Build list for No accounts, external or not available
            getDataHoldersForNoAccounts(
                internalAccounts = internalAccounts,
                externalAccounts = externalAccounts,
                responseState = responseState,
                externalAccountDisplayType = externalAccountDisplayType
            )?.let {
                this += it
            }

            // Build list for header and accounts
            getDataHoldersForHeadersAndAccounts(
                internalAccts = internalAccounts,
                externalAccts = externalAccounts,
                externalAccountDisplayType = externalAccountDisplayType,
                canAddPayees = canAddPayees
            )?.let {
                // Skipped when getDataHoldersForHeadersAndAccounts returned null because it had no
                // rows.
                this += it
            }
        } // end build mutableList
    }

    /**
     * This gets the no accounts alert.
     *
     * It builds an alert that shows if no accounts exist, based on the screen being displayed.
     */
    private fun getNoAccountsAlert(
        externalAccountDisplayType: ExternalAccountPageDisplayType
    ): MoveMoneyDataHolder = when (externalAccountDisplayType) {
        // Shares its title and message strings with the TRANSFER_FROM alert in
        // getDataHoldersForNoAccounts.
        ExternalAccountPageDisplayType.TRANSFER_TO_ELIGIBLE -> {
            MoveMoneyDataHolderAlert(
                alertTitleID = MoveMoneyResources.string.no_valid_external_recipients_alert_title,
                alertMessageID = MoveMoneyResources.string.no_valid_external_recipients_alert_message,
                alertType = FTDSAlertView.Type.WARNING
            )
        }

        ExternalAccountPageDisplayType.PAYMENT_TO -> {
            MoveMoneyDataHolderAlert(
                alertTitleID = MoveMoneyResources.string.no_valid_payees_alert_title,
                alertMessageID = MoveMoneyResources.string.no_valid_payees_alert_message,
                alertType = FTDSAlertView.Type.WARNING
            )
        }

        ExternalAccountPageDisplayType.PAYMENT_FROM -> {
            MoveMoneyDataHolderAlert(
                alertTitleID = MoveMoneyResources.string.no_valid_payment_sources_alert_title,
                alertMessageID = MoveMoneyResources.string.no_valid_payment_sources_alert_message,
                alertType = FTDSAlertView.Type.WARNING
            )
        }

        // All other pages use the default no accounts holder
        else -> {
            // TRANSFER_FROM and TRANSFER_TO_INELIGIBLE land here and get a plain no-accounts row
            // instead of a warning alert.
            MoveMoneyDataHolderNoAccounts(MoveMoneyResources.string.account_fetch_no_accounts)
        }
    }

    /**
     * Used only for PAYMENT_FROM, and adds nothing when the list is empty. When the
     * automatic-payment flag is on and destinationHasInvoiceEnabled is true, it shows the header
     * with a maintenance warning and leaves out the external accounts. Otherwise it shows the
     * header followed by one row per account.
     */
    private fun setDataForExternalAccounts(
        externalAccounts: List<TransferAccount>,
        dataHolders: MutableList<MoveMoneyDataHolder>
    ) {
        val hasExternalAccounts = externalAccounts.isNotEmpty()
        if (hasExternalAccounts) {
            // A new AutomaticPaymentFeatureFlagUtil is created on each call, so the flag is read
            // again every time this list is built.
            if (
                AutomaticPaymentFeatureFlagUtil().isEnabled() && destinationHasInvoiceEnabled
            ) {
                dataHolders.add(
                    MoveMoneyDataHolderHeader(
                        headerStringID = MoveMoneyResources.string.accounts_external_header
                    )
                )

                dataHolders.add(
                    MoveMoneyDataHolderWarning(
                        message = StringResource(
                            MoveMoneyResources.string.feature_flag_error_auto_payment_maintenance_subtitle
                        )
                    )
                )
            } else {
                dataHolders.add(
                    MoveMoneyDataHolderHeader(
                        headerStringID = MoveMoneyResources.string.accounts_external_header
                    )
                )

                dataHolders.addAll(
                    externalAccounts.map { MoveMoneyDataHolderAccount(account = it, false) }
                )
            }
        }
    }

    /**
     * Shared by the transfer-source and payment-source entry points. The display type picks how
     * accounts are filtered and which sections follow. It accepts only non-null lists, so the null
     * external case seen on the destination path cannot reach it.
     */
    private fun getSourceAccountDataHolders(
        internalAccts: List<TransferAccount>,
        externalAccts: List<TransferAccount>,
        responseState: NetworkResponseState,
        externalAccountDisplayType: ExternalAccountPageDisplayType
    ): List<MoveMoneyDataHolder> {
        val dataHolders = mutableListOf<MoveMoneyDataHolder>()

        when (responseState) {
            NetworkResponseState.LOADING ->
                dataHolders.add(
                    MoveMoneyDataHolderLoading(
                        MoveMoneyResources.string.cd_loading_accounts,
                        MoveMoneyResources.string.cd_finish_loading_accounts
                    )
                )
            NetworkResponseState.FAILED ->
                dataHolders.add(
                    MoveMoneyDataHolderFullFail(
                        MoveMoneyResources.string.account_fetch_full_fail
                    )
                )
            NetworkResponseState.SUCCEEDED_PARTIALLY,
            NetworkResponseState.SUCCEEDED_FULLY -> {
                // The payment screens keep every internal account, while the transfer screens keep
                // only those marked transferSource. The final sortedBy applies to whichever branch
                // ran, and because it is stable, accounts with equal displaySortOrder keep their
                // incoming order.
                val internalList =
                    if (externalAccountDisplayType ==
                        ExternalAccountPageDisplayType.PAYMENT_FROM ||
                        externalAccountDisplayType ==
                        ExternalAccountPageDisplayType.PAYMENT_TO
                    ) {
                        internalAccts
                    } else {
                        internalAccts.filter { it.transferSource }
                    }.sortedBy { it.displaySortOrder }

                // External accounts must always pass TransferAccounts.isExternalTransferEligible. The transfer screens additionally
                // require transferSource.
                val externalList =
                    if (externalAccountDisplayType ==
                        ExternalAccountPageDisplayType.PAYMENT_FROM ||
                        externalAccountDisplayType ==
                        ExternalAccountPageDisplayType.PAYMENT_TO
                    ) {
                        externalAccts
                            .filter { TransferAccounts.isExternalTransferEligible(it) }
                    } else {
                        // For example, an external account with transferSource true that fails
                        // isExternalTransferEligible is dropped here, just as it would be on
                        // PAYMENT_FROM.
                        externalAccts
                            .filter { TransferAccounts.isExternalTransferEligible(it) && it.transferSource }
                    }.sortedBy { it.displaySortOrder }

                // The last argument is positional, which Kotlin allows here because every earlier
                // argument is in its declared position.
                dataHolders.addAll(
                    getAccountDataHoldersForSucceeded(
                        internalAccounts = internalList,
                        externalAccounts = externalList,
                        responseState = responseState,
                        externalAccountDisplayType
                    )
                )
            }
        }

        return dataHolders
    }

    /**
     * This function returns source account data holders for transfers.
     */
    fun getSourceAccountDataHolders(
        responseState: NetworkResponseState,
        allAccounts: List<TransferAccount>
    ): List<MoveMoneyDataHolder> {
        // Both sublists keep the full set of accounts with no recipient filtering. Eligibility and
        // transferSource filtering happen later in the private overload under TRANSFER_FROM.
        val internalAccounts = allAccounts.filter { it.accountInternal }.sortedBy { it.displaySortOrder }
        val externalAccounts = allAccounts.filterNot { it.accountInternal }.sortedBy { it.displaySortOrder }
        return getSourceAccountDataHolders(
            internalAccts = internalAccounts,
            externalAccts = externalAccounts,
            responseState = responseState,
            externalAccountDisplayType = ExternalAccountPageDisplayType.TRANSFER_FROM
        )
    }

    /**
     * This function returns list of data/UI Components to render the destination account on Move Money transfer page
     */
    fun getDestinationDataHolders(
        selectedSourceAccount: TransferAccount?,
        responseState: NetworkResponseState,
        allAccounts: List<TransferAccount>
    ): List<MoveMoneyDataHolder> {
        // The selected source's recipients define the candidates. Without a selection, the
        // fallback at the end of the method is used instead.
        if (selectedSourceAccount != null) {
            // Only accounts in allAccounts whose id appears among the recipients are kept. A
            // recipient id with no matching account is simply absent, and every account sharing a
            // matched id is kept.
            val recipientIds = selectedSourceAccount.recipients.map { it.id }
            val internalAccounts = allAccounts
                .filter { recipientIds.contains(it.id) && it.accountInternal }
                .sortedBy { it.displaySortOrder }
            // An external source gets a null external list, which hides the external section and
            // counts as no external accounts in getDataHoldersForNoAccounts.
            val externalAccounts = if (selectedSourceAccount.accountInternal) {
                allAccounts
                    .filter { recipientIds.contains(it.id) && !it.accountInternal }
                    .sortedBy { it.displaySortOrder }
            } else {
                null
            }
            // externalTransferEligible on the source decides whether the external section and its
            // TRANSFER_TO_ELIGIBLE alert can appear at all.
            return getDestinationAccountDataHolders(
                internalAccts = internalAccounts,
                externalAccts = externalAccounts,
                responseState = responseState,
                if (selectedSourceAccount.externalTransferEligible) {
                    ExternalAccountPageDisplayType.TRANSFER_TO_ELIGIBLE
                } else {
                    ExternalAccountPageDisplayType.TRANSFER_TO_INELIGIBLE
                }
            )
        }
        // With no source, SUCCEEDED_FULLY yields only the default no-accounts row.
        // SUCCEEDED_PARTIALLY yields only the partial-fail row, because no alert branch matches
        // and both sections are empty.
        return getDestinationAccountDataHolders(
            internalAccts = emptyList(),
            externalAccts = emptyList(),
            responseState = responseState,
            ExternalAccountPageDisplayType.TRANSFER_TO_INELIGIBLE
        )
    }

    /**
     * Unlike the source builder, it applies no transferSource or eligibility filter. The lists are
     * shown exactly as the caller selected them.
     */
    private fun getDestinationAccountDataHolders(
        internalAccts: List<TransferAccount>,
        externalAccts: List<TransferAccount>?,
        responseState: NetworkResponseState,
        externalAccountDisplayType: ExternalAccountPageDisplayType
    ): List<MoveMoneyDataHolder> {
        val dataHolders = mutableListOf<MoveMoneyDataHolder>()

        when (responseState) {
            NetworkResponseState.LOADING ->
                dataHolders.add(
                    MoveMoneyDataHolderLoading(
                        MoveMoneyResources.string.cd_loading_accounts,
                        MoveMoneyResources.string.cd_finish_loading_accounts
                    )
                )
            NetworkResponseState.FAILED ->
                dataHolders.add(
                    MoveMoneyDataHolderFullFail(
                        MoveMoneyResources.string.account_fetch_full_fail
                    )
                )

            NetworkResponseState.SUCCEEDED_PARTIALLY,
            NetworkResponseState.SUCCEEDED_FULLY ->
                dataHolders.addAll(
                    getAccountDataHoldersForSucceeded(
                        internalAccounts = internalAccts,
                        externalAccounts = externalAccts,
                        responseState = responseState,
                        externalAccountDisplayType = externalAccountDisplayType
                    )
                )
        }

        return dataHolders
    }

    /**
     * This function returns destination account data holders for bill payment.
     */
    fun getDestinationDataHoldersForPayments(
        responseState: NetworkResponseState,
        allAccounts: List<TransferAccount>
    ): List<MoveMoneyDataHolder> {
        // Holds the non-internal accounts, which become the payee candidates below.
        val allSources =
            allAccounts.filterNot { it.accountInternal }
                .sortedBy { it.displaySortOrder }
        val internalAccounts = allAccounts
            .filter { it.accountInternal }
            .sortedBy { it.displaySortOrder }

        val dataHolders = mutableListOf<MoveMoneyDataHolder>()

        when (responseState) {
            NetworkResponseState.LOADING ->
                dataHolders.add(
                    MoveMoneyDataHolderLoading(
                        MoveMoneyResources.string.cd_loading_accounts,
                        MoveMoneyResources.string.cd_finish_loading_accounts
                    )
                )
            NetworkResponseState.FAILED ->
                dataHolders.add(
                    MoveMoneyDataHolderFullFail(
                        MoveMoneyResources.string.account_fetch_full_fail
                    )
                )

            NetworkResponseState.SUCCEEDED_PARTIALLY,
            NetworkResponseState.SUCCEEDED_FULLY -> {
                // Computed before the paymentTarget filter, so a checking account that is not
                // itself a payment target still allows adding payees. The result is passed as
                // canAddPayees.
                val isPaymentAccountNumRestricted = internalAccounts.any { TransferAccounts.isChecking(it) }
                // only payment target eligible accounts are listed
                val internalList = internalAccounts
                            .filter { it.paymentTarget }
                            .sortedBy { it.displaySortOrder }
                // Payees are the external accounts marked paymentTarget. Their order again follows
                // displaySortOrder.
                val externalList =
                    allSources
                        .filter { it.paymentTarget }
                        .sortedBy { it.displaySortOrder }

                // PAYMENT_TO sends the external list through the bill-pay payee section rather
                // than the external-transfer section.
                dataHolders.addAll(
                    getAccountDataHoldersForSucceeded(
                        internalAccounts = internalList,
                        externalAccounts = externalList,
                        responseState = responseState,
                        externalAccountDisplayType = ExternalAccountPageDisplayType.PAYMENT_TO,
                        canAddPayees = isPaymentAccountNumRestricted
                    )
                )
            }
        }

        return dataHolders
    }

    /**
     * This function returns source account data holders for bill payment.
     */
    fun getSourceAccountDataHoldersForPayments(
        selectedDestinationAccount: TransferAccount,
        responseState: NetworkResponseState,
        allAccounts: List<TransferAccount>
    ): List<MoveMoneyDataHolder> {
        // The selected destination's sources define the candidates. Accounts are matched by id
        // against allAccounts, as on the transfer destination path.
        val sourceIds = selectedDestinationAccount.sources.map { it.id }
        val internalAccounts = allAccounts
            .filter { it.accountInternal && sourceIds.contains(it.id) }
            .sortedBy { it.displaySortOrder }
        val externalAccounts = allAccounts
            .filter { !it.accountInternal && sourceIds.contains(it.id) }
            .sortedBy { it.displaySortOrder }
        // Under PAYMENT_FROM, internal sources are kept without the transferSource check, and
        // external sources must still pass isExternalTransferEligible.
        return getSourceAccountDataHolders(
            internalAccts = internalAccounts,
            externalAccts = externalAccounts,
            responseState = responseState,
            externalAccountDisplayType = ExternalAccountPageDisplayType.PAYMENT_FROM
        )
    }

    /**
     * Names the screen being built. It controls source filtering, which external section is shown,
     * and which no-accounts alert is chosen.
     */
    enum class ExternalAccountPageDisplayType {
        /**
         * Payment destination screen, where external accounts appear as bill-pay payees.
         */
        PAYMENT_TO,
        TRANSFER_FROM,
        PAYMENT_FROM,
        TRANSFER_TO_ELIGIBLE,
        /**
         * Destination screen for a source that is not eligible for external transfer, or when no
         * source is selected. It never shows an external section.
         */
        TRANSFER_TO_INELIGIBLE
    }
}
