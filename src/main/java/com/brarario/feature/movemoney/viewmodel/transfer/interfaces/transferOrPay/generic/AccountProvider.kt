package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.generic

import com.brarario.core.contract.movemoney.models.TransferAccount
import com.brarario.feature.movemoney.viewmodel.transfer.data.AccountsResponse

/**
 * A contract for providing accounts state: the accounts response and the selected
 * source and destination accounts.
 */
interface AccountProvider {
    /**
     * All three may be null; readers must handle an absent response or selection.
     */
    val accountsResponse: AccountsResponse?
    val destinationAccount: TransferAccount?
    val sourceAccount: TransferAccount?
}
