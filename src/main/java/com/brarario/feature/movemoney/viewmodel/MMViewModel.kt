/*
 * Base ViewModel whose IO dispatcher defaults to Dispatchers.IO but can be replaced.
 */
package com.brarario.feature.movemoney.viewmodel

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

open class MMViewModel(
    var dispatcherIO: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel()
