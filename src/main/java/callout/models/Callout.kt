/*
 * Bundles a callout's text, media, sequence, flag name and value, and nested AccountRequirement
 * list, all nullable, for kotlinx serialization.
 */
package callout.models

import com.brarario.newfeaturecallouts.models.CalloutImageType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serialized type name is set explicitly rather than taken from this class's package.
 */
@Serializable
@SerialName("com.brarario.newfeaturecallouts.models.Callout")
data class Callout(
    val appVersion: String?,
    val description: String?,
    val header: String?,
    val multimediaFile: String?,
    val multimediaType: CalloutImageType?,
    val name: String?,
    val sequence: Int?,
    val requiredLaunchDarklyFlag: String?,
    val requiredLaunchDarklyValue: Boolean?,
    val accountRequirements: List<AccountRequirement>?,
)
