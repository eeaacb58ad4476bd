/*
 * Holds the inflated error row's view binding, whose container receives the alert view.
 */
package com.brarario.feature.dashboard.ui.momentum

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.dashboard.databinding.ItemErrorviewChecklistBinding

class ErrorViewHolder(rootView: View, val binding: ItemErrorviewChecklistBinding = ItemErrorviewChecklistBinding.bind(rootView)) : RecyclerView.ViewHolder(rootView)
