/*
 * Describes retries as a whole: an on/off switch, a maximum retry count and the per-path settings,
 * as a serializable value compared by all three fields.
 */
package featureflags

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.brarario.core.network.featureflags.models.RetryConfig")
class RetryConfig(
        val isEnabled: Boolean,
        val maxRetryCount: Int,
        val pathConfigs: List<PathConfig>
) {
    // Disabled configuration with no retries.
    constructor(pathConfigs: List<PathConfig>) : this(false, 0, pathConfigs)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RetryConfig) return false

        if (this.isEnabled != other.isEnabled) return false
        if (this.maxRetryCount != other.maxRetryCount) return false
        // Compares the nested PathConfig lists element by element with their equals, so both order
        // and every path field count.
        if (this.pathConfigs != other.pathConfigs) return false

        return true
    }

    override fun hashCode(): Int {
        // The Boolean hash starts the 31-based chain, so configs differing only in isEnabled
        // usually hash differently.
        var result = isEnabled.hashCode()
        result = 31 * result + maxRetryCount.hashCode()
        result = 31 * result + pathConfigs.hashCode()
        return result
    }

    override fun toString(): String {
        return "RetryConfig(isEnabled=$isEnabled, maxRetryCount=$maxRetryCount, pathConfigs=$pathConfigs)"
    }
}
