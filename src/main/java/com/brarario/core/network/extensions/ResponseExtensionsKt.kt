/*
 * Copies a response body so it can be read without consuming the original.
 */
package com.brarario.core.network.extensions

import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException

@Throws(IOException::class)
internal fun Response.peekBoundedBody(): ResponseBody? {
    // A missing Content-Length leaves the peek unbounded, and a non-numeric value throws
    // NumberFormatException.
    val responseBodyContentLength = (this.header("Content-Length")?.toLong() ?: Long.MAX_VALUE)
    return this.body?.run {
        this@peekBoundedBody.peekBody(responseBodyContentLength)
    }
}
