/*
 * Turns an uncaught failure while creating an address into a failure notice on
 * ProfileInformationViewModel: the exception is logged and a NetworkEvent with success false and
 * the create-address message is published, while the network activity flag and error state are
 * left as they were.
 */
package com.brarario.feature.profile.viewmodel

import event.Event
import com.brarario.feature.common.event.NetworkEvent
import com.brarario.feature.profile.R
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.Logger

/**
 * The element is keyed by CoroutineExceptionHandler, so any coroutine launched with it in its
 * context sends uncaught exceptions here.
 */
class CreateAddressExceptionHandler(private val viewModel: ProfileInformationViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.error("Failed to create address: $exception")
        viewModel._networkEvent.value = Event(
            NetworkEvent(
                success = false,
                message = R.string.create_address_failed_message
            )
        )
    }
}
