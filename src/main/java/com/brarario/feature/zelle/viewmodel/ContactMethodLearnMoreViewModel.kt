/*
 * Exposes help text for a contact method to the UI. fetchLearnMoreInfo calls the use case's
 * execute on viewModelScope and publishes the result as LiveData, turning a null result into an
 * empty string. Two collectors started at construction copy the use case's error and loading
 * signals into this view model's own flows. If execute throws, a fixed error event is emitted and
 * loading is set to false.
 */
package com.brarario.feature.zelle.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.feature.zelle.usecases.GetContactMethodLearnMoreUseCase
import event.Event
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ContactMethodLearnMoreViewModel(private val getContactMethodLearnMoreUseCase: GetContactMethodLearnMoreUseCase) : ViewModel() {

    /**
     * Has no replay, so an error emitted while nothing is collecting is dropped and not delivered
     * to later subscribers.
     */
    private val _error = MutableSharedFlow<Event<String>>()
    val error: SharedFlow<Event<String>>
        get() = _error

    private val _loading = MutableStateFlow<Boolean>(false)
    val loading: StateFlow<Boolean>
        get() = _loading

    private val _content = MutableLiveData<String>("")
    val content: LiveData<String> = _content

    init {
        // Each collector runs until viewModelScope is cancelled when the view model is cleared.
        viewModelScope.launch {
            getContactMethodLearnMoreUseCase.error.collect { value -> _error.emit(value) }
        }

        viewModelScope.launch {
            getContactMethodLearnMoreUseCase.loading.collect { value -> _loading.emit(value) }
        }

        getContactMethodLearnMoreUseCase.error
    }

    fun fetchLearnMoreInfo() {
        viewModelScope.launch {
            try {
                // viewModelScope runs on the main dispatcher, so setting value directly is allowed
                // here.
                _content.value = getContactMethodLearnMoreUseCase.execute() ?: ""
                _loading.value = false
            } catch (e: Exception) {
                _error.emit(Event("We were unable to retrieve content at this time."))
                _loading.value = false
            }
        }
    }
}
