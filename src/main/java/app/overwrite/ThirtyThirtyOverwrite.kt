/*
 * Serializable holder of a nullable enabled flag, message and customer segment; absent fields
 * decode to false or empty strings.
 */
package app.overwrite

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("util.ThirtyThirtyOverwrite")
data class ThirtyThirtyOverwrite(val enabled: Boolean? = false, val messageToShow: String? = "", val customerSegment: String? = "")
