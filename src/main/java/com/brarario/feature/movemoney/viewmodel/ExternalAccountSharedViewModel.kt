package com.brarario.feature.movemoney.viewmodel

import androidx.lifecycle.ViewModel

import com.brarario.feature.movemoney.enums.AccountVerificationStatus
import com.brarario.feature.movemoney.enums.ExternalAccountType
import com.brarario.feature.movemoney.model.externalaccounts.Brokerage
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.manageExternalAccount.AddExternalAccountInterface
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.manageExternalAccount.BankInfo
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.manageExternalAccount.ExternalAccountInterface
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.manageExternalAccount.ReviewExternalAccountInterface

/**
 * Transfer ExternalAccounts shared ViewModel
 */
open class ExternalAccountSharedViewModel : ViewModel(),
    ExternalAccountInterface,
    AddExternalAccountInterface,
    ReviewExternalAccountInterface {
    override var accountNickname: String? = null
    override var accountNumber: String? = null
    /**
     * Kept private behind getters so these change only through the set* methods below.
     */
    private var accountType: ExternalAccountType? = null
    private var bankName: String? = null
    private var brokerage: Brokerage? = null
    override var creditAccountNumber: String? = null
    private var creditRoutingNumber: String? = null
    override var routingNumber: String? = null
    private var trialDepositVerification: Boolean = false

    private var realTimeVerification: Boolean = false

    private var accountId: String? = null
    private var accountStatus: AccountVerificationStatus =
        AccountVerificationStatus.ACCOUNT_APPROVED

    override fun getAccountType(): ExternalAccountType? {
        return accountType
    }

    override fun getBankName(): String? {
        return bankName
    }

    override fun getBrokerage(): Brokerage? {
        return brokerage
    }

    override fun getCreditRoutingNumber(): String? {
        return creditRoutingNumber
    }

    override fun getRealTimeVerification(): Boolean {
        return realTimeVerification
    }

    override fun getTrialDepositVerification(): Boolean {
        return trialDepositVerification
    }

    /**
     * Reset all Add ExternalAccount properties to default values
     */
    open fun resetData() {
        // accountType is not cleared here, so a reset keeps the chosen type.
        accountId = null
        bankName = null
        accountNickname = null
        accountNumber = null
        routingNumber = null
        creditRoutingNumber = null
        brokerage = null
        creditAccountNumber = null
        trialDepositVerification = false
        realTimeVerification = false
        accountStatus = AccountVerificationStatus.ACCOUNT_APPROVED
    }

    /**
     * Set user entered external account details
     *
     * @param bankInfo User entered bank information
     * @param trialDepositVerification If user selected trial deposit verification
     * @param realTimeVerification If user selected real time verification
     */
    override fun setAccountDetails(
        bankInfo: BankInfo,
        trialDepositVerification: Boolean,
        realTimeVerification: Boolean
    ) {
        // Brokerage, credit routing number and credit account number are left as they were.
        bankName = bankInfo.bankName
        accountNickname = bankInfo.accountNickname
        accountNumber = bankInfo.accountNumber
        routingNumber = bankInfo.routingNumber
        this.trialDepositVerification = trialDepositVerification
        this.realTimeVerification = realTimeVerification
    }

    /**
     * Select the account type, clearing any previously entered data
     */
    override fun setAccountType(type: ExternalAccountType) {
        resetData()
        accountType = type
    }

    /**
     * Select a brokerage, clearing any previously entered data and
     * taking over its name and routing numbers
     */
    override fun setBrokerage(brokerage: Brokerage) {
        // The reset must come first, or it would wipe the brokerage values set below; the chosen
        // accountType survives it.
        resetData()
        this.brokerage = brokerage
        bankName = brokerage.name
        routingNumber = brokerage.routingNumber
        creditRoutingNumber = brokerage.creditRoutingNumber
    }

    /**
     * Set user entered brokerage details
     *
     * @param accountNickname Account nick name
     * @param brokerageNumber Brokerage account Number
     * @param checkingNumber Checking account number
     */
    override fun setBrokerageDetails(
        accountNickname: String?,
        brokerageNumber: String?,
        checkingNumber: String?
    ) {
        // A null or empty nickname falls back to bankName, which setBrokerage set to the brokerage
        // name; e.g. nickname "" with brokerage name "X" gives "X". Without a prior setBrokerage
        // the result can be null.
        this.accountNickname =
            if (accountNickname.isNullOrEmpty()) bankName else accountNickname
        // The checking number is stored as accountNumber and the brokerage number as
        // creditAccountNumber.
        this.accountNumber = checkingNumber
        this.creditAccountNumber = brokerageNumber
    }
}
