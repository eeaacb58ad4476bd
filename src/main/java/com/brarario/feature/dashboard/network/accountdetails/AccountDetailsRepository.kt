/*
 * Declares the suspending calls the dashboard makes for account details, transaction pages,
 * sign-on tokens, nicknames, routing details and advisors. Every call except the token call wraps
 * its result in NetworkResult.
 */
package com.brarario.feature.dashboard.network.accountdetails

import com.brarario.core.contract.accounts.models.Transaction
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.dashboard.network.model.AccountDetails
import com.brarario.feature.dashboard.network.model.Advisor
import com.brarario.feature.dashboard.network.model.NicknameBody
import com.brarario.feature.dashboard.network.model.NicknameResponse
import com.brarario.feature.dashboard.network.model.SSOAuthorizationData
import com.brarario.feature.dashboard.ui.routingdetails.model.AccountRoutingDataHolder

internal interface AccountDetailsRepository {
    suspend fun getAccountDetails(accountId: String): NetworkResult<AccountDetails>
    suspend fun getMoreTransactions(accountId: String, page: Int): NetworkResult<List<Transaction>>
    /**
     * Returns a nullable value rather than a NetworkResult, so callers must handle a missing
     * result themselves.
     */
    suspend fun getSSOToken(parameters: MutableMap<String, String>): SSOAuthorizationData?
    suspend fun setAccountNickname(nickname: NicknameBody): NetworkResult<NicknameResponse>
    suspend fun getRoutingDetails(accountId: String, lastFour: String): NetworkResult<AccountRoutingDataHolder>
    suspend fun getAdvisoryDetails(): NetworkResult<List<Advisor>>
}
