/*
 * Holds the sensor-data header name and the failure reply for a failed risk analysis: status 455,
 * fixed message and body, on a fixed request since Response requires one.
 */
package com.brarario.core.preconditions.handler

import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

const val AKAMAI_HEADER_NAME = "X-acf-sensor-data"

fun Response.Builder.buildFailureResponse(): Response {
    return code(455)
        .message("RSA failed, unauthorized")
        .body("Failed".toResponseBody())
        .request(Request.Builder().url("http://bank.example").build())
        .protocol(Protocol.HTTP_1_1)
        .build()
}
