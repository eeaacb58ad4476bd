package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.manageExternalAccount

import com.brarario.feature.movemoney.model.externalaccounts.ExternalAccount
import com.brarario.feature.movemoney.model.externalaccounts.PaymentAccount
import com.brarario.feature.movemoney.model.network.response.ExternalUserAccountsResponse

/**
 * Interface that defines the public data holding properties for ManageExternalAccount classes.
 * Provides access to external accounts, transfer accounts, and account-related details such as nicknames and selected account information.
 */
interface ManageExternalAccountDataProvider {
    // ID of the currently selected account
    var selectedAccountId: String?
    // The currently selected external account
    var selectedTransferAccount: ExternalAccount?
    // A list of all existing account nicknames
    val currentAccountNicknames: List<String>
    // A list of all transfer-eligible accounts
    val transferAccounts: List<ExternalAccount>
    // A list of payment-eligible accounts
    val paymentAccounts: List<PaymentAccount>
    // A list of invoiced payment-eligible accounts
    val invoicedPaymentAccounts: List<PaymentAccount>

    /**
     * Resets the state of the implemented class.
     */
    fun reset()
    /**
     * Sets the account lists based on the response from the API.
     * @param: externalUserAccountsResponse The response data containing account details.
     */
    fun setAccountLists(externalUserAccountsResponse: ExternalUserAccountsResponse)
}
