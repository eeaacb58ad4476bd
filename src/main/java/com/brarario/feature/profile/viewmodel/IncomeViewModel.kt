/*
 * Holds an editable income as a BigDecimal and checks that it is present and that its whole-number
 * part fits a character limit. _income backs value, isModified and validation, while _viewState
 * holds the amount's text for the screen. setIncome writes _income synchronously before
 * validating, whereas the value setter posts it.
 */
package com.brarario.feature.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.brarario.feature.common.viewmodel.EditViewModelBase
import com.brarario.feature.common.viewmodel.ValidationInterface
import com.brarario.feature.profile.viewstate.IncomeErrorState
import com.brarario.feature.profile.viewstate.IncomeViewState
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class IncomeViewModel : EditViewModelBase<BigDecimal, IncomeViewState, IncomeErrorState>(),
    ValidationInterface {
    private val _viewState = MutableLiveData(IncomeViewState(""))
    override val viewState: LiveData<IncomeViewState> = _viewState
    private val _isEditing = MutableLiveData(true)
    override val isEditing: LiveData<Boolean> = _isEditing
    private val _income = MutableLiveData(BigDecimal.ZERO)
    val income: LiveData<BigDecimal> = _income
    private val _errorState = MutableLiveData(IncomeErrorState.NONE)
    override val errorState: LiveData<IncomeErrorState> = _errorState
    private val _errors = MutableStateFlow<Set<IncomeErrorState>?>(null)
    override val errors: StateFlow<Set<IncomeErrorState>?> = _errors
    override val validationErrorResource: LiveData<Int> = errorState.map {
        if (it != IncomeErrorState.NONE) it.errorResource else IncomeErrorState.NONE.errorResource
    }

    override var value: BigDecimal?
        get() = _income.value ?: BigDecimal.ZERO
        set(value) {
            super.value = value
            _income.postValue(value)
            _viewState.postValue(IncomeViewState(value?.toString() ?: ""))
        }

    override val isModified: Boolean get() {
        // Any non-null amount unequal to ZERO counts as modified; BigDecimal equality includes
        // scale, so 0.00 counts too.
        return _income.value != null && _income.value != BigDecimal.ZERO
    }

    override fun validate(): IncomeErrorState {
        val error = when {
            _income.value == null -> IncomeErrorState.EMPTY
            // Drops the fraction and counts the integer's characters, minus sign included:
            // 1234567890123.45 gives 13, so BAD_LENGTH.
            _income.value?.toBigInteger().toString().length > MAX_CHARACTER_LENGTH -> IncomeErrorState.BAD_LENGTH
            else -> IncomeErrorState.NONE
        }
        _errorState.value = error
        return error
    }

    fun setIncome(income: BigDecimal?) {
        // Equality is scale-sensitive, so 1.0 after 1.00 counts as a change.
        if (income == _income.value) return
        _income.value = income
        _viewState.postValue(_viewState.value?.copy(income?.toString() ?: ""))
        validate()
    }
}

/**
 * Limit on characters in an income's whole-number part.
 */
const val MAX_CHARACTER_LENGTH = 12
