package app.landing.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Settings of the Documents landing destination; fields missing from the payload take their defaults.
 */
@Serializable
@SerialName("com.brarario.core.contract.featurelinking.configs.DocumentsLandingDestinationConfig")
data class DocumentsLandingDestinationConfig(
    val enabled: Boolean = true,
    val message: String = "",
    val title: String = "",
)
