/*
 * Holds one inflated payee card and its binding, through which the search adapter sets the name
 * text and click handler.
 */
package com.brarario.feature.movemoney.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.movemoney.databinding.ItemViewMmPayeeCardBinding

internal class PayeeViewHolder(
    private val rootView: View,
    val binding: ItemViewMmPayeeCardBinding = ItemViewMmPayeeCardBinding.bind(rootView),
) : RecyclerView.ViewHolder(rootView)
