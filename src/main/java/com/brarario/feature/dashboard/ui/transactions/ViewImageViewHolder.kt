/*
 * View holder for a list row with an image; its view binding is taken from the given root view.
 */
package com.brarario.feature.dashboard.ui.transactions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.dashboard.databinding.ItemViewImageBinding

internal class ViewImageViewHolder(
    rootView: View,
    val binding: ItemViewImageBinding = ItemViewImageBinding.bind(rootView)
) : RecyclerView.ViewHolder(rootView)
