package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.manageExternalAccount

import com.brarario.feature.movemoney.enums.ExternalAccountType
import com.brarario.feature.movemoney.model.externalaccounts.Brokerage

/**
 * Interface for handling common external account properties.
 * Provides methods to manage and define attributes related to external accounts,
 * such as account nicknames, account numbers, and brokerage information.
 */
interface ExternalAccountInterface {
    // Account nickname for the external account
    var accountNickname: String?
    // Account number of the external account
    var accountNumber: String?
    // The type of external account
    var accountType: ExternalAccountType?
    // Brokerage information associated with the account
    var brokerage: Brokerage?
    // Credit account number of the external account
    var creditAccountNumber: String?
    // Routing number for the external bank account
    var routingNumber: String?
    // Method to set brokerage details including account nickname, brokerage number, and checking number
    fun setBrokerageDetails(
        accountNickname: String?,
        brokerageNumber: String?,
        checkingNumber: String?
    )
}
