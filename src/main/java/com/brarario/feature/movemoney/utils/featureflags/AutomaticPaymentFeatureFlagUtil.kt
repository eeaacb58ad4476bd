/*
 * Payment feature flag that reports enabled by querying FFLDManager with DIGITAL_PAYMENT_FLAG_KEY
 * and false.
 */
package com.brarario.feature.movemoney.utils.featureflags

import com.brarario.feature.featureflags.FFLDManager

class AutomaticPaymentFeatureFlagUtil : FeatureFlagBaseUtil() {
    override fun isEnabled(): Boolean = FFLDManager.enabledFor(DIGITAL_PAYMENT_FLAG_KEY, false)
}
