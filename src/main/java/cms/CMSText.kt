/*
 * Serializable pair of a map from keys to optional strings and a type string.
 */
package cms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.brarario.core.cms.text.CMSText")
data class CMSText(val value: Map<String, String?>, val type: String)
