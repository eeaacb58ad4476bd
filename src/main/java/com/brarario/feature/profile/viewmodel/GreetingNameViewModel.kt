/*
 * Holds an editable greeting name and checks it for emptiness, length, spacing and allowed
 * characters. _greetingName feeds validation, while _viewState carries the name to the screen and
 * backs value and isModified. setGreetingName updates both and re-validates at once, and every
 * validation writes errorState, which validationErrorResource maps to a message resource.
 */
package com.brarario.feature.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.brarario.feature.common.viewmodel.EditViewModelBase
import com.brarario.feature.common.viewmodel.ValidationInterface
import com.brarario.feature.profile.viewstate.GreetingNameErrorState
import com.brarario.feature.profile.viewstate.GreetingViewState
import java.util.regex.Pattern
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class GreetingNameViewModel :
    EditViewModelBase<String, GreetingViewState, GreetingNameErrorState>(), ValidationInterface {
    private val _viewState = MutableLiveData(GreetingViewState(""))
    override val viewState: LiveData<GreetingViewState> = _viewState
    private val _greetingName = MutableLiveData("")
    val greetingName: LiveData<String> = _greetingName
    private val _isEditing = MutableLiveData(true)
    override val isEditing: LiveData<Boolean> = _isEditing
    private val _errorState = MutableLiveData(GreetingNameErrorState.NONE)
    override val errorState: LiveData<GreetingNameErrorState> = _errorState
    private val _errors = MutableStateFlow<Set<GreetingNameErrorState>?>(null)
    override val errors: StateFlow<Set<GreetingNameErrorState>?> = _errors
    /**
     * Both branches yield the state's own errorResource, so NONE maps to NONE's resource too.
     */
    override val validationErrorResource: LiveData<Int> = errorState.map {
        if (it != GreetingNameErrorState.NONE) it.errorResource else GreetingNameErrorState.NONE.errorResource
    }

    override var value: String?
        get() = _viewState.value?.greetingName ?: ""
        set(value) {
            // _greetingName is set synchronously but the view state is posted, so the screen copy
            // updates later on the main thread; null becomes an empty name.
            super.value = value
            _greetingName.value = value ?: ""
            _viewState.postValue(GreetingViewState(value ?: ""))
        }

    override val isModified: Boolean get() {
        // A null original counts as empty, so a fresh model holding "" is unmodified.
        val o = original ?: ""
        return o != _viewState.value?.greetingName
    }

    override fun validate(): GreetingNameErrorState {
        val value = getStringValue()
        val pattern = Pattern.compile(SPECIAL_CHARACTER_REGEX)
        val matcher = pattern.matcher(value)
        val specialCharacterMatch = matcher.matches()
        // The first matching check wins: 31 characters give BAD_LENGTH even with a symbol, a
        // 25-letter name without a space gives MISSING_SPACE, and "Jo@n" gives INVALID.
        val error = when {
            value == "" -> GreetingNameErrorState.EMPTY
            value.length > MAX_CHARACTER_LENGTH -> GreetingNameErrorState.BAD_LENGTH
            // Longer names must contain at least one space
            value.length > MAX_LETTER_LENGTH && !value.contains(' ') -> GreetingNameErrorState.MISSING_SPACE
            !specialCharacterMatch -> GreetingNameErrorState.INVALID
            else -> GreetingNameErrorState.NONE
        }
        _errorState.value = error
        return error
    }

    private fun getStringValue(): String {
        return _greetingName.value ?: ""
    }

    fun setGreetingName(name: String?) {
        // Identical input returns early, neither reposting state nor re-validating.
        if (name == _greetingName.value) return
        _greetingName.value = name ?: ""
        _viewState.postValue(_viewState.value?.copy(name ?: ""))
        validate()
    }

    companion object {
        /**
         * Allows letters, digits, whitespace, slash, apostrophe, ampersand and hyphen; empty input
         * is caught earlier as EMPTY.
         */
        private const val SPECIAL_CHARACTER_REGEX = "^[/'a-zA-Z0-9\\s&-]*$"
        /**
         * Inside this class, this 30 takes precedence over the file-level limit of 12 in
         * IncomeViewModel.kt.
         */
        private const val MAX_CHARACTER_LENGTH = 30
        private const val MAX_LETTER_LENGTH = 20
    }
}
