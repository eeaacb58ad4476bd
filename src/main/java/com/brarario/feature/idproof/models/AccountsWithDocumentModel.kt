/*
 * Holds an account's id and display values; the SerialName annotations fix the serialized keys, so
 * renaming a property won't change the expected format.
 */
package com.brarario.feature.idproof.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AccountsWithDocumentModel(
    @SerialName("id")
    val id: String,
    @SerialName("displayName")
    val displayName: String,
    @SerialName("displayAccountNumber")
    val displayAccountNumber: String
)
