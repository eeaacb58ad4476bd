/*
 * Turns a string flag into one of four FeatureFlagState values; enabled status and hyperlink both
 * derive from that state. Subclasses give the flag key, and each call rereads the flag.
 */
package com.brarario.feature.movemoney.utils.featureflags

import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.movemoney.utils.HyperlinkHandler
import com.brarario.feature.movemoney.utils.HyperlinkProperties

abstract class TransferOrPayFeatureFlagUtil(private val flagKey: String) : FeatureFlagUtil() {

    /**
     * Any unrecognised flag string resolves to ENABLED, so an unknown value leaves the feature on.
     */
    override fun isEnabled(): Boolean =
            getFlagState() == FeatureFlagState.ENABLED

    private fun getFlagStateForKey(flagKey: String): FeatureFlagState {
        val state = FFLDManager.stringVariation(flagKey, "ENABLED")

        // For example, "HELP_CENTER_REDIRECT" gives CONTACT, while "ENABLED" or any other string
        // gives ENABLED.
        return when (state) {
            "OLB_REDIRECT" -> {
                FeatureFlagState.OLB
            }

            "HELP_CENTER_REDIRECT" -> {
                FeatureFlagState.CONTACT
            }

            "PLANNED_MAINTENANCE" -> {
                FeatureFlagState.MAINTENANCE
            }

            else -> {
                FeatureFlagState.ENABLED
            }
        }
    }

    fun getFlagState(): FeatureFlagState = getFlagStateForKey(flagKey)

    /**
     * OLB links to the web, while CONTACT and MAINTENANCE share the phone link; ENABLED has none.
     */
    fun getHyperLinkProperties(): HyperlinkProperties? {
        return when (getFlagState()) {
            FeatureFlagState.OLB -> HyperlinkHandler.WEB_LINK
            FeatureFlagState.CONTACT -> HyperlinkHandler.PHONE_NUMBER
            FeatureFlagState.MAINTENANCE -> HyperlinkHandler.PHONE_NUMBER
            else -> null
        }
    }
}
