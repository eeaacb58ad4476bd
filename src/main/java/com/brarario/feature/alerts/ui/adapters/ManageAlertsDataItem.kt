package com.brarario.feature.alerts.ui.adapters

import com.brarario.feature.alerts.network.model.Alert
import com.brarario.feature.common.adapters.DataItem

/**
 * This SealedClass represents various types of data items that can be used in the Manage Alerts RecyclerView.
 * These items implement the DataItem interface and are used to represent different headers and alerts in the UI.
 *
 */
sealed class ManageAlertsDataItem : DataItem {
    /**
     * DataItem representing a Header item which displays the string provided *[title]*
     */
    data class SectionHeader(
        val title: String
    ) : ManageAlertsDataItem() {
        override val id: String = ""
    }

    /**
     * DataItem which represents Alert item to be displayed in the Recycler View
     * @param alert Alert item to be displayed in UI
     */
    data class ManageAlertsItem(
        val alert: Alert
    ) : ManageAlertsDataItem() {
        /**
         * The item id comes from the wrapped alert, so two items wrapping alerts with the same id
         * share an id.
         */
        override val id: String = alert.id ?: ""
    }

    /*
    * Constants related to Alert View Types which can be used in the UI.
    * */

    companion object Type {
        /**
         * View type values that tell header rows apart from alert rows. Each type needs its own
         * distinct value.
         */
        const val ALERT_VIEW_TYPE_HEADER = 0
        const val ALERT_VIEW_TYPE_ITEM = 1
    }
}
