/*
 * Carries one cookie key and value as a CesResponse subtype.
 */
package com.brarario.feature.accountopen.models

import com.brarario.core.contract.auth.model.CesResponse

data class AccountOpenCookieResponse(
    val cookieKey: String,
    val cookieValue: String
): CesResponse()
