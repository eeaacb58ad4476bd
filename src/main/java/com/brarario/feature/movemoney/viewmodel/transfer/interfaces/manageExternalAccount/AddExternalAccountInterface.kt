package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.manageExternalAccount

/**
 * Interface for adding an external account, extends the basic external account interface
 * Defines methods for entering account details, including options for trial deposits and instant verification
 */
interface AddExternalAccountInterface : ExternalAccountInterface {
    // Flag indicating whether trial deposit verification is enabled
     val trialDepositVerification: Boolean
    // Flag indicating whether real-time verification is enabled
     val realTimeVerification: Boolean

    /**
     * Method to set the account details, including bank information
     * and verification methods
     * @param: bankInfo Details about the bank (bank name, account nickname, account number, routing number)
     */
    fun setAccountDetails(
        bankInfo: BankInfo,
        trialDepositVerification: Boolean = false,
        realTimeVerification: Boolean = false
    )
}
