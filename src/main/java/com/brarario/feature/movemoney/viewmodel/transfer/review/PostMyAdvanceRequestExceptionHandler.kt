/*
 * Routes uncaught exceptions from coroutines that carry this element in their context to the view
 * model's handleMyAdvanceException, so those failures are reported through the view model.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.review

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Class to handle any coroutine exception in the calls from postMyAdvanceRequest
 */
class PostMyAdvanceRequestExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: TransferReviewViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    /**
     * The context argument is unused, and the exception is passed on unchanged.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.handleMyAdvanceException(exception)
    }
}
