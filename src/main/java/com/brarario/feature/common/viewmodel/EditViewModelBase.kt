package com.brarario.feature.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.brarario.feature.common.viewstate.ErrorState

import kotlinx.coroutines.flow.w0_2

/**
 * Base for edit screens; tracks the value last given to setValue alongside the current value.
 */
abstract class EditViewModelBase<TValue, TViewState, TErrorState: ErrorState> : ViewModel() {
    abstract val isEditing: LiveData<Boolean>
    abstract val errors: w0_2<Set<TErrorState>>
    abstract val errorState: LiveData<TErrorState?>
    abstract val viewState: LiveData<TViewState>

    abstract val value: TValue
    /**
     * Stays null until setValue is first called.
     */
    var original: TValue? = null

    /**
     * Overrides must call super, or original will not be recorded.
     */
    open fun setValue(value: TValue) {
        original = value
    }

    abstract val isModified: Boolean
}
