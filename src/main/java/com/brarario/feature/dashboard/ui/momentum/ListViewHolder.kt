/*
 * Holds the checklist card row's view binding, used to show one onboarding item.
 */
package com.brarario.feature.dashboard.ui.momentum

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.dashboard.databinding.ItemViewChecklistBinding

class ListViewHolder(rootView: View, val binding: ItemViewChecklistBinding = ItemViewChecklistBinding.bind(rootView)) : RecyclerView.ViewHolder(rootView)
