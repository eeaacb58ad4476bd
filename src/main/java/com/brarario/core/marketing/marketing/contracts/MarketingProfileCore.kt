/*
 * Reads profile attributes by key and updates them, with an optional Boolean result callback.
 */
package com.brarario.core.marketing.marketing.contracts

interface MarketingProfileCore {

    suspend fun getAttributes(keys: List<String>): Map<String, Any>?

    fun updateAttributes(
        attributes: Map<String, Any>,
        callback: ((Boolean) -> Unit)? = {},
    )
}
