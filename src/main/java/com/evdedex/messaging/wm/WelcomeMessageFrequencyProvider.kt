/*
 * Reads the manual welcome-message frequency from an integer feature-flag resource and widens it
 * to Long.
 */
package com.evdedex.messaging.wm

import com.evdedex.infra.messaging_ui.R
import config.FeatureFlags

internal object WelcomeMessageFrequencyProvider : Function0<Long> {

    inline override fun invoke(): Long {
        return FeatureFlags.getInteger(R.integer.lp_feature_manual_welcome_message_frequency_provider).toLong()
    }
}
