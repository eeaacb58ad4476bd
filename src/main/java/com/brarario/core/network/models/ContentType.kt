/*
 * Pairs three content kinds with MIME strings; only JSON_UTF8 adds a charset parameter.
 */
package com.brarario.core.network.models

enum class ContentType(val mimeType: String) {
    JSON_UTF8("application/json; charset=utf-8"),
    JSON("application/json"),
    FORM("application/x-www-form-urlencoded")
}
