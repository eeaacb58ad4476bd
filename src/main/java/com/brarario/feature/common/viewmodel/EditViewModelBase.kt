package com.brarario.feature.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.brarario.feature.common.viewstate.ErrorState

import kotlinx.coroutines.flow.StateFlow

/**
 * Base for edit screens; tracks the value last given to the value setter alongside the current value.
 */
abstract class EditViewModelBase<TValue, TViewState, TErrorState: ErrorState> : ViewModel() {
    abstract val isEditing: LiveData<Boolean>
    abstract val errors: StateFlow<Set<TErrorState>?>
    abstract val errorState: LiveData<out TErrorState?>
    abstract val viewState: LiveData<TViewState>

    /**
     * Stays null until the value is first set.
     */
    var original: TValue? = null

    /**
     * Overrides must call super's setter, or original will not be recorded.
     */
    open var value: TValue?
        get() = original
        set(value) {
            original = value
        }

    abstract val isModified: Boolean
}
