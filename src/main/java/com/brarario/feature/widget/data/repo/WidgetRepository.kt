package com.brarario.feature.widget.data.repo

import com.brarario.core.authnetwork.util.AuthNetworkUtils
import com.brarario.core.contract.accounts.models.Account
import com.brarario.core.contract.auth.model.InitiateAuthResponse
import com.brarario.core.contract.auth.model.TokenExchangeResponse
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.extensions.submitRequest
import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.featureflags.FFLDProvider
import com.brarario.feature.widget.data.mapper.AccountMapper
import com.brarario.feature.widget.data.mapper.TokenMapper
import com.brarario.feature.widget.data.model.WidgetBFFAccount
import com.brarario.feature.widget.data.model.WidgetEligibleAccount
import com.brarario.feature.widget.data.request.WidgetAccountsWithBalancesRequest
import com.brarario.feature.widget.data.request.WidgetEligibleAccountsRequest
import com.brarario.feature.widget.utils.requiresRefresh
import com.brarario.feature.widget.utils.toIdList
import com.brarario.feature.widget.utils.toIdSet
import app.persistence.dao.AccountDao
import app.persistence.dao.AuthTokenDao
import app.model.AuthTokenSetEntity
import auth.requests.AuthorizeRequest
import auth.requests.CodeTokenRequest
import auth.requests.RefreshTokenRequest
import auth.requests.RevokeRefreshTokenRequest
import com.brarario.core.authnetwork.auth2.util.RandomTokenFactory
import java.util.concurrent.TimeUnit

/**
 * Manages widget enrollment: a token set stored under the name "widget" plus the accounts marked
 * as selected for the widget.
 */
class WidgetRepository(
    private val accountDao: AccountDao,
    private val authTokenSetDao: AuthTokenDao,
    private val accountMapper: AccountMapper,
    private val tokenMapper: TokenMapper,
    private val flagProvider: FFLDProvider = FFLDManager,
) {
    companion object {
        /**
         * Shared by the authorize and revoke requests.
         */
        private const val CLIENT_ID = "Mobile_IOS_Widget"
        private const val WIDGET_TOKEN_SET_NAME = "widget"

        private const val HTTP_CODE_BAD_REQUEST = 400
        private const val HTTP_CODE_UNAUTHORIZED = 401
        private const val HTTP_CODE_PRECONDITION = 428

        private const val NEW_AUTH_SCOPE = "accounts.read"
        private const val DEFAULT_AUTH_SCOPE = "account-domain/read"
    }

    // Disables the widget for the current user
    suspend fun disableWidget() {
        val set = authTokenSetDao.getWidgetAuthTokenSet()
        // Revocation is attempted only when a token set exists. Its result is ignored, so a failed
        // revoke does not stop the local cleanup below.
        set?.let {
            // Try best effort revoke
            RevokeRefreshTokenRequest(
                clientId = CLIENT_ID,
                token = it.refreshToken,
            ).submitRequest<Unit>()
        }

        // Delete anyway
        authTokenSetDao.deleteAuthTokenSetByName(WIDGET_TOKEN_SET_NAME)

        // Remove all the accounts from the local persistence too
        accountDao.clearWidgetSelection()
    }

    // Enables the widget for the specified accounts
    suspend fun enableWidget(selectedAccounts: List<Account>): Boolean {
        // Fetch new token set
        val newAuthTokenSet = fetchWidgetAuthTokens()
        // Any failure while fetching or saving tokens returns false before accounts are touched,
        // so this path never writes a widget selection without a stored token set.
        if (newAuthTokenSet != null) {
            // Save off tokens
            val didSave = saveWidgetAuthTokens(newAuthTokenSet)
            if (didSave) {
                // Save accounts to DB
                saveSelectedWidgetAccounts(selectedAccounts)

                // Selection is set by ID after the rows are inserted, so the IDs refer to the
                // accounts just saved.
                val ids = selectedAccounts.toIdSet()
                // Mark as selected for widgets
                updateWidgetAccountSelection(ids)

                return true
            }
        }

        return false
    }

    // Fetches the accounts for the user with balances
    suspend fun fetchWidgetAccountsWithBalances(): GetWidgetAccountsWithBalancesResult {
        // Attempt to get existing auth tokens
        var existingAuthTokens = authTokenSetDao.getWidgetAuthTokenSet()

        // A missing token set means the user is not enrolled. An existing set is refreshed only
        // when requiresRefresh says so, and every refresh failure returns before any balance
        // request is made.
        if (existingAuthTokens != null) {
            if (existingAuthTokens.requiresRefresh()) {
                // Refresh the token
                val refreshResult = getNewTokensWithRefreshToken(existingAuthTokens.refreshToken)
                when (refreshResult) {
                    is TokenRefreshResult.Success -> {
                        // Save new token set over the old one
                        authTokenSetDao.saveAuthTokenSet(authToken = refreshResult.newTokenSet)
                        // Reassigned so the balance request below uses the refreshed access token
                        // rather than the stale one; the new set is saved first so later calls
                        // start from it.
                        existingAuthTokens = refreshResult.newTokenSet
                    }

                    is TokenRefreshResult.RefreshTokenExpired -> {
                        // Delete existing token set
                        authTokenSetDao.deleteAuthTokenSetByName(existingAuthTokens.name)
                        return GetWidgetAccountsWithBalancesResult.UserNotEnrolled
                    }

                    is TokenRefreshResult.Precondition -> return GetWidgetAccountsWithBalancesResult.Precondition
                    is TokenRefreshResult.OtherFailure -> return GetWidgetAccountsWithBalancesResult.OtherFailure(refreshResult.exception)
                }
            }
        } else {
            return GetWidgetAccountsWithBalancesResult.UserNotEnrolled
        }

        // Fetch the accounts we should fetch the balances for
        val accounts = accountDao.getWidgetAccounts()
        // An empty selection is reported as not enrolled, the same as a missing token set, even
        // when valid tokens exist.
        if (accounts.isEmpty()) {
            return GetWidgetAccountsWithBalancesResult.UserNotEnrolled
        }

        // Fetch the balances for these accounts using the API
        val widgetAccounts = WidgetAccountsWithBalancesRequest(
            accountIds = accounts.toIdList(),
            accessToken = existingAuthTokens.accessToken,
        ).submitRequest<List<WidgetBFFAccount>>()

        return when (widgetAccounts) {
            is NetworkResult.Success -> {
                GetWidgetAccountsWithBalancesResult.Success(accountMapper.mapWidgetBFFAccounts(widgetAccounts.response))
            }

            is NetworkResult.Error -> when (widgetAccounts.httpCode) {
                // Only 428 maps to Precondition; every other HTTP error, including 401, becomes
                // OtherFailure carrying the original exception.
                HTTP_CODE_PRECONDITION -> GetWidgetAccountsWithBalancesResult.Precondition
                else -> GetWidgetAccountsWithBalancesResult.OtherFailure(widgetAccounts.originalException)
            }
        }
    }

    // Fetches the accounts that might be eligible for the user
    suspend fun fetchWidgetEligibleAccounts(): List<Account>? {
        // Call the API
        val widgetEligibleAccounts =
            WidgetEligibleAccountsRequest().submitRequest<List<WidgetEligibleAccount>>()

        // If we have a success, return the list of eligible accounts
        return if (widgetEligibleAccounts is NetworkResult.Success) {
            // Null stands for any network error, while an empty list is a successful response with
            // no eligible accounts.
            accountMapper.mapWidgetEligibleAccounts(widgetEligibleAccounts.response)
        } else {
            // Indicate failure with null
            null
        }
    }

    // Fetches the accounts that are selected for the widget
    suspend fun getAccountsSelectedForWidget(): List<Account> {
        return accountDao.getWidgetAccounts().map { accountMapper.map(it) }
    }

    // Fetches the current widget auth token set if we have one
    suspend fun getWidgetAuthToken() = authTokenSetDao.getWidgetAuthTokenSet()

    // Fetches a new token set using an auth code
    private suspend fun fetchWidgetAuthTokens(): TokenExchangeResponse? {
        // Create PKCE challenge
        val codeVerifier =
            RandomTokenFactory.Helpers.generateDefaultToken(AuthNetworkUtils.codeGenerator) // Gets the code verifier string
        // PKCE: only the derived challenge goes to the authorize request, and the verifier is sent
        // later with the code exchange, so both calls must use the verifier generated in this same
        // invocation.
        val codeChallenge =
            AuthNetworkUtils.codeGenerator.encode( // Gets the code challenge from the verifier.
                codeVerifier
            )

        // Call the network API
        val newAuthTokenSet = when (val result = AuthorizeRequest(
            clientId = CLIENT_ID,
            codeChallenge = codeChallenge,
            scope = when (flagProvider.enabledFor("digital-client-widget-new-auth-scope", false)) {
                // The feature flag selects the scope; when it is off, the older account-domain
                // scope is requested.
                true -> NEW_AUTH_SCOPE
                false -> DEFAULT_AUTH_SCOPE
            },
            false
        ).submitRequest<InitiateAuthResponse>()) {
            is NetworkResult.Success -> result.response
            is NetworkResult.Error -> null
        }

        // Null check
        if (newAuthTokenSet == null) return null

        // Unwrap the authorization code
        val authorizationCode =
            newAuthTokenSet.authorizeResponse?.code ?: return null

        // Call the network API
        val getTokensCallback = when (val result = CodeTokenRequest(
            code = authorizationCode,
            codeVerifier = codeVerifier,
        ).submitRequest<TokenExchangeResponse>()) {
            is NetworkResult.Success -> result.response
            is NetworkResult.Error -> null
        }

        // Return the token set
        return getTokensCallback
    }

    // Fetch a new auth token set using an existing refresh token
    private suspend fun getNewTokensWithRefreshToken(refreshToken: String): TokenRefreshResult {
        // Call the network API
        val getTokensResult = RefreshTokenRequest(refreshToken = refreshToken).submitRequest<TokenExchangeResponse>()

        // Handle failures / success
        when (getTokensResult) {
            is NetworkResult.Success -> {
                // Unwrap the access token
                val newAccessToken = getTokensResult.response.accessToken
                    ?: return TokenRefreshResult.OtherFailure(
                        Exception("Expected server response to contain access token")
                    )
                // Unwrap the refresh token
                val newRefreshToken = getTokensResult.response.refreshToken
                    ?: return TokenRefreshResult.OtherFailure(
                        IllegalStateException("Expected server response to contain refresh token")
                    )
                // Unwrap the expiration
                val newExpiration = getTokensResult.response.expiresAt
                    ?: return TokenRefreshResult.OtherFailure(
                        IllegalStateException("Expected server response to contain token expiration")
                    )

                // Create new token set
                val newTokenSet = getTokensResult.response.let {
                    // The refreshed set always carries the widget name, whatever name the stored
                    // set had.
                    AuthTokenSetEntity(
                        name = WIDGET_TOKEN_SET_NAME,
                        accessToken = newAccessToken,
                        refreshToken = newRefreshToken,
                        expiresAt = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(newExpiration),
                    )
                }

                // Return the new token set
                return TokenRefreshResult.Success(newTokenSet)
            }

            is NetworkResult.Error -> when (getTokensResult.httpCode) {
                // Both 400 and 401 count as an expired refresh token, which the caller turns into
                // UserNotEnrolled.
                HTTP_CODE_BAD_REQUEST -> return TokenRefreshResult.RefreshTokenExpired
                HTTP_CODE_UNAUTHORIZED -> return TokenRefreshResult.RefreshTokenExpired
                HTTP_CODE_PRECONDITION -> return TokenRefreshResult.Precondition
                else -> return TokenRefreshResult.OtherFailure(exception = getTokensResult.originalException)
            }
        }
    }

    // Saves accounts selected by the user for the widget
    private suspend fun saveSelectedWidgetAccounts(selectedAccounts: List<Account>) {
        val accountEntities = accountMapper.map(selectedAccounts, true)
        accountDao.insertAccounts(accounts = accountEntities)
    }

    // Persists the auth token set for the widget
    private suspend fun saveWidgetAuthTokens(tokens: TokenExchangeResponse): Boolean {
        // A null from the mapper means nothing is saved and enableWidget reports failure.
        val authTokenSet = tokenMapper.map(tokens, WIDGET_TOKEN_SET_NAME) ?: return false

        // Save auth token set
        authTokenSetDao.saveAuthTokenSet(authToken = authTokenSet)
        return true
    }

    // Marks the given accounts as selected for the widget
    private suspend fun updateWidgetAccountSelection(selectedAccountIds: Set<String>) {
        accountDao.setWidgetSelection(names = selectedAccountIds)
    }
}
