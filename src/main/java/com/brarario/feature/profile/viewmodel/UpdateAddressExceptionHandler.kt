/*
 * Handles an uncaught failure while updating an address. It logs the exception and then leaves all
 * state changes to the view model's updateUiState.
 */
package com.brarario.feature.profile.viewmodel

import com.brarario.feature.profile.R
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.Logger

class UpdateAddressExceptionHandler(private val viewModel: ProfileInformationViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.error("Failed to update address: $exception")
        // Passes false and the update-address message instead of setting flags and events
        // directly, as the other handlers do.
        viewModel.updateUiState(
            false,
            R.string.update_address_failed_message
        )
    }
}
