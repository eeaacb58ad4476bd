/*
 * Holds a greeting row for a RecyclerView, exposing its root view and a binding made from that
 * view unless one is passed in.
 */
package com.brarario.feature.dashboard.ui.dashboard

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.dashboard.databinding.ItemViewGreetingBinding

internal class GreetingViewHolder(
    val rootView: View,
    val binding: ItemViewGreetingBinding = ItemViewGreetingBinding.bind(rootView)
) : RecyclerView.ViewHolder(rootView)
