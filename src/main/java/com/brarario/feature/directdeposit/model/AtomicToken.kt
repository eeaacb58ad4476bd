package com.brarario.feature.directdeposit.model

import kotlinx.serialization.Serializable

/**
 * Data model holding the public token for the Atomic API.
 *
 * @property publicToken Token for the Atomic API.
 */
@Serializable
data class AtomicToken(
    val publicToken: String
)
