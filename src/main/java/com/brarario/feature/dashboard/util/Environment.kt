package com.brarario.feature.dashboard.util

import com.brarario.core.network.NetworkApplication

/**
 * The hosts of the running environment that the dashboard reads; each is read from the
 * application's config on every call.
 */
class Environment(private val networkApplication: NetworkApplication) {
    /** Base URL of downloadable content (offer disclosures). */
    fun getContentUrl(): String = networkApplication.networkConfig.contentUrl
}
