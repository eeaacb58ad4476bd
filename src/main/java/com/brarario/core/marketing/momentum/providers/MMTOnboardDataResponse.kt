package com.brarario.core.marketing.momentum.providers

import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardData
import kotlinx.serialization.Serializable

/**
 * Response from Momentum
 */
@Serializable
internal data class MMTOnboardDataResponse(val onboarding: MMTOnboardData?)
