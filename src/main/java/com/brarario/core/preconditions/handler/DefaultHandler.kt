/*
 * Handles eight user-facing precondition types inside an interceptor: the network thread blocks
 * until the precondition reports a result, reacts to an incomplete outcome, and then sends the
 * original request. shouldHandle decides which preconditions qualify, and handlePrecondition does
 * the waiting and follow-up.
 */
package com.brarario.core.preconditions.handler

import com.brarario.core.network.extensions.submitRequest
import com.brarario.core.preconditions.CreateDefaultContact
import com.brarario.core.preconditions.EmailHardBounce
import com.brarario.core.preconditions.OverdraftCoverage
import com.brarario.core.preconditions.PaperlessStatements
import com.brarario.core.preconditions.Precondition
import com.brarario.core.preconditions.PreconditionIncomplete
import com.brarario.core.preconditions.PreconditionIncompleteUserLogout
import com.brarario.core.preconditions.PrivateBankWireAlert
import com.brarario.core.preconditions.SignatureRequired
import com.brarario.core.preconditions.TermsAndConditions
import com.brarario.core.preconditions.UnhandledPrecondition
import com.brarario.core.preconditions.interceptor.PreconditionHandler
import com.brarario.core.preconditions.request.CancelRequest
import com.brarario.core.preconditions.util.name
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class DefaultHandler : PreconditionHandler {

    override fun handlePrecondition(precondition: Precondition<*>, chain: Interceptor.Chain): Response {
        // Wait for the precondition to be resolved, then continue with the original request
        return runBlocking {
            val completionResult = precondition.waitForResult()
            
            // A successful result, or an error of any other type, falls straight through to
            // proceed.
            completionResult.exceptionOrNull()?.let { error ->
                when (error) {
                    is PreconditionIncompleteUserLogout -> chain.call().cancel() // cancel the original request
                    is PreconditionIncomplete -> {
                        // A dismissible precondition that was left incomplete is cancelled on the server
                        if (precondition.isDismissible) {
                            // Only a dismissible precondition left incomplete is cancelled; the
                            // cancel request is submitted before the original request continues.
                            val updateRequest = CancelRequest(precondition.name())
                            updateRequest.submitRequest<Unit>()
                        }
                    }
                    else -> Unit // Move on to next request
                }
            }

            // Reached in every branch, including after the logout cancellation, so the caller
            // receives whatever the cancelled call produces.
            chain.proceed(chain.request())
        }
    }

    /**
     * Exact type checks; any other precondition type returns false.
     */
    override fun shouldHandle(precondition: Precondition<*>): Boolean {
        return precondition is TermsAndConditions ||
                precondition is EmailHardBounce ||
                precondition is OverdraftCoverage ||
                precondition is PaperlessStatements ||
                precondition is SignatureRequired ||
                precondition is UnhandledPrecondition ||
                precondition is PrivateBankWireAlert ||
                precondition is CreateDefaultContact
    }

}
