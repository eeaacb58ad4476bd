/*
 * Loads a Zelle profile through GetProfileUseCase and exposes it as LiveData, along with error,
 * loading and full-screen-loader state. The profile starts from the shared ZelleGlobalState and
 * each loaded profile is written back to it, so syncProfile can pick up a profile stored there
 * through that state. Error and loading mirror the use case's own LiveData, and fetchProfile and
 * its exception handler also set them directly.
 */
package com.brarario.feature.zelle.viewmodel

import event.Event
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvenia.mobilebanking.ftbcore.extensions.launchWithHandler
import com.brarario.feature.zelle.domain.state.ZelleGlobalState
import com.brarario.feature.zelle.domain.state.ZelleStateData
import com.brarario.feature.zelle.model.CustomerToken
import com.brarario.feature.zelle.model.Profile
import com.brarario.feature.zelle.usecases.GetProfileUseCase
import kotlinx.coroutines.CoroutineExceptionHandler

abstract class ProfileBaseViewModel(
    private val getProfileUseCase: GetProfileUseCase,
    private val zelleState: ZelleStateData,
    private val globalState: ZelleGlobalState?
) : ViewModel() {

    /**
     * Starts as null when globalState is null.
     */
    private val _profile = MutableLiveData(globalState?.profile)
    val profile: LiveData<Profile?> = _profile

    internal val _error = MediatorLiveData<Event<String>>()
    val error: LiveData<Event<String>> = _error

    internal val _loading = MediatorLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _fullScreenLoadingVisible = MediatorLiveData<Boolean>()
    val fullScreenLoadingVisible: LiveData<Boolean> = _fullScreenLoadingVisible

    init {
        _error.addSource(getProfileUseCase.error) { _error.postValue(it) }
        _loading.addSource(getProfileUseCase.loading) { _loading.value = it }

        // Both sources feed one derived flag, so a change to either loading or profile recomputes
        // it.
        _fullScreenLoadingVisible.addSource(loading) { updateFullScreenLoadingVisible() }
        _fullScreenLoadingVisible.addSource(profile) { updateFullScreenLoadingVisible() }
    }

    // The full-screen loader is shown only while loading and no profile is available yet.
    private fun updateFullScreenLoadingVisible() {
        // For example, with no profile and loading true the loader shows; once a profile arrives
        // it hides even if loading is still true.
        _fullScreenLoadingVisible.value = profile.value == null && _loading.value == true
    }

    private fun setupProfile(profile: Profile?) {
        globalState?.profile = profile
        _profile.value = profile
    }

    fun fetchProfile(fetchMnoContacts: Boolean = false) {
        viewModelScope.launchWithHandler(coroutineExceptionHandler) {
            _loading.value = true
            // If this returns null, loading, the refresh flag and the profile are left unchanged.
            val profile = getProfileUseCase.execute(fetchMnoContacts, globalState?.lastProfile)
            profile?.run {
                _loading.value = false
                // The refresh flag is cleared only after a non-null profile is loaded.
                zelleState.shouldRefreshProfile = false
                setupProfile(this)
            }
        }
    }

    val enrolledTokens: List<CustomerToken>
        get() = profile.value?.enrolledTokens ?: emptyList()

    val hasRestrictedPaymentProfile: Boolean
        get() = profile.value?.anyTokenRestricted ?: false

    fun getProfileWithMNO() = globalState?.profileWithMNO ?: false

    val unenrolledTokens: List<CustomerToken>
        get() = profile.value?.unenrolledTokens ?: emptyList()

    fun syncProfile() {
        _profile.value = globalState?.profile
    }

    /**
     * Any failure inside fetchProfile posts this fixed message and clears loading.
     */
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, _ ->
        _error.postValue(Event("Zelle Profile Error"))
        _loading.value = false
    }
}
