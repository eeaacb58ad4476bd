/*
 * Fetches a Zelle profile over the network and reports progress and failures through observable
 * LiveData instead of thrown exceptions. execute picks one of three paths from its
 * fetchMnoContacts argument and the MNO feature flag: a V2 profile load, a contacts fetch merged
 * onto a profile, or a V1 load that forwards the argument in its request. Each path raises loading
 * before its request and clears it in a finally block, so a thrown exception still resets it.
 * Failures become one-shot Event messages, and the method returns null.
 */
package com.brarario.feature.zelle.usecases

import event.Event
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.zelle.extensions.processZelleBFFError
import com.brarario.feature.zelle.model.Profile
import com.brarario.feature.zelle.model.ZelleFeatureFlag
import com.brarario.feature.zelle.model.network.MnoContactsRequest
import com.brarario.feature.zelle.model.network.ProfileNetworkRequest
import com.brarario.feature.zelle.model.network.ProfileNetworkRequestV2
import com.brarario.feature.zelle.network.MnoRepository
import com.brarario.feature.zelle.network.ZelleProfileRepository

class GetProfileUseCase(private val profileRepository: ZelleProfileRepository,
                        private val mnoRepository: MnoRepository) {

    /**
     * Wrapped in Event so an observer can handle each message once; the text is either the
     * processed backend error or ERROR_DEFAULT.
     */
    private val _error = MutableLiveData<Event<String>>()
    val error: LiveData<Event<String>> = _error

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    /**
     * With the flag on, execute(true, cached) takes the contacts path and execute() takes V2. With
     * the flag off, execute(true) calls profileV1(true).
     */
    suspend fun execute(fetchMnoContacts: Boolean = false, cacheProfile: Profile? = null): Profile? {
        return if (fetchMnoContacts.not() && FFLDManager.enabledFor(ZelleFeatureFlag.DIGITAL_ZELLE_MNO_ENABLED.key, false)) {
            profileV2()
        } else if (fetchMnoContacts && FFLDManager.enabledFor(ZelleFeatureFlag.DIGITAL_ZELLE_MNO_ENABLED.key, false)) {
            fetchContacts(cacheProfile)
        } else {
            profileV1(fetchMnoContacts)
        }
    }

    // Loads the contact tokens and attaches them to the cached profile, or to a freshly loaded one if none is cached.
    private suspend fun fetchContacts(cacheProfile: Profile?): Profile? {
        return try {
            // MutableLiveData.value may only be set on the main thread, so callers must run this
            // on a main-thread coroutine context.
            _loading.value = true
            var profileResult = cacheProfile
            when (val result = mnoRepository.getContacts(MnoContactsRequest())) {
                is NetworkResult.Success -> {
                    _loading.value = true
                    // With no cached profile, profileV2 is awaited here, and its null yields null
                    // overall. Only tokens are replaced; copy keeps every other field.
                    profileResult = (profileResult ?: profileV2())?.copy(tokens = result.response.tokens)
                }
                is NetworkResult.Error -> {
                    _error.value = Event(
                        result.processZelleBFFError(ERROR_DEFAULT)
                    )
                    // A contacts failure drops even a supplied cached profile, so callers get
                    // null.
                    profileResult = null
                }
            }
            profileResult
        } catch (e: Exception) {
            // Any exception, from the repository or the copy, maps to the generic message.
            _error.value = Event(ERROR_DEFAULT)
            null
        } finally {
            _loading.value = false
        }
    }

    private suspend fun profileV1(fetchMnoContacts: Boolean): Profile? {
        return try {
            _loading.value = true
            // Contacts are requested together with the profile here, which is how the flag-off
            // path gets them.
            val result = profileRepository.getProfileNetworkResult(ProfileNetworkRequest(fetchMnoContacts = fetchMnoContacts))
            when (result) {
                is NetworkResult.Success -> result.response
                is NetworkResult.Error -> {
                    _error.value = Event(
                        result.processZelleBFFError(ERROR_DEFAULT)
                    )
                    null
                }
            }
        } catch (e: Exception) {
            _error.value = Event(ERROR_DEFAULT)
            null
        } finally {
            _loading.value = false
        }
    }

    private suspend fun profileV2(): Profile? {
        return try {
            _loading.value = true
            val result = profileRepository.getProfileV2NetworkResult(ProfileNetworkRequestV2())
            when (result) {
                is NetworkResult.Success -> result.response
                is NetworkResult.Error -> {
                    _error.value = Event(
                        result.processZelleBFFError(ERROR_DEFAULT)
                    )
                    null
                }
            }
        } catch (e: Exception) {
            _error.value = Event(ERROR_DEFAULT)
            null
        } finally {
            _loading.value = false
        }
    }

    companion object {
        /**
         * Returned for any caught exception, and passed to processZelleBFFError as the fallback
         * for error results.
         */
        const val ERROR_DEFAULT = "Please reconnect to a network and try again."
    }
}
