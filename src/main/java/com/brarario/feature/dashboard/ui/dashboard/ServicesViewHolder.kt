/*
 * Holds a services row for a RecyclerView; its binding is made from the root view unless one is
 * passed in.
 */
package com.brarario.feature.dashboard.ui.dashboard

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.dashboard.databinding.ItemViewServicesBinding

internal class ServicesViewHolder(
    rootView: View,
    val binding: ItemViewServicesBinding = ItemViewServicesBinding.bind(rootView)
) : RecyclerView.ViewHolder(rootView)
