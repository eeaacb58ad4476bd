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
    private var _accountType: ExternalAccountType? = null
    private var _bankName: String? = null
    private var _brokerage: Brokerage? = null
    override var creditAccountNumber: String? = null
    private var _creditRoutingNumber: String? = null
    override var routingNumber: String? = null
    private var _trialDepositVerification: Boolean = false

    private var _realTimeVerification: Boolean = false

    private var accountId: String? = null
    private var accountStatus: AccountVerificationStatus =
        AccountVerificationStatus.ACCOUNT_APPROVED

    override val bankName: String?
        get() = _bankName

    override val creditRoutingNumber: String?
        get() = _creditRoutingNumber

    override val realTimeVerification: Boolean
        get() = _realTimeVerification

    override val trialDepositVerification: Boolean
        get() = _trialDepositVerification

    /**
     * Reset all Add ExternalAccount properties to default values
     */
    open fun resetData() {
        // accountType is not cleared here, so a reset keeps the chosen type.
        accountId = null
        _bankName = null
        accountNickname = null
        accountNumber = null
        routingNumber = null
        _creditRoutingNumber = null
        _brokerage = null
        creditAccountNumber = null
        _trialDepositVerification = false
        _realTimeVerification = false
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
        _bankName = bankInfo.bankName
        accountNickname = bankInfo.accountNickname
        accountNumber = bankInfo.accountNumber
        routingNumber = bankInfo.routingNumber
        _trialDepositVerification = trialDepositVerification
        _realTimeVerification = realTimeVerification
    }

    /**
     * Select the account type, clearing any previously entered data
     */
    override var accountType: ExternalAccountType?
        get() = _accountType
        set(type) {
            resetData()
            _accountType = type
        }

    /**
     * Select a brokerage, clearing any previously entered data and
     * taking over its name and routing numbers
     */
    override var brokerage: Brokerage?
        get() = _brokerage
        set(brokerage) {
            // The reset must come first, or it would wipe the brokerage values set below; the
            // chosen accountType survives it.
            resetData()
            _brokerage = brokerage
            _bankName = brokerage?.name
            routingNumber = brokerage?.routingNumber
            _creditRoutingNumber = brokerage?.creditRoutingNumber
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
