package com.brarario.feature.security.akamai

/**
 * Interface that is used to provide the [AkamaiProvider] within application classes.
 */
interface AkamaiHandling {
    /**
     * AkamaiInterceptor casts the Application to this type, so the app class must implement it.
     */
    val akamaiProvider: AkamaiProvider
}
