package com.brarario.core.contract.marketing.mmtonboard.model

import app.serialization.LocalDateTimeSerializer
import kotlinx.serialization.Serializable
import java.time.LocalDateTime

/**
 * Model class representing account-based status for MMT onboarding
 *
 * @property accountLastFour last-four number of the account
 * @property activeDate date the account became active
 * @property checklist mapping of onboarding tasks to completion data
 */
@Serializable
data class MMTOnboardAccount(
    val accountLastFour: String,
    @Serializable(with = LocalDateTimeSerializer::class) val activeDate: LocalDateTime?,
    val checklist: MutableMap<MMTOnboardItem, MMTOnboardCompletionData> = mutableMapOf()
)
