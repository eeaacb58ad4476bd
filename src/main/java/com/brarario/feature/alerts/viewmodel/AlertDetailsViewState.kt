/*
 * Holds what the alert details screen renders: styleable title and description text, adapter
 * detail rows, an optional transaction list, nullable string resources for primary and destructive
 * action labels, and the alert's related actions.
 */
package com.brarario.feature.alerts.viewmodel

import androidx.annotation.StringRes

import com.brarario.feature.alerts.network.model.AlertAction
import com.brarario.feature.alerts.ui.adapters.AlertDetailsAdapter
import com.brarario.feature.common.adapters.TransactionListDataItem
import com.brarario.feature.common.util.StyleableFormattableString

data class AlertDetailsViewState(
    val titleText: StyleableFormattableString,
    val detailItems: List<AlertDetailsAdapter.AlertDetailsItem>,
    val descriptionText: StyleableFormattableString,
    val transactions: List<TransactionListDataItem<Any>>?,
    @StringRes val primaryActionTextRes: Int?,
    @StringRes val destructiveActionTextRes: Int?,
    val relatedActions: List<AlertAction>
)
