/*
 * Holds the header row's view and binding, whose text view shows a section title.
 */
package com.brarario.feature.dashboard.ui.momentum

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.dashboard.databinding.ItemViewChecklistHeaderBinding

class HeaderViewHolder(val rootView: View, val binding: ItemViewChecklistHeaderBinding = ItemViewChecklistHeaderBinding.bind(rootView)) : RecyclerView.ViewHolder(rootView)
