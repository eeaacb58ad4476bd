/*
 * A serializable payload that wraps one non-null token string for JSON encoding.
 */
package com.brarario.feature.zelle.model.network

import kotlinx.serialization.Serializable

@Serializable
data class QrRequestItem(val token: String)
