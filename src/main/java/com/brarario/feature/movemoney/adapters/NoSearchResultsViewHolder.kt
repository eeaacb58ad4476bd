/*
 * Holds one row for the no-search-results layout, binding the inflated view once at construction
 * so each later bind reuses it.
 */
package com.brarario.feature.movemoney.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.movemoney.databinding.ItemViewMmSearchNoResultsBinding

internal class NoSearchResultsViewHolder(
    private val rootView: View,
    val binding: ItemViewMmSearchNoResultsBinding = ItemViewMmSearchNoResultsBinding.bind(rootView),
) : RecyclerView.ViewHolder(rootView)
