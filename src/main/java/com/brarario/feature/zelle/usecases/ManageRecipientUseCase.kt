/*
 * Wraps the recipients repository calls to list, add, delete and edit managed recipients, and
 * turns each NetworkResult into values the caller observes. Listing and deleting share the loading
 * flag, while add and edit each have their own, and each flag is reset in a finally block.
 * Failures go out as one-shot Event strings on the error flow. The shared flows have no replay, so
 * an event emitted while nothing collects is dropped.
 */
package com.brarario.feature.zelle.usecases

import event.Event
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.zelle.domain.state.ZelleStateData
import com.brarario.feature.zelle.extensions.processZelleBFFError
import com.brarario.feature.zelle.model.EditRecipientBody
import com.brarario.feature.zelle.model.ManageRecipientList
import com.brarario.feature.zelle.model.ManagedRecipient
import com.brarario.feature.zelle.network.ManageRecipientsRepository
import com.brarario.feature.zelle.utils.normalizedToken
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

private const val STATUS_CODE_201 = 201
private const val STATUS_CODE_204 = 204

class ManageRecipientUseCase(
  private val manageRepository: ManageRecipientsRepository,
  private val zelleState: ZelleStateData
) {
  val error: SharedFlow<Event<String>> get() = _error
  private val _error = MutableSharedFlow<Event<String>>()

  val loading: StateFlow<Boolean> get() = _loading
  private val _loading = MutableStateFlow(false)

  val loadingAddRequest: StateFlow<Boolean> get() = _loadingAddRequest
  private val _loadingAddRequest = MutableStateFlow(false)

  val loadingEditRequest: StateFlow<Boolean> get() = _loadingEditRequest
  private val _loadingEditRequest = MutableStateFlow(false)

  private val _editSuccessFlow = MutableSharedFlow<Event<Boolean>>()

  val editSuccessFlow: SharedFlow<Event<Boolean>>
    get() = _editSuccessFlow

  private val _deleteSuccessFlow = MutableSharedFlow<Event<Boolean>>()

  val deleteSuccessFlow: SharedFlow<Event<Boolean>>
    get() = _deleteSuccessFlow

  suspend fun execute(): List<ManagedRecipient>? {
      // When the feature is off, an empty list is returned without a network call or a loading
      // change, which sets it apart from null, the failure result.
      if(!zelleState.manageRecipientsEnabled) return listOf()
      try {
        _loading.value = true
        when (val result = manageRepository.getManageRecipients()) {
          is NetworkResult.Success -> return result.response.managedRecipients
          is NetworkResult.Error -> _error.emit(
            Event(
              result.processZelleBFFError(
                ERROR_DEFAULT
              )
            )
          )
        }
      } catch (e: Exception) {
        _error.emit(Event(ERROR_DEFAULT))
      } finally {
        _loading.value = false
      }
  // Reached only after an error result or a caught exception, once the error event has been
  // emitted.
  return null
  }

  suspend fun addRecipient(
    request: EditRecipientBody,
    token: String
  ): Boolean {
    // Stays true on Success and on an Error whose httpCode is 201.
    var addSuccess = true
    _loadingAddRequest.value = true
    try {
    // Mutates the caller's request object before it is sent, and a null token is replaced through
    // orEmpty.
    request.token = request.token?.normalizedToken.orEmpty()
    when (val result = manageRepository.addRecipient(request = request, token = token)) {
      is NetworkResult.Success -> {}
      is NetworkResult.Error -> {

        if (result.httpCode != STATUS_CODE_201) {
          // Any error result other than 201 Created counts as a failure
          _error.emit(Event(result.processZelleBFFError(ERROR_DEFAULT)))
          addSuccess = false
        }
      }

    }
    } finally {
      _loadingAddRequest.value = false
    }
    return addSuccess
  }

  suspend fun deleteRecipient(token: String) {
    try {
      // Emitting into a MutableStateFlow sets its value, just as the assignment in execute does.
      _loading.emit(true)
      when (val result = manageRepository.deleteRecipient(token = token)) {
        is NetworkResult.Success -> _deleteSuccessFlow.emit(Event(true))
        // A 204 No Content response arrives as an error result but means success
        is NetworkResult.Error -> if (result.httpCode == STATUS_CODE_204) {
          _deleteSuccessFlow.emit(Event(true))
        } else _error.emit(
          Event(
            result.processZelleBFFError(
              ERROR_DEFAULT
            )
          )
        )
      }
    } catch (e: Exception) {
      _error.emit(Event(ERROR_DEFAULT))
    } finally {
      _loading.emit(false)
    }
  }

  /**
   * The outcome is reported only through editSuccessFlow or the error flow, and exceptions
   * propagate because there is no catch.
   */
  suspend fun editToken(request: EditRecipientBody, token: String) {
    _loadingEditRequest.emit(true)
    try {

    when (val result = manageRepository.editRecipient(request = request, token = token)) {
      is NetworkResult.Success -> _editSuccessFlow.emit(Event(true))
      is NetworkResult.Error -> if (result.httpCode == STATUS_CODE_204) {
        _editSuccessFlow.emit(Event(true))
      } else _error.emit(Event(result.processZelleBFFError(ERROR_DEFAULT)))
    }
    } finally {
      _loadingEditRequest.emit(false)
    }
  }

  companion object {
    /**
     * Used as the fallback passed to processZelleBFFError and as the message for caught
     * exceptions.
     */
    const val ERROR_DEFAULT = "Please reconnect to a network and try again."
  }
}
