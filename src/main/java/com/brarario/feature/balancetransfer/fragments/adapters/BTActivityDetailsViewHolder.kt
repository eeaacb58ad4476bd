/*
 * Wraps one inflated balance transfer activity details row for a RecyclerView, binding
 * ItemViewBtActivityDetailsCellBinding to that view unless a binding is passed in.
 */
package com.brarario.feature.balancetransfer.fragments.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.balancetransfer.databinding.ItemViewBtActivityDetailsCellBinding

internal class BTActivityDetailsViewHolder(
    val rootView: View,
    val binding: ItemViewBtActivityDetailsCellBinding = ItemViewBtActivityDetailsCellBinding.bind(rootView)
) : RecyclerView.ViewHolder(rootView)
