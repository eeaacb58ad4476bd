/*
 * Chooses the disclaimer title and body shown for a transfer from the source and destination
 * accounts, and only reads from the coordinator. prepare() sorts the destination into prepaid,
 * loan-like, internal credit card or anything else, and delegates the loan-like case to
 * loanDisclaimer. Within a branch, whether the source is internal picks the body text. Both
 * LiveData stay empty until prepare() runs.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.amount

import com.brarario.core.contract.movemoney.models.TransferAccounts
import movemoney.state.AccountTypeGroups
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brarario.core.contract.movemoney.models.TransferAccount
import com.brarario.feature.movemoney.MoveMoneyResources
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.InternalDisclaimerDataProvider
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.InternalDisclaimerUIStateCoordinator
/**
 * AMOUNT ACTIVITY ONLY
 */
internal class InternalDisclaimerViewModel(stateCoordinator: InternalDisclaimerUIStateCoordinator) :
    ViewModel() {
    private val dataProvider: InternalDisclaimerDataProvider = stateCoordinator
    private val _disclaimerTitle: MutableLiveData<StringResource> = MutableLiveData()
    val disclaimerTitle: LiveData<StringResource> = _disclaimerTitle
    private val _disclaimerBody: MutableLiveData<StringResource> = MutableLiveData()
    val disclaimerBody: LiveData<StringResource> = _disclaimerBody

    /**
     * Reached only from prepare(), after the destination has been found to be a loan, mortgage or
     * equity line, so the else title here covers the equity-line case.
     */
    private fun loanDisclaimer(
        destination: TransferAccount,
        sourceIsInternal: Boolean
    ) {
        // Branches are tried in order. The TransferAccounts.isInstallmentLoan check with an internal source must stay above the
        // plain TransferAccounts.isInstallmentLoan check, or that title would never be reached. Anything matching neither TransferAccounts.isInstallmentLoan
        // nor TransferAccounts.isMortgage gets the equity line title.
        when {
            (TransferAccounts.isInstallmentLoan(destination) && sourceIsInternal) -> {
                _disclaimerTitle.value = StringResource(MoveMoneyResources.string.title_loan_payment)
            }
            (TransferAccounts.isInstallmentLoan(destination)) -> {
                _disclaimerTitle.value = StringResource(MoveMoneyResources.string.title_installment_loan_payment)
            }
            (TransferAccounts.isMortgage(destination)) -> {
                _disclaimerTitle.value = StringResource(MoveMoneyResources.string.title_mortgage_payment)
            }
            else -> {
                _disclaimerTitle.value = StringResource(MoveMoneyResources.string.title_equity_line_payment)
            }
        }
        // The body depends only on the source. An external source reuses the same
        // external-to-credit text that the credit-card branch shows.
        _disclaimerBody.value =
            if (sourceIsInternal) {
                StringResource(MoveMoneyResources.string.body_internal_to_lending_disclaimer)
            } else {
                StringResource(MoveMoneyResources.string.body_external_to_credit_disclaimer)
            }
    }

    fun prepare() {
        // A missing source account, or a null accountInternal, counts as external.
        val sourceIsInternal = dataProvider.sourceAccount?.accountInternal == true
        val destination: TransferAccount? = dataProvider.destinationAccount

        when {
            // Branch order matters: a prepaid destination gets the internal-transfer texts even if
            // a later check would also match it. A null destination skips every branch down to
            // else.
            destination != null && destination.accountType in AccountTypeGroups.prepaidAccountTypes -> {
                _disclaimerTitle.value = StringResource(MoveMoneyResources.string.title_internal_transfers)
                _disclaimerBody.value = StringResource(MoveMoneyResources.string.body_internal_to_prepaid_disclaimer)
            }
            (destination != null && (TransferAccounts.isLoanOrMortgage(destination) || TransferAccounts.isEquityLine(destination)))  -> {
                loanDisclaimer(destination, sourceIsInternal)
            }
            destination != null && TransferAccounts.isInternalCreditCard(destination) -> {
                _disclaimerTitle.value = StringResource(MoveMoneyResources.string.title_credit_card_payment)
                _disclaimerBody.value =
                    if (sourceIsInternal) {
                        // Reads destinationAccount from the provider again rather than using the
                        // local destination. A null invoiceEnabled counts as false. Example:
                        // internal source with invoiceEnabled true gives the invoiced-payments
                        // body.
                        if (dataProvider.destinationAccount?.invoiceEnabled == true) {
                            StringResource(MoveMoneyResources.string.body_internal_to_credit_disclaimer_invoiced_payments)
                        } else {
                            StringResource(MoveMoneyResources.string.body_internal_to_credit_disclaimer)
                        }
                    } else {
                        StringResource(MoveMoneyResources.string.body_external_to_credit_disclaimer)
                    }
            }
            else -> {
                // Also the result for a null destination: the generic internal-transfer title and
                // body.
                _disclaimerTitle.value = StringResource(MoveMoneyResources.string.title_internal_transfers)
                _disclaimerBody.value = StringResource(MoveMoneyResources.string.body_internal_transfer_disclaimer)
            }
        }
    }
}
