/*
 * Value holder for one checklist row. It pairs a view type with optional onboarding content,
 * header resource, image, item state and onboard item, and every field has a default, so any
 * subset builds a row.
 */
package com.brarario.feature.dashboard.ui.momentum.model

import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardContent
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardItem
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardItemState

data class CheckListAccountData(
    val viewType: Int? = 0,
    val content: MMTOnboardContent.ItemContent? = null,
    val headerRes: Int? = -1,
    val image: String? = "",
    val itemState: MMTOnboardItemState? = null,
    val itemName: MMTOnboardItem? = null
)
