package documents

import kotlinx.serialization.Serializable

/**
 * What the app shows when the documents landing page is turned off (flag
 * digital-client-statements-documents-config): an icon name and a message.
 */
@Serializable
data class DocumentsLandingConfig(
    val icon: String = "info",
    val message: String = "Documents are not available right now. Please try again later.",
)
