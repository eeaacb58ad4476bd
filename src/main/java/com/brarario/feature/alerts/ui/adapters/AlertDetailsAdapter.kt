/*
 * Shows a display-only list of alert detail rows in a RecyclerView, each built from an icon
 * resource, a title string resource and a plain description. Callers replace alertDetailsItems as
 * a whole, and the setter redraws every row. Each bind maps one item onto a list row tinted with
 * the primary color.
 */
package com.brarario.feature.alerts.ui.adapters

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import listitem.FTDSListItemViewHolder
import models.listitem.FTDSListItem

class AlertDetailsAdapter : RecyclerView.Adapter<FTDSListItemViewHolder>() {

    /**
     * Only reassigning the property triggers a redraw, and then every row is rebound with no
     * per-item diff.
     */
    var alertDetailsItems: List<AlertDetailsItem> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    data class AlertDetailsItem(
        val icon:Int,
        val title:Int,
        val description:String
    )
    override fun onBindViewHolder(holder: FTDSListItemViewHolder, position: Int) {
        val listItem = alertDetailsItems[position]

        val model = FTDSListItem(
            leftIconDrawable = listItem.icon,
            leftIconTintColor = com.brarario.feature.profile.R.color.fitb_primary,
            primaryText = null,
            primaryTextResId = listItem.title,
            secondaryText = listItem.description,
            secondaryTextResId = null,
            statusText = null,
            statusTextResId = null,
            rightIconDrawable = null
        )
        holder.bindItem(model, true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FTDSListItemViewHolder {

        val viewHolder = FTDSListItemViewHolder.Factory.create(parent, null)
        // Rows are display-only: no click handler is passed and clicks are turned off on the row
        // view.
        viewHolder.itemView.isClickable = false
        return viewHolder
    }

    override fun getItemCount(): Int = alertDetailsItems.size
}
