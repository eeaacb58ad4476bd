/*
 * Holds extension helpers for precondition handling. The first copies an OkHttp request body into
 * a Base64 string. The others map each Precondition subtype to a fixed name string and wrap that
 * name into a handling event label.
 */
package com.brarario.core.preconditions.util

import logging.Logger
import android.util.Base64
import com.brarario.core.preconditions.CreateDefaultContact
import com.brarario.core.preconditions.EmailHardBounce
import com.brarario.core.preconditions.MFA
import com.brarario.core.preconditions.OverdraftCoverage
import com.brarario.core.preconditions.PaperlessStatements
import com.brarario.core.preconditions.Precondition
import com.brarario.core.preconditions.PrivateBankWireAlert
import com.brarario.core.preconditions.SignatureRequired
import com.brarario.core.preconditions.TermsAndConditions
import com.brarario.core.preconditions.UnhandledPrecondition
import java.io.IOException
import okhttp3.Request
import okio.Buffer

/**
 * Returns null when the request has no body or when writing the body fails.
 */
fun Request.bodyToBase64EncodedString(): String? {
    return try {
        val buffer = body?.run {
            // The body is written from a copy built by newBuilder().build() into a fresh okio
            // Buffer, then all of its bytes are read out.
            Buffer().also { buffer ->
                newBuilder().build().body?.writeTo(buffer)
            }
        }
        buffer?.readByteArray()?.let {
            // NO_WRAP keeps the encoded output on one line with no newline characters.
            Base64.encodeToString(it, Base64.NO_WRAP)
        }
    } catch (e: IOException) {
        // Only IOException is caught and logged here, and null is returned. Other exceptions
        // propagate to the caller.
        Logger.error("ResponseBody parse exception$e")
        null
    }
}

fun Precondition<*>.getPreconditionHandlingEventName(): String = "HANDLING PRECONDITION - ${name()}"

/**
 * The when has no else branch, so it compiles only while these cases cover every Precondition
 * subtype. A new subtype needs its own case here.
 */
fun <T> Precondition<T>.name(): String = when (this) {
    is MFA -> "MFA_CHALLENGE"
    is EmailHardBounce -> "EMAIL_HARD_BOUNCE"
    is OverdraftCoverage -> "PROMPT_ACCEPT_OVERDRAFT_COVERAGE"
    is PaperlessStatements -> "PROMPT_ACCEPT_STATEMENT_SUPPRESSION"
    is SignatureRequired -> "SIGNATURE_REQUIRED_ALERT"
    is TermsAndConditions -> "PROMPT_ACCEPT_BANKING_TERMS"
    is PrivateBankWireAlert -> "PBWIRE_AUTH_ALERT"
    is CreateDefaultContact -> "CREATE_DEFAULT_CONTACT"
    is UnhandledPrecondition -> "UNKNOWN"
}
