/*
 * Loads the profile for the landing screen and exposes it as one read-only state stream.
 * fetchProfile collects the use case flow in viewModelScope and folds each Loading, Success or
 * Error resource into that state. When an account id is passed in, the state is marked deep linked
 * at construction, and a Success also resolves that id to one of the profile's eligible accounts.
 * updateAccount lets the screen set the chosen account directly.
 */
package com.brarario.feature.checkdeposit.presentation.landing.viewmodel

import logging.Logger
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import event.Event
import com.brarario.feature.checkdeposit.domain.model.RCDEligibleAccount
import com.brarario.feature.checkdeposit.domain.model.RCDProfile
import com.brarario.feature.checkdeposit.domain.model.Resource
import com.brarario.feature.checkdeposit.domain.usecases.RCDGetAccountsUseCase
import java.util.Base64
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class RCDLandingViewModel(
    private val getAccountsUseCase: RCDGetAccountsUseCase,
    private val accountId: String?
) : ViewModel() {

    /**
     * isDeepLinked is fixed here: a null or empty accountId gives false.
     */
    private val _uiState: MutableStateFlow<LandingUIState> =
        MutableStateFlow(
            LandingUIState(isDeepLinked = !accountId.isNullOrEmpty())
        )

    val uiState: StateFlow<LandingUIState> = _uiState.asStateFlow()

    // The deep-linked account id arrives Base64-encoded
    private fun findAccountById(profile: RCDProfile): RCDEligibleAccount? {
        return try {
            // For example, "MTIz" decodes to the bytes of "123". Input that is not valid Base64
            // throws, which the catch turns into null.
            val id = String(
                Base64.getDecoder().decode(accountId),
                Charsets.UTF_8
            )
            // find returns the first account whose id matches, or null when none does.
            profile.eligibleAccounts.find { it.accountId == id }
        } catch (e: Exception) {
            Logger.error("Error finding or parsing eligible account from deep link", e)
            null
        }
    }

    /**
     * Each call starts another collection, so calling this twice leaves two collectors updating
     * the same state.
     */
    fun fetchProfile() {
        getAccountsUseCase()
            .onEach { resource ->
                when (resource) {
                    is Resource.Success -> {
                        // A Success carrying null data leaves the state as it was, including an
                        // isLoading of true set by an earlier Loading.
                        resource.data?.let { data ->
                            _uiState.update { uiState ->
                                if (uiState.isDeepLinked) {
                                    // Direct deep link flow
                                    uiState.copy(
                                        rcdProfile = data,
                                        account = findAccountById(
                                            data
                                        ),
                                        isLoading = false
                                    )
                                } else {
                                    // Default flow showing landing screen
                                    uiState.copy(
                                        rcdProfile = data,
                                        isLoading = false
                                    )
                                }
                            }
                        }
                    }

                    is Resource.Error -> {
                        // An Error replaces the whole state with defaults, dropping the profile,
                        // the account and isDeepLinked, so a later Success takes the
                        // non-deep-linked branch.
                        _uiState.update {
                            LandingUIState(
                                error = Event(resource.message)
                            )
                        }
                    }

                    is Resource.Loading -> {
                        // Loading only sets the flag and keeps any profile and account already
                        // held.
                        _uiState.update { uiState ->
                            uiState.copy(isLoading = true)
                        }
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * A later deep-linked Success overwrites this choice with the result of findAccountById.
     */
    fun updateAccount(account: RCDEligibleAccount) {
        _uiState.update { uiState ->
            uiState.copy(account = account)
        }
    }
}
