package com.brarario.feature.zelle.usecases

import event.Event
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.zelle.extensions.processZelleBFFError
import com.brarario.feature.zelle.model.ChangeAccount
import com.brarario.feature.zelle.model.RegisterAccount
import com.brarario.feature.zelle.model.RegisterAccountResponse
import com.brarario.feature.zelle.model.network.ChangeAccountNetworkRequest
import com.brarario.feature.zelle.model.network.RegisterAccountNetworkRequest
import com.brarario.feature.zelle.network.RegistrationRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Registers a token to the payment account, or changes the account a payment profile pays from.
 * Errors go out through error, the call in flight through loading, and a finished change through
 * changeSuccess.
 */
class PaymentAccountUseCase(
    private val registrationRepository: RegistrationRepository
) {
    companion object {
        const val REGISTER_ERROR_DEFAULT: String = "Please reconnect to a network and try again."
        const val CHANGE_ERROR_DEFAULT: String = "We were unable to update your account at this time."
    }

    private val _error = MutableSharedFlow<Event<String>>()
    val error: SharedFlow<Event<String>> = _error

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    private val _changeSuccess = MutableSharedFlow<Boolean>()
    val changeSuccess: SharedFlow<Boolean> = _changeSuccess

    /**
     * Returns the response on success. On failure the mapped message is emitted on error and null
     * is returned.
     */
    suspend fun register(registerAccount: RegisterAccount): RegisterAccountResponse? {
        var response: RegisterAccountResponse? = null
        try {
            _loading.value = true
            when (val networkResult =
                registrationRepository.registerAccount(RegisterAccountNetworkRequest(registerAccount))) {
                is NetworkResult.Success -> response = networkResult.response
                is NetworkResult.Error -> _error.emit(Event(networkResult.processZelleBFFError(REGISTER_ERROR_DEFAULT)))
            }
        } catch (e: Exception) {
            _error.emit(Event(REGISTER_ERROR_DEFAULT))
        } finally {
            _loading.value = false
        }
        return response
    }

    /**
     * Emits true on changeSuccess when the server accepts the change, and an error otherwise.
     */
    suspend fun change(changeAccount: ChangeAccount) {
        var success = false
        try {
            _loading.value = true
            when (val networkResult =
                registrationRepository.changeAccount(ChangeAccountNetworkRequest(changeAccount))) {
                is NetworkResult.Success -> success = true
                is NetworkResult.Error -> _error.emit(Event(networkResult.processZelleBFFError(CHANGE_ERROR_DEFAULT)))
            }
        } catch (e: Exception) {
            _error.emit(Event(CHANGE_ERROR_DEFAULT))
        } finally {
            _loading.value = false
        }
        _changeSuccess.emit(success)
    }
}
