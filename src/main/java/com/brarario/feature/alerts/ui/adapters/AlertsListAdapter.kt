/*
 * Renders a mixed list of section headers and alert rows, and forwards taps on alert rows to
 * onItemClicked. getItemViewType maps headers to 0 and alerts to 1, onCreateViewHolder builds the
 * matching holder, and onBindViewHolder casts the item at that position back to its subtype.
 * Alerts whose title matches an AlertTypeToExclude entry show a chevron when
 * enabledExceptionAlerts is set. They are clickable only when enableAlertDetails is also set.
 * Other alerts depend on enableAlertDetails alone for both the chevron and clicks.
 */
package com.brarario.feature.alerts.ui.adapters

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.alerts.network.model.Alert
import com.brarario.feature.profile.BuildConfig
import com.brarario.feature.profile.R
import listitem.FTDSListItemViewHolder
import listitem.FTDSListSectionHeaderViewHolder
import models.listitem.FTDSListItem

class AlertsListAdapter(
    var alertsDataItem: List<ManageAlertsDataItem>,
    val onItemClicked: (alert: Alert) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * alertsDataItem is a public var, so assigning it directly skips this redraw; use this method
     * to empty the list on screen.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun clearAlerts() {
        alertsDataItem = listOf()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = alertsDataItem.size

    /**
     * The 0 and 1 codes must match the branches in onCreateViewHolder, where any other value
     * throws.
     */
    override fun getItemViewType(position: Int): Int = when(alertsDataItem[position]){
        is ManageAlertsDataItem.ManageAlertsItem -> 1
        is ManageAlertsDataItem.SectionHeader ->0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder type picks the branch, and the cast assumes the item at this position has the
        // matching subtype. That holds because the view type came from getItemViewType for the
        // same position.
        if(holder is FTDSListSectionHeaderViewHolder){
            val header = alertsDataItem[position] as ManageAlertsDataItem.SectionHeader
            holder.bind(header.title)
        }else if (holder is FTDSListItemViewHolder){
            val listAlertsItem = alertsDataItem[position] as ManageAlertsDataItem.ManageAlertsItem
            // Titles are compared as exact strings. A null title matches none of the three, so it
            // goes to the else branch and is shown as an empty string there.
            if((listAlertsItem.alert.title == AlertTypeToExclude.SIGN_DOCUMENTS.title || listAlertsItem.alert.title == AlertTypeToExclude.PRIVATE_BANK_ALERT.title ||  listAlertsItem.alert.title == AlertTypeToExclude.SUSPICIOUS_ACTIVITY_DETECTED.title)){
                val model = FTDSListItem(
                    leftIconDrawable = R.drawable.ic_indent_bullet,
                    leftIconTintColor = R.color.fitb_primary,
                    primaryText = listAlertsItem.alert.title,
                    primaryTextResId = null,
                    secondaryText = listAlertsItem.alert.account?.let {
                        "${it.accountDisplayName} x${it.accountNumberLastFour}"
                    },
                    secondaryTextResId = null,
                    statusText = null,
                    statusTextResId = null,
                    rightIconDrawable = if (BuildConfig.enabledExceptionAlerts) R.drawable.ic_chevron_right_black else null
                )
                holder.bindItem(model, true)
            }else {
                val model = FTDSListItem(
                    leftIconDrawable = R.drawable.ic_indent_bullet,
                    leftIconTintColor = R.color.fitb_primary,
                    primaryText = listAlertsItem.alert.title ?: "",
                    primaryTextResId = null,
                    secondaryText = listAlertsItem.alert.account?.let {
                        "${it.accountDisplayName} x${it.accountNumberLastFour}"
                    },
                    secondaryTextResId = null,
                    statusText = null,
                    statusTextResId = null,
                    rightIconDrawable = if (BuildConfig.enableAlertDetails) R.drawable.ic_chevron_right_black else null
                )
                holder.bindItem(model, true)
            }
            // The unread dot shows when read is false or null; only an explicit true hides it.
            holder.binding.readIndicator.isVisible = listAlertsItem.alert.read != true
            holder.applyType(FTDSListItemViewHolder.Type.NAVIGATION)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            // Headers use the body padding as their start and end margins, with zero top and
            // bottom margins.
            0 -> FTDSListSectionHeaderViewHolder.Factory.create(parent).apply {
                val marginEndDp = parent.context.resources.getDimensionPixelSize(R.dimen.body_padding)
                val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(marginEndDp,0,marginEndDp,0)
                binding.root.layoutParams = layoutParams
            }
            // The callback receives the tapped position and reads the item from the current list.
            // The safe cast means a position holding a header does nothing.
            1 -> FTDSListItemViewHolder.Factory.create(parent) {
                if (BuildConfig.enableAlertDetails) {
                    val listAlertItem =
                        alertsDataItem[it] as? ManageAlertsDataItem.ManageAlertsItem
                    listAlertItem?.alert?.let { alert ->
                        when (alert.title) {
                            // For the three exception titles, a tap reaches onItemClicked only if
                            // enabledExceptionAlerts is also set. For example, with
                            // enableAlertDetails on and enabledExceptionAlerts off, tapping a Sign
                            // Documents row does nothing, and the row shows no chevron.
                            AlertTypeToExclude.SIGN_DOCUMENTS.title, AlertTypeToExclude.PRIVATE_BANK_ALERT.title, AlertTypeToExclude.SUSPICIOUS_ACTIVITY_DETECTED.title ->  {
                                if (BuildConfig.enabledExceptionAlerts) onItemClicked(alert)
                            }
                            else -> {
                                onItemClicked(alert)
                            }
                        }
                    }
                }
            }
            else -> throw ClassCastException("Unknown view holder type $viewType")
        }
    }
}
