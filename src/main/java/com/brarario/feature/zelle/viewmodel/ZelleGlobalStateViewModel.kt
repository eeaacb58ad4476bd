/*
 * Loads the customer's Zelle profile, caches it in the shared ZelleGlobalState and republishes it
 * as ZelleAccountsData on a replaying shared flow. getZelleEligibility and getZelleAccounts reuse
 * a cached profile when one exists; otherwise fetchProfile picks the V1 or V2 repository call by a
 * feature flag. Success and failure both end in mapToZelleAccounts, which converts the profile
 * into contract DTOs and decides whether the entry point may show. Its single value is then
 * forwarded to zelleAccountsResponse. Only successful responses are written to the state, so after
 * a failed fetch the next call goes back to the network.
 */
package com.brarario.feature.zelle.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.dto.Balance
import com.brarario.core.contract.dto.ZelleAccount
import com.brarario.core.contract.dto.ZelleCustomerToken
import com.brarario.core.contract.dto.ZelleLimits
import com.brarario.core.contract.dto.ZellePaymentProfile
import com.brarario.core.contract.dto.ZelleTokenStatus
import com.brarario.core.contract.dto.ZelleTokenType
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.contract.zelle.cache.ZelleProfileCall
import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.zelle.domain.state.ZelleGlobalState
import com.brarario.feature.zelle.model.Profile
import com.brarario.feature.zelle.model.ZelleFeatureFlag
import com.brarario.feature.zelle.model.network.ProfileNetworkRequest
import com.brarario.feature.zelle.model.network.ProfileNetworkRequestV2
import com.brarario.feature.zelle.network.ZelleProfileRepository
import zelle.ZelleAccountsData
import zelle.ZelleGlobalFlowViewModelV2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class ZelleGlobalStateViewModel(
    private val zelleProfileRepository: ZelleProfileRepository,
    val zelleGlobalState: ZelleGlobalState = ZelleGlobalState()
) : ViewModel(), ZelleGlobalFlowViewModelV2 {

    /**
     * Replay of 1 keeps the latest result, so a screen that starts collecting after the fetch
     * finished still receives it.
     */
    private val _zelleAccountsResponseState = MutableSharedFlow<ZelleAccountsData>(1)

    override val zelleAccountsResponse: SharedFlow<ZelleAccountsData>
        get() = _zelleAccountsResponseState

    /**
     * Fire-and-forget entry point: it returns at once, and the outcome arrives only through
     * zelleAccountsResponse.
     */
    override fun getZelleEligibility() {
        viewModelScope.launch {
            getZelleAccounts()
        }
    }

    /**
     * Returns null if no profile is cached yet, or if the payment profile or its account is
     * missing.
     */
    fun getAccountFormattedName(): String? {
        return zelleGlobalState.profile?.paymentProfile?.paymentAccount?.displayNameAndAccountNumber
    }

    // Reuses the cached profile when present, otherwise requests it from the network.
    override suspend fun getZelleAccounts() {
        val profile = zelleGlobalState.profile
        if (profile != null) {
            onSuccess(profile)
            return
        }

        fetchProfile()
    }

    /**
     * The flag is read once, before launching, with false as the default. Because the work runs in
     * a new viewModelScope coroutine, callers that await getZelleAccounts resume before the
     * network result is emitted.
     */
    private suspend fun fetchProfile() {
        val isFeatureEnabled = FFLDManager.enabledFor(ZelleFeatureFlag.DIGITAL_ZELLE_MNO_ENABLED.key, false)
        viewModelScope.launch {
            if (isFeatureEnabled) {
                requestProfileV2()
            } else {
                requestProfileV1()
            }
        }
    }

    private suspend fun onSuccess(response: Profile) {
        zelleGlobalState.profile = response
        mapToZelleAccounts(response, true).collect {
            _zelleAccountsResponseState.emit(it)
        }
    }

    /**
     * The result is false in one case only: the call succeeded, the profile is an unenrolled
     * minor, and the minor-enrollment flag is on. Every other combination, including any failed
     * call, returns true.
     */
    internal fun checkEligibility(response: Profile, isSuccess: Boolean): Boolean {
        if (!isSuccess) {
            return true
        }
        val isMinorsEnabled = FFLDManager.enabledFor(ZelleFeatureFlag.PREVENT_MINOR_ENROLLMENT.key, false)

        // Example: isUnEnrolledMinor = true with the flag on gives false. With the flag off, or
        // for an enrolled minor, the result is true.
        return when {
            response.isUnEnrolledMinor && isMinorsEnabled -> false
            response.isUnEnrolledMinor && !isMinorsEnabled -> true
            isMinorsEnabled && response.isEnrolledMinor -> true
            else -> true
        }
    }


    internal suspend fun requestProfileV1() {
        val request = ProfileNetworkRequest(false)
        val response = zelleProfileRepository.getProfileNetworkResult(request)
        if (response is NetworkResult.Success) {
            onSuccess(response.response)
        } else {
            // An all-null placeholder profile still yields one emission, marked FAIL with null
            // accounts and payment profile. Because isSuccess is false, canShowEntryPoint comes
            // out true. The state is left uncached.
            mapToZelleAccounts(Profile(null, null, null, null, null, null, null, null, false), false).collect {
                _zelleAccountsResponseState.emit(it)
            }
        }
    }

    /**
     * Same flow as requestProfileV1, but it builds a ProfileNetworkRequestV2 and calls the V2
     * repository endpoint.
     */
    internal suspend fun requestProfileV2() {
        val request = ProfileNetworkRequestV2()
        val response = zelleProfileRepository.getProfileV2NetworkResult(request)
        if (response is NetworkResult.Success) {
            onSuccess(response.response)
        } else {
            mapToZelleAccounts(Profile(null, null, null, null, null, null, null, null, false), false).collect {
                _zelleAccountsResponseState.emit(it)
            }
        }
    }



    /**
     * Only stores the balances in the shared state; nothing is emitted.
     */
    override fun updateAccountBalances(balances: List<Balance>) {
        zelleGlobalState.balances = balances
    }
    /**
     * A cold flow that emits exactly one ZelleAccountsData per collection. Callers collect it
     * inline and forward the value.
     */
    fun mapToZelleAccounts(profile: Profile, isSuccess: Boolean): Flow<ZelleAccountsData> =
    flow {
        val zelleProfileCall =
                if (isSuccess) ZelleProfileCall.SUCCESS else ZelleProfileCall.FAIL

        // A null eligibleAccounts list stays null rather than becoming empty.
        val zelleAccounts = profile.eligibleAccounts?.map { account ->
            ZelleAccount(
                    accountId = account.accountId,
                    displayName = account.displayName,
                    displayAccountNumber = account.displayAccountNumber,
                    availableBalance = account.availableBalance
            )
        }

        // The payment profile is null only when the source is null. Otherwise token,
        // paymentAccount and amountLimits objects are always built, with null fields where the
        // source parts are missing.
        val zellePaymentProfile = profile.paymentProfile?.let { paymentProfile ->
            ZellePaymentProfile(
                    profileId = paymentProfile.profileId,
                    token = ZelleCustomerToken(
                            id = paymentProfile.token?.id,
                            value = paymentProfile.token?.value,
                            status = ZelleTokenStatus.valueOf(paymentProfile.token?.status?.name ?: "INACTIVE"),
                            type = ZelleTokenType.valueOf(paymentProfile.token?.type?.name ?: "SMS"),
                            pendingPaymentCount = paymentProfile.token?.pendingPaymentCount,
                            pendingRequestCount = paymentProfile.token?.pendingRequestCount
                    ),
                    status = paymentProfile.status,
                    paymentAccount = ZelleAccount(
                            accountId = paymentProfile.paymentAccount?.accountId,
                            displayName = paymentProfile.paymentAccount?.displayName,
                            displayAccountNumber = paymentProfile.paymentAccount?.displayAccountNumber,
                            availableBalance = paymentProfile.paymentAccount?.availableBalance
                    ),
                    amountLimits = ZelleLimits(
                            remainingAmount = paymentProfile.amountLimits?.remainingAmount,
                            remainingCount = paymentProfile.amountLimits?.remainingCount,
                            maxDailyPaymentAmount = paymentProfile.amountLimits?.maxDailyPaymentAmount,
                            maxDailyPaymentCount = paymentProfile.amountLimits?.maxDailyPaymentCount,
                            maxMonthlyPaymentAmount = paymentProfile.amountLimits?.maxMonthlyPaymentAmount,
                            maxMonthlyPaymentCount = paymentProfile.amountLimits?.maxMonthlyPaymentCount
                    )
            )
        }

        emit(
                ZelleAccountsData(
                        profileCallStatus = zelleProfileCall,
                        eligibleAccounts = zelleAccounts,
                        paymentProfile = zellePaymentProfile,
                        canShowEntryPoint = checkEligibility(profile, isSuccess)
                )
        )
    }

}
