/*
 * Locks or unlocks a card through the repository and reports the outcome to observers through
 * LiveData. Each call sets loading to true, runs the request in viewModelScope, then clears
 * loading and posts either a success Event or a dialog Event. The lock and unlock paths share only
 * the loading flag. Each path has its own success stream and its own error stream.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.lockunlock

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import event.Event
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.cardmanagement.R
import com.brarario.feature.cardmanagement.network.cardlock.CardLockUnlockRepositoryImpl
import com.brarario.feature.cardmanagement.utils.events.ShowDialogEvent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import logging.Logger

class CardLockAndUnlockViewModel(private val repo: CardLockUnlockRepositoryImpl) : ViewModel() {

    /**
     * Public and mutable; it starts false and is set to true synchronously before the coroutine
     * launches, so observers see it right away.
     */
    val loading = MutableLiveData(false)

    /**
     * Only true is ever posted here; each success wraps the value in a new Event.
     */
    private val _cardLockedEvent = MutableLiveData<Event<Boolean>>()

    val cardLockedEvent: LiveData<Event<Boolean>>
        get() = _cardLockedEvent

    private val _cardUnLockedEvent = MutableLiveData<Event<Boolean>>()

    val cardUnLockedEvent: LiveData<Event<Boolean>>
        get() = _cardUnLockedEvent

    /**
     * Error streams carry a ShowDialogEvent instead of a Boolean, so observers get the dialog's
     * text resources and button handling.
     */
    private var _onCardLockError = MutableLiveData<Event<ShowDialogEvent>>()

    val onCardLockError: LiveData<Event<ShowDialogEvent>>
        get() = _onCardLockError

    private var _onCardUnLockError = MutableLiveData<Event<ShowDialogEvent>>()

    val onCardUnLockError: LiveData<Event<ShowDialogEvent>>
        get() = _onCardUnLockError

    /**
     * Posts an attention dialog with an OK button that does nothing more and a spannable phone
     * number in the message.
     */
    private fun onLockCardError() {
        _onCardLockError.value = Event(
            ShowDialogEvent(
                title = R.string.attention,
                message = R.string.lock_unlock_error_message,
                buttonTextPositive = R.string.ok,
                hasSpannablePhoneNumber = true,
                onClickListenerPositive = {
                    // Nothing else to do on click
                }
            )
        )
    }

    private fun onLockSuccess() {
        _cardLockedEvent.value = Event(true)
    }

    private fun onUnLockCardError() {
        _onCardUnLockError.value = Event(
            ShowDialogEvent(
                title = R.string.attention,
                message = R.string.lock_unlock_error_message,
                buttonTextPositive = R.string.ok,
                hasSpannablePhoneNumber = true,
                onClickListenerPositive = {
                    // Nothing else to do on click
                }
            )
        )
    }

    private fun onUnLockSuccess() {
        _cardUnLockedEvent.value = Event(true)
    }

    /**
     * Attached to both launches; exceptions caught by the try blocks below never reach it.
     */
    private val coroutineExceptionHandler: CoroutineExceptionHandler =
            CoroutineExceptionHandler { coroutineContext, throwable ->
                // Uncaught coroutine failures are ignored
            }

    /**
     * For example, a Success response with success set to false clears loading and shows the lock
     * error dialog, and a non-Success result does the same.
     */
    fun lockCard(cardID: String) {
        loading.value = true
        viewModelScope.launch(coroutineExceptionHandler) {
            try {
                val response = repo.lockCard(cardID)
                if (response is NetworkResult.Success) {
                    // Loading is cleared before the event is posted.
                    loading.value = false
                    response.response.let {
                        // A Success whose success flag is false clears loading and posts the error
                        // event.
                        if (it.success)
                            onLockSuccess()
                        else
                            onLockCardError()
                    }
                } else {
                    loading.value = false
                    onLockCardError()
                }

            } catch (e: Exception) {
                // A thrown exception only clears loading and logs the error; it posts no error
                // event, so no dialog appears.
                loading.value = false
                Logger.d(e)
            }
        }
    }


    /**
     * Follows the same steps as lockCard but posts to the unlock streams.
     */
    fun unLockCard(cardID: String) {
        loading.value = true
        viewModelScope.launch(coroutineExceptionHandler) {
            try {
                val response = repo.unLockCard(cardID)
                if (response is NetworkResult.Success) {
                    loading.value = false
                    response.response.let {
                        if (it.success)
                            onUnLockSuccess()
                        else
                            onUnLockCardError()
                    }
                } else {
                    loading.value = false
                    onUnLockCardError()
                }

            } catch (e: Exception) {
                loading.value = false
                Logger.d(e)
            }
        }
    }

}
