package customer

/**
 * The signed-in customer as the logs and feature code see it; AuthApplication provides it from
 * the session's access claims. Both values are "client-pre-auth" before sign-in.
 */
interface CustomerProvider {
    /** The customer's segment (the client name in the logs). */
    fun getAccessToken(): String

    /** The customer's directory id. */
    fun getRefreshToken(): String

    /** The customer's segment, e.g. "PRIVATE_BANK" (the same as getAccessToken()). */
    val customerType: String
        get() = getAccessToken()

    /** The customer's directory id (the same as getRefreshToken()). */
    val customerId: String
        get() = getRefreshToken()
}
