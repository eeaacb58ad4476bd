package com.brarario.feature.movemoney.viewmodel

import androidx.lifecycle.ViewModel

import com.brarario.feature.movemoney.model.externalaccounts.ExternalAccount
import com.brarario.feature.movemoney.model.externalaccounts.PaymentAccount
import com.brarario.feature.movemoney.model.network.response.ExternalUserAccountsResponse
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.manageExternalAccount.ManageExternalAccountDataProvider

open class ManageAccountSharedViewModel : ViewModel(), ManageExternalAccountDataProvider {
    private var selectedTransferAccount: ExternalAccount? = null
    private var transferAccounts: List<ExternalAccount> = listOf()
    private var paymentAccounts: List<PaymentAccount> = listOf()
    private var invoicedPaymentAccounts: List<PaymentAccount> = listOf()
    /**
     * Only transfer accounts contribute, and a null nickname is skipped, so the list can be
     * shorter than transferAccounts. Each call builds a new list.
     */
    override fun getCurrentAccountNicknames(): List<String> {
        val res = mutableListOf<String>()
        for (account in transferAccounts) {
            account.accountNickName?.let { res.add(it) }
        }
        return res
    }

    /**
     * Stored apart from selectedTransferAccount; setting one never updates the other.
     */
    private var selectedAccountId: String? = null

    override fun getInvoicedPaymentAccounts(): List<PaymentAccount> {
        return invoicedPaymentAccounts
    }

    override fun getPaymentAccounts(): List<PaymentAccount> {
        return paymentAccounts
    }

    override fun getSelectedAccountId(): String? {
        return selectedAccountId
    }

    override fun getSelectedTransferAccount(): ExternalAccount? {
        return selectedTransferAccount
    }

    override fun getTransferAccounts(): List<ExternalAccount> {
        return transferAccounts
    }

    override fun reset() {
        transferAccounts = listOf()
        paymentAccounts = listOf()
        invoicedPaymentAccounts = listOf()
        selectedAccountId = null
        selectedTransferAccount = null
    }

    /**
     * Replaces all three lists but leaves the selected id and account unchanged; only reset clears
     * them.
     */
    override fun setAccountLists(response: ExternalUserAccountsResponse) {
        transferAccounts = response.transferAccounts
        paymentAccounts = response.paymentAccounts
        invoicedPaymentAccounts = response.invoicedPaymentAccounts
    }

    override fun setSelectedAccountId(accountId: String?) {
        selectedAccountId = accountId
    }

    override fun setSelectedTransferAccount(account: ExternalAccount) {
        selectedTransferAccount = account
    }

}
