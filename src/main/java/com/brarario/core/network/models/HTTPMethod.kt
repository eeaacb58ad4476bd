package com.brarario.core.network.models

/**
 * The HTTP verb of a request; [method] is the name that OkHttp's Request.Builder.method takes.
 */
enum class HTTPMethod(val method: String) {
    GET("GET"),
    POST("POST"),
    PUT("PUT"),
    DELETE("DELETE")
}
