/*
 * Declares writes for the state that AccountProvider reads. The three setters take nullable
 * values, while updateActors takes an ActorResponseState and returns a non-null AccountsResponse.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay.generic

import com.brarario.core.contract.movemoney.models.TransferAccount
import com.brarario.feature.movemoney.viewmodel.transfer.data.AccountsResponse

import movemoney.state.ActorResponseState

interface AccountTransformer {
    fun setAccountsResponse(response: AccountsResponse?)
    fun setDestinationAccount(account: TransferAccount?)
    fun setSourceAccount(account: TransferAccount?)
    fun updateActors(actorResponseState: ActorResponseState): AccountsResponse
}
