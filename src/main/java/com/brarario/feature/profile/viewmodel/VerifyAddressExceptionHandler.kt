/*
 * Handles an uncaught failure while verifying an address. It logs the exception, clears network
 * activity and publishes a failed AddressVerificationEvent, with no NetworkEvent and no error
 * state.
 */
package com.brarario.feature.profile.viewmodel

import event.Event
import com.brarario.feature.profile.event.AddressVerificationEvent
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.Logger

class VerifyAddressExceptionHandler(private val viewModel: ProfileInformationViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.error("Failed to verify address: $exception")
        viewModel.state["network_activity"] = false
        // Publishing this event and clearing the flag are the only UI signals of the failure, so
        // the observer of this event must handle the failure case.
        viewModel._addressVerificationEvent.value = Event(
            AddressVerificationEvent(
                false,
                Int.MAX_VALUE,
                false,
                null
            )
        )
    }
}
