/*
 * Shows a list of offer descriptions in a RecyclerView, one row per item. Every position reports
 * OfferDetailsViewHolder.ITEM_TYPE, so onCreateViewHolder builds an OfferDetailsViewHolder and
 * onBindViewHolder hands it the description for that row.
 */
package com.brarario.feature.dashboard.ui.cre

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarario.core.marketing.cre.model.offers.CREOfferDescription

class OfferDetailsRecyclerViewAdapter(private val items: List<CREOfferDescription>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size
    override fun getItemViewType(position: Int): Int = OfferDetailsViewHolder.ITEM_TYPE

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is OfferDetailsViewHolder -> {
                // Holders of any other type fall through the when untouched, so they show nothing
                // from items.
                holder.bind(items[holder.bindingAdapterPosition])
            }
            // Add more view holders, if necessary
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == OfferDetailsViewHolder.ITEM_TYPE) {
            OfferDetailsViewHolder(parent)
        } else {
            EmptyViewHolder(parent)
        }
    }
}
