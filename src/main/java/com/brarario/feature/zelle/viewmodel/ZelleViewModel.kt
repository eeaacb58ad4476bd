package com.brarario.feature.zelle.viewmodel

import event.Event
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.dalvenia.mobilebanking.ftbcore.extensions.launchWithHandler
import com.brarario.feature.zelle.enums.Loading
import com.brarario.feature.zelle.extensions.hasShownQrCodeTips
import com.brarario.feature.zelle.interfaces.AvailableBalanceCalculating
import com.brarario.feature.zelle.model.PaymentProfile
import com.brarario.feature.zelle.model.Profile
import com.brarario.feature.zelle.model.ZelleFeatureFlag
import com.brarario.feature.zelle.model.ZelleStateBundle
import com.brarario.feature.zelle.model.ZelleTransaction
import com.brarario.feature.zelle.usecases.GetProfileUseCase
import com.brarario.feature.zelle.usecases.ManageRecipientUseCase
import com.brarario.feature.zelle.utils.ZelleFeatureFlagProvider
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * ViewModel for managing Zelle data and operations.
 *
 * This ViewModel is responsible for fetching, syncing, and updating Zelle profile data,
 * handling loading states, errors, and user interactions.
 */
class ZelleViewModel(
    private val sendMoneyState: SendMoneyState = SendMoneyState,
    private val zelleStateBundle: ZelleStateBundle,
    private val getProfileUseCase: GetProfileUseCase,
    private val manageRecipientsUseCase: ManageRecipientUseCase,
    private val featureFlagProvider: ZelleFeatureFlagProvider,
) : ViewModel(), AvailableBalanceCalculating {
    /**
     * Read on every access, so a flag change applies without recreating the ViewModel.
     */
    private val qrCodeIsEnabled: Boolean
        get() = featureFlagProvider.isFeatureEnabled(ZelleFeatureFlag.QR_CODE)

    /**
     * Sets up or updates the user's Zelle profile.
     * Posts the new profile value and updates the related profile in the global state.
     *
     * @param profile The [Profile] to be set up.
     */
    fun setupProfile(profile: Profile) {
        // postValue lets this run off the main thread, but observers see the new profile later
        // than the global state, which is updated at once below.
        _profile.postValue(profile)
        // Update the related profile after we received the updated one.
        zelleStateBundle.globalState?.profile = profile
    }

    /**
     * Synchronizes the current profile with the global state profile.
     */
    fun syncProfile() {
        // setValue is synchronous and must be called on the main thread.
        _profile.value = zelleStateBundle.globalState?.profile
    }

    private var requestMoney: Boolean = false

    /**
     * LiveData holding the current Zelle profile. Emits updates to the UI when the profile changes.
     */
    private val _profile = MutableLiveData<Profile>()
    val profile: LiveData<Profile> = _profile
    private val _manageRecipientsLoaded = MutableStateFlow(false)
    val manageRecipientsLoaded get() = _manageRecipientsLoaded

    /**
     * LiveData for observing errors that occur during Zelle-related operations.
     */
    private val _error =
        MediatorLiveData<Event<String>>().apply {
            addSource(getProfileUseCase.error) {
                this.postValue(it)
            }
        }
    val error: LiveData<Event<String>> = _error

    /**
     * LiveData for observing loading states related to Zelle operations.
     */
    private val _loading =
        MediatorLiveData<Boolean>().apply {
            addSource(getProfileUseCase.loading) {
                this.value = it
            }
            addSource(manageRecipientsUseCase.loading.asLiveData()) {
                this.value = it
            }
        }
    val loading: LiveData<Boolean> = _loading

    /**
     * LiveData for observing full-screen loading states
     */

    private fun updateFullScreenVisible() {
        // Visible only while loading and the screen still lacks its profile or its recipients. For
        // example, with a profile set, recipients loaded and loading true, the result is false.
        // Changes to manageRecipientsLoaded alone do not re-run this; only loading or profile
        // emissions do.
        _fullScreenLoadingVisible.value = (profile.value == null || !manageRecipientsLoaded.value) && _loading.value == true
    }

    /**
     * Declared after _loading and profile so both are initialized before they are added as sources
     * here.
     */
    private val _fullScreenLoadingVisible =
        MediatorLiveData<Boolean>().apply {
            addSource(loading) {
                updateFullScreenVisible()
            }

            addSource(profile) {
                updateFullScreenVisible()
            }
        }

    val fullScreenLoadingVisible: LiveData<Boolean> = _fullScreenLoadingVisible

    /**
     * LiveData for observing whether the user is new.
     * The user is considered new when a profile exists but has no payment profile.
     */
    private fun updateIsNewUser() {
        // Sets whether the user is new based on whether they have a payment profile.
        _isNewUser.value = _profile.value?.let {
            // No profile yields false, so a user counts as new only once a profile without a
            // payment profile exists.
            it.paymentProfile == null
        } ?: false
    }

    private val _isNewUser = MediatorLiveData<Boolean>().apply {
        addSource(_profile) {
            updateIsNewUser()
        }
    }
    val isNewUser: LiveData<Boolean> = _isNewUser

    fun setRequestMoney(value: Boolean) {
        this.requestMoney = value
        sendMoneyState.requestMoney = value
    }

    /**
     * Reads the shared state, not the local field, so a reset from clearSendMoneyState is
     * reflected here.
     */
    fun getRequestMoney(): Boolean = sendMoneyState.requestMoney
    fun clearSendMoneyState() {
        sendMoneyState.reset()
    }

    fun fetchManageRecipients() {
        viewModelScope.launch {
            val manageRecipients = manageRecipientsUseCase.execute()
            if (manageRecipients != null) {
                zelleStateBundle.zelleState.setManageRecipients(manageRecipients)
                _manageRecipientsLoaded.value = true
            } else {
                // Loaded is set even when no recipients come back, so the full-screen loading
                // check does not wait on a null result.
                _manageRecipientsLoaded.value = true
            }
        }
    }

    fun fetchProfile() {
        viewModelScope.launchWithHandler(coroutineExceptionHandler) {
            // Recipients are fetched before the profile. A null result leaves the existing
            // recipients in state untouched.
            val manageRecipients = manageRecipientsUseCase.execute()

            if (manageRecipients != null) {
                zelleStateBundle.zelleState.setManageRecipients(manageRecipients)
            }

            val profile = getProfileUseCase.execute()

            // With a null profile, _loading is not reset here and depends on the use case's own
            // loading source.
            if (profile != null) {
                // Mark ZRC loads that have not ended as new
                if (zelleStateBundle.zrcState.profileZrcLoading != Loading.END) {
                    zelleStateBundle.zrcState.profileZrcLoading = Loading.NEW
                }

                if (zelleStateBundle.zrcState.contactZrcLoading != Loading.END) {
                    zelleStateBundle.zrcState.contactZrcLoading = Loading.NEW
                }

                setupProfile(profile)
                _loading.value = false
            }
        }
    }

    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, _ ->
        _error.postValue(Event("Zelle Profile Error"))
        _loading.value = false
    }

    fun getCoroutineExceptionHandler(): CoroutineExceptionHandler {
        return coroutineExceptionHandler
    }

    /**
     * Reads the global state rather than _profile, so it may differ from profile until a posted
     * value is delivered.
     */
    override val paymentProfile: PaymentProfile?
        get() = zelleStateBundle.globalState?.profile?.paymentProfile

    /**
     * Retrieves the first payment pending review from the current profile.
     *
     * @return The [ZelleTransaction] or null if no transaction is found.
     */
    val firstPaymentPendingReview: ZelleTransaction?
        get() = profile.value?.firstPaymentPendingReview
    val hasPaymentProfile: Boolean
        get() = profile.value?.paymentProfile != null
    val hasRestrictedPaymentProfile: Boolean
        get() = profile.value?.anyTokenRestricted ?: false

    val showMinorBanner: Boolean
        get() {
            val preventMinorEnrollment = featureFlagProvider.isFeatureEnabled(ZelleFeatureFlag.PREVENT_MINOR_ENROLLMENT)
            val digitalZelleMinorBanner = featureFlagProvider.isFeatureEnabled(ZelleFeatureFlag.DIGITAL_ZELLE_MINOR_BANNER)
            // Both flags must be on. Otherwise the banner is never shown, whatever the profile
            // says.
            val showBanner = if (preventMinorEnrollment && digitalZelleMinorBanner) {
                _profile.value?.isMinorOwner == true && paymentProfile != null
            } else { false }
            return showBanner
        }

    /**
     * Checks if the QR code tips have been shown to the user.
     * If QR codes are enabled, a payment profile exists and the tips were not shown yet, it shows the dialog.
     *
     * @return `true` if the QR code tips dialog should be shown, `false` otherwise.
     */
    fun shouldShowQrCodeTips(sharedPreferences: SharedPreferences?): Boolean {
        return if (qrCodeIsEnabled.not()) {
            false
        } else {
            // Check if the user has a payment profile
            val hasPaymentProfile = paymentProfile != null
            // Check if SharedPreferences exist and if the tips have not been shown yet
            val hasNotShownTips = sharedPreferences != null && sharedPreferences.hasShownQrCodeTips.not()

            hasPaymentProfile && hasNotShownTips
        }
    }
}
