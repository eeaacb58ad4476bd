package com.brarario.newfeaturecallouts.utils

import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.featureflags.FFLDProvider

/**
 * Current values of the callout flags ([flags], by key) and the provider that answers other flags.
 */
class CalloutFlagStore(val client: FFLDProvider = FFLDManager) {
    val flags: Map<String, Boolean>
        get() = NfcLaunchDarklyFlags.entries.associate { it.key to client.enabledFor(it.key, it.defaultValue) }
}
