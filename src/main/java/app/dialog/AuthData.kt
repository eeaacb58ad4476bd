package app.dialog

import com.evdedex.infra.auth.LPAuthenticationParams

/**
 * Identifiers and credentials for one consumer. Every field may be null.
 */
class AuthData(
    val authParams: LPAuthenticationParams?,
    val brandId: String?,
    val consumerId: String?,
    val originalConsumerId: String?,
    val lpToken: String?
) {
    // Two consumers are the same when their consumer ids match.
    override fun equals(other: Any?): Boolean {
        return other is AuthData && consumerId == other.consumerId
    }

    override fun hashCode(): Int {
        // Consistent with equals: only the consumer id takes part.
        return consumerId?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Consumer(lpAuthenticationParams=$authParams, brandId=$brandId, consumerId=$consumerId, originalConsumerId=$originalConsumerId, lpToken=$lpToken)"
    }
}
