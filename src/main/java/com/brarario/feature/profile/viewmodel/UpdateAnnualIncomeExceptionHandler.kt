/*
 * Handles an uncaught failure while updating annual income. It logs the exception, clears network
 * activity, sets the INCOME_UPDATE error state and publishes a failed NetworkEvent with the
 * update-income message.
 */
package com.brarario.feature.profile.viewmodel

import event.Event
import com.brarario.feature.common.event.NetworkEvent
import com.brarario.feature.profile.R
import com.brarario.feature.profile.viewstate.ProfileInformationErrorState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.Logger

class UpdateAnnualIncomeExceptionHandler(private val viewModel: ProfileInformationViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.error("Failed to update income: $exception")
        // The literal key must match NETWORK_ACTIVITY_KEY, which is private to
        // ProfileInformationViewModelKt.
        viewModel.state["network_activity"] = false
        viewModel._errorState.value = Event(ProfileInformationErrorState.INCOME_UPDATE)
        viewModel._networkEvent.value = Event(
            NetworkEvent(
                success = false,
                message = R.string.update_income_failed_message
            )
        )
    }
}
