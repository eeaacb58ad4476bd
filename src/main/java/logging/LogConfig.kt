/*
 * Serializable switch for external logging together with a list of domains, compared and hashed by
 * both fields.
 */
package logging

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.brarario.core.network.logging.models.ExternalLoggerConfiguration")
class LogConfig(val isEnabled: Boolean, val enabledDomains: List<String>) {

    // Disabled configuration.
    constructor(enabledDomains: List<String>) : this(false, enabledDomains)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LogConfig) return false

        // Two configs differing only in isEnabled are unequal, even with identical domain lists.
        if (this.isEnabled != other.isEnabled) return false
        if (this.enabledDomains != other.enabledDomains) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isEnabled.hashCode()
        result = 31 * result + enabledDomains.hashCode()
        return result
    }

    override fun toString(): String {
        // The text uses the last segment of the serial name rather than the class name.
        return "ExternalLoggerConfiguration(isEnabled=$isEnabled, enabledDomains=$enabledDomains)"
    }

}
