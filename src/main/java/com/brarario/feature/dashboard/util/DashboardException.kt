/*
 * An exception whose message is errorMessage, optionally carrying a status and a status code as
 * strings.
 */
package com.brarario.feature.dashboard.util

data class DashboardException(
    val status: String? = null,
    val statusCode: String? = null,
    val errorMessage: String?,
) : Exception(errorMessage)
