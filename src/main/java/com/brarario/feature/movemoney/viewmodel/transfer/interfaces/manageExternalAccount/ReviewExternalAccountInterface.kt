package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.manageExternalAccount

/**
 * Interface for reviewing the bank details of an external account.
 * Provides properties to get the bank name and credit routing number.
 * Extends the external account interface
 */
interface ReviewExternalAccountInterface : ExternalAccountInterface {
    /**
     * Read-only here, unlike the var properties inherited from ExternalAccountInterface.
     */
    val bankName: String?
    val creditRoutingNumber: String?
}
