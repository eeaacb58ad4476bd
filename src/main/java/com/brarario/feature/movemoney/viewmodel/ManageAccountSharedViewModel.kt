/*
 * Holds the user's external transfer, payment and invoiced payment account lists plus the current
 * selection, exposed through ManageExternalAccountDataProvider. setAccountLists replaces all three
 * lists from one ExternalUserAccountsResponse, and reset empties them and clears both selection
 * fields.
 */
package com.brarario.feature.movemoney.viewmodel

import androidx.lifecycle.ViewModel

import com.brarario.feature.movemoney.model.externalaccounts.ExternalAccount
import com.brarario.feature.movemoney.model.externalaccounts.PaymentAccount
import com.brarario.feature.movemoney.model.network.response.ExternalUserAccountsResponse
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.manageExternalAccount.ManageExternalAccountDataProvider

open class ManageAccountSharedViewModel : ViewModel(), ManageExternalAccountDataProvider {
    override var selectedTransferAccount: ExternalAccount? = null
    private var _transferAccounts: List<ExternalAccount> = listOf()
    private var _paymentAccounts: List<PaymentAccount> = listOf()
    private var _invoicedPaymentAccounts: List<PaymentAccount> = listOf()
    /**
     * Built fresh on each read from the transfer list only; accounts without a nickname are
     * skipped and duplicates are kept, so two accounts named A plus one unnamed account give [A,
     * A].
     */
    override val currentAccountNicknames: List<String>
        get() {
        val res = mutableListOf<String>()
        for (account in transferAccounts) {
            account.accountNickName?.let { res.add(it) }
        }
        return res
    }

    override var selectedAccountId: String? = null

    override val invoicedPaymentAccounts: List<PaymentAccount>
        get() {
        return _invoicedPaymentAccounts
    }

    override val paymentAccounts: List<PaymentAccount>
        get() {
        return _paymentAccounts
    }

    override val transferAccounts: List<ExternalAccount>
        get() {
        return _transferAccounts
    }

    override fun reset() {
        _transferAccounts = listOf()
        _paymentAccounts = listOf()
        _invoicedPaymentAccounts = listOf()
        selectedAccountId = null
        selectedTransferAccount = null
    }

    /**
     * Leaves selectedAccountId and selectedTransferAccount untouched, so a selection can refer to
     * an account missing from the new lists.
     */
    override fun setAccountLists(response: ExternalUserAccountsResponse) {
        _transferAccounts = response.transferAccounts
        _paymentAccounts = response.paymentAccounts
        _invoicedPaymentAccounts = response.invoicedPaymentAccounts
    }

}
