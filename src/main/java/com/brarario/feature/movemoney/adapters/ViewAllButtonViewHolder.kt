/*
 * Holds the "view all" button row for a RecyclerView, creating its view binding from the root view
 * unless one is supplied.
 */
package com.brarario.feature.movemoney.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.movemoney.databinding.ItemViewMmActivityViewAllButtonBinding

internal class ViewAllButtonViewHolder(
    val rootView: View,
    val binding: ItemViewMmActivityViewAllButtonBinding = ItemViewMmActivityViewAllButtonBinding.bind(rootView),
) : RecyclerView.ViewHolder(rootView)
