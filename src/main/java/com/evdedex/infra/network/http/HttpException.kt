/*
 * Carries an HTTP status code and optional body; the message uses fixed text when body is null.
 */
package com.evdedex.infra.network.http

class HttpException(val code: Int, val body: String?) : Exception() {
    override val message: String = "On Response Error: response code: $code, response body: ${body ?: "no Response"}"
}
