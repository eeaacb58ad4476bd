/*
 * Describes the checklist's serializable content: a footer, plus for each onboarding item the text
 * for every state and the rule and day window that decide the item's state.
 */
package com.brarario.core.contract.marketing.mmtonboard.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MMTOnboardContent(
    val accountSetupFooter: String,
    val checklistItems: Map<MMTOnboardItem, ItemRule>
) {
    @Serializable
    data class ItemRule(
        @SerialName("default")
        val notStarted: ItemContent,
        val pending: ItemContent?,
        val complete: ItemContent,
        val upcoming: ItemContent?,
        val completionRule: MMTOnboardCompletionType,
        val upcomingDays: Int?,
        val imageName: String?,
    )

    @Serializable
    data class ItemContent(
        val title: String,
        val subtitle: String?,
        val clickable: Boolean,
    ) {
        /**
         * Title-only content, with no subtitle and not clickable.
         */
        constructor(title: String) : this(title, null, false)
    }
}
