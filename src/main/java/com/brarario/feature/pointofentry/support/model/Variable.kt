/*
 * Defines a closed, serializable set of variable kinds, so a `when` over Variable can cover every
 * case; each kind carries plain strings.
 */
package com.brarario.feature.pointofentry.support.model

import kotlinx.serialization.Serializable

@Serializable
sealed class Variable {
    @Serializable
    data class StringVariable(val value: String) : Variable()

    @Serializable
    data class PhoneNumberVariable(val value: String) : Variable()

    @Serializable
    data class UrlVariable(val value: String, val url: String) : Variable()

    /**
     * Carries only the type name and no value.
     */
    @Serializable
    data class UnknownVariable(val type: String) : Variable()
}
