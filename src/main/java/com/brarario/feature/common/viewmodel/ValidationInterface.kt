/*
 * Exposes an observable Int resource and a validate method that returns an ErrorState.
 */
package com.brarario.feature.common.viewmodel

import androidx.lifecycle.LiveData

import com.brarario.feature.common.viewstate.ErrorState

interface ValidationInterface {
    val validationErrorResource : LiveData<Int>
    fun validate() : ErrorState
}
