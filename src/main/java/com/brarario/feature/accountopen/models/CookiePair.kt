/*
 * Pairs a cookie string with a URL string as one value.
 */
package com.brarario.feature.accountopen.models

data class CookiePair (
    val cookie: String,
    val url: String
)
