/*
 * Coroutine exception handler for the customer lookup: when the launched coroutine throws, it logs
 * the exception and writes straight into the view model's internal flows.
 */
package com.brarario.feature.preconditionsui.viewmodel

import logging.Logger

import event.Event

import com.brarario.feature.preconditionsui.viewstate.CustomerErrorState

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class GetCustomerExceptionHandler(key: CoroutineExceptionHandler.Key, private val model: PhoneNumberViewModel): AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.log("Failed to get customer info: $exception")
        // Clears the activity flag and posts the same PROFILE_INFO event that a failed result
        // produces.
        model._networkActivity.value = false
        model._getCustomerErrorState.value = Event(CustomerErrorState.PROFILE_INFO)
    }
}
