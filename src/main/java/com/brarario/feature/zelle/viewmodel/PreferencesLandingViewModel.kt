/*
 * Drives the landing preferences screen and keeps its QR-code state and its local feature-flag
 * copy current. fetchQrCodes reads active payment-profile tokens from the shared global profile,
 * asks GetQrCodesUseCase for their codes, and publishes loading and result states through
 * qrCodesState. An init-time collector on FFLDManager's notification flow calls updateFlags on
 * every flag update. updateFlags refills the shared ZelleFeatureFlagUtils map and copies one flag
 * into ZelleStateData. getListItems returns the fixed two-row menu.
 */
package com.brarario.feature.zelle.viewmodel

import androidx.lifecycle.viewModelScope
import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.featureflags.models.LDEvent
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.adapters.PreferenceItem
import com.brarario.feature.zelle.domain.state.ZelleGlobalState
import com.brarario.feature.zelle.domain.state.ZelleStateData
import com.brarario.feature.zelle.model.PreferencesQrCodeState
import com.brarario.feature.zelle.model.TokenStatus
import com.brarario.feature.zelle.model.ZelleFeatureFlag
import com.brarario.feature.zelle.model.network.QrRequestItem
import com.brarario.feature.zelle.usecases.GetProfileUseCase
import com.brarario.feature.zelle.usecases.GetQrCodesUseCase
import com.brarario.feature.zelle.utils.ZelleFeatureFlagKeys
import com.brarario.feature.zelle.utils.ZelleFeatureFlagProvider
import com.brarario.feature.zelle.utils.ZelleFeatureFlagUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class PreferencesLandingViewModel(
    getProfileUseCase: GetProfileUseCase,
    private val getQrCodesUseCase: GetQrCodesUseCase,
    private var zelleFeatureFlagUtils: ZelleFeatureFlagUtils,
    private val zelleState: ZelleStateData,
    private val globalState: ZelleGlobalState?,
    private val featureFlagProvider: ZelleFeatureFlagProvider
) : ProfileBaseViewModel(
    getProfileUseCase,
    zelleState,
    globalState
) {
    /**
     * Only this class writes the mutable flow; observers get the read-only qrCodesState view.
     */
    private val _qrCodesState = MutableStateFlow(PreferencesQrCodeState())
    val qrCodesState: StateFlow<PreferencesQrCodeState> = _qrCodesState.asStateFlow()

    /**
     * Evaluated on every read, so it follows the provider's current value rather than a snapshot.
     */
    val qrCodeIsEnabled: Boolean
        get() = featureFlagProvider.isFeatureEnabled(ZelleFeatureFlag.QR_CODE)

    init {
        // The collector lives as long as viewModelScope, and any event other than
        // FEATURE_FLAGS_UPDATED is ignored.
        viewModelScope.launch {
            FFLDManager.notificationFlow.collect { event ->
                if (event == LDEvent.FEATURE_FLAGS_UPDATED) {
                    updateFlags()
                }
            }
        }
    }

    companion object {
        /**
         * These are the data payloads of the rows built in getListItems, so a click handler can
         * tell the two rows apart.
         */
        const val MANAGE_RECIPIENTS = 0
        const val MANAGE_PAYMENT_PROFILES = 1
    }

    /**
     * With a null globalState or profile the token list is empty and nothing happens. For example,
     * three payment profiles (one without a token, one with an inactive token, one active) give
     * one token, and one request item if its value is non-null.
     */
    fun fetchQrCodes() {
        // Prepare QR codes request
        val profileTokens =
            globalState?.profile
                ?.paymentProfiles
                ?.mapNotNull { it.token }
                ?.filter { it.status == TokenStatus.ACTIVE } ?: emptyList()

        val tokensRequestList = profileTokens.mapNotNull { it.value?.let { QrRequestItem(it) } }
        // With no request items the state is left untouched, so isLoading keeps whatever value it
        // had.
        if (tokensRequestList.isNotEmpty()) {
            _qrCodesState.update { it.copy(isLoading = true) }
            // The second argument holds the same non-null values in the same order as the request
            // items. Each call starts a new collection in viewModelScope, and every emission
            // replaces the state.
            getQrCodesUseCase.invoke(tokensRequestList, profileTokens.mapNotNull { it.value }).onEach { qrResponseList ->
                if (qrResponseList.isEmpty()) {
                    // An empty response ends loading and clears any earlier items.
                    _qrCodesState.update { PreferencesQrCodeState(false, emptyList()) }
                } else {
                    // mapNotNull drops responses with no matching item, and drops all of them if
                    // the profile has become null.
                    val qrItems = qrResponseList.mapNotNull { qrResponse ->
                        globalState?.profile?.getQrCodeItemFor(qrResponse)
                    }

                    _qrCodesState.update { PreferencesQrCodeState(false, qrItems) }
                }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Rows use type 10, the same value PreferencesViewModel uses for its plain chevron rows.
     * Payment profiles always come first.
     */
    fun getListItems(): List<PreferenceItem<Int>> {
        return mutableListOf<PreferenceItem<Int>>().apply {
            add(
                PreferenceItem<Int>(
                    type = 10,
                    titleRes = R.string.preferences_option_manage_payment_profiles,
                    leftIcon = R.drawable.ic_payment_methods,
                    rightIcon = R.drawable.ic_chevron,
                    data = MANAGE_PAYMENT_PROFILES
                )
            )
            add(
                PreferenceItem<Int>(
                    type = 10,
                    titleRes = R.string.preferences_option_manage_recipients,
                    leftIcon = R.drawable.ic_shared,
                    rightIcon = R.drawable.ic_chevron,
                    data = MANAGE_RECIPIENTS
                )
            )
        }
    }

    /**
     * The map is cleared before it is refilled, so only current ZelleFeatureFlagKeys entries
     * remain. Each key takes FFLDManager's value, or the key's default when FFLDManager has none.
     */
    fun updateFlags() {
        // Update local flags
        zelleFeatureFlagUtils.flagMap.clear()
        ZelleFeatureFlagKeys.entries.forEach { key ->
            zelleFeatureFlagUtils.flagMap.put(
                key.flagKey,
                FFLDManager.enabledFor(key.flagKey, key.defaultValue)
            )
        }
        // This must come after the refill so the copied value reflects the update just received.
        zelleState.manageRecipientsEnabled = zelleFeatureFlagUtils.getFlagValue("digital-zelle-manage-recipients-enabled")
    }
}
