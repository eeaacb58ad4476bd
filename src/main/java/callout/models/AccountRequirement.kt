/*
 * Holds one account condition as three nullable strings, serialized by kotlinx under a fixed
 * serial name.
 */
package callout.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.brarario.newfeaturecallouts.models.AccountRequirement")
data class AccountRequirement(
    val status: String?,
    val accountCategory: String?,
    val accountType: String?
)
