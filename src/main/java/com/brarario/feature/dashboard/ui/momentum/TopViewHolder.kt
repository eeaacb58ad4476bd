/*
 * RecyclerView holder for a checklist item view; it binds the given root view unless a binding is
 * passed in.
 */
package com.brarario.feature.dashboard.ui.momentum

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.dashboard.databinding.ItemTopviewChecklistBinding

internal class TopViewHolder(
    rootView: View,
    val binding: ItemTopviewChecklistBinding = ItemTopviewChecklistBinding.bind(rootView)
) : RecyclerView.ViewHolder(rootView)
