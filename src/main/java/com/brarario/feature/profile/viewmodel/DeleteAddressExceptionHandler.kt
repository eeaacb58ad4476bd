/*
 * Turns an uncaught failure while deleting an address into a failure notice. The exception is
 * logged and a NetworkEvent with success false and the delete-address message is published, while
 * network activity and error state stay unchanged.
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
 * Install this in a coroutine's context; the view model reference is held for the handler's
 * lifetime.
 */
class DeleteAddressExceptionHandler(private val viewModel: ProfileInformationViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.error("Failed to delete address: $exception")
        viewModel._networkEvent.value = Event(
            NetworkEvent(
                success = false,
                message = R.string.delete_address_failed_message
            )
        )
    }
}
