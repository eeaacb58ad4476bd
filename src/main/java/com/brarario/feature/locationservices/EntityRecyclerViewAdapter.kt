/*
 * Adapts a list of EntityListItem to FTDSListItemViewHolder rows. Each row shows the item's icon
 * and name, the address line and distance on two lines below, and a right chevron. The click
 * callback is handed unchanged to the view holder factory, and the row count is the list size.
 */
package com.brarario.feature.locationservices

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.locationservices.model.EntityListItem
import listitem.FTDSListItemViewHolder
import models.listitem.FTDSListItem

class EntityRecyclerViewAdapter(private val values: List<EntityListItem>, private val onItemClicked: (Int) -> Unit) :
    RecyclerView.Adapter<FTDSListItemViewHolder>() {

    override fun onBindViewHolder(holder: FTDSListItemViewHolder, position: Int) {
        val item = values[position]
        val listItem =
            FTDSListItem(
                item.iconResource,
                R.color.body,
                item.name,
                null,
                secondaryText = "${item.entity.address.line1}\n${item.distance}",
                secondaryTextResId = null,
                statusText = null,
                statusTextResId = null,
                rightIconDrawable = R.drawable.ic_chevron_right,
            )
        holder.bindItem(listItem, showSectionDivider = true)
        // Set after bindItem, so whatever binding did, the left icon ends up with no tint.
        holder.binding.leftIcon.imageTintList = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FTDSListItemViewHolder =
        FTDSListItemViewHolder.Factory.create(parent, onItemClicked)

    override fun getItemCount(): Int = values.size
}
