/*
 * Holds the broadcast banner row view for a RecyclerView item, binding it with
 * ItemViewBroadcastBannerBinding unless a binding is supplied.
 */
package com.brarario.feature.dashboard.ui.dashboard

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.dashboard.databinding.ItemViewBroadcastBannerBinding

internal class BroadCastBannerViewHolder(rootView: View, val binding: ItemViewBroadcastBannerBinding = ItemViewBroadcastBannerBinding.bind(rootView)) : RecyclerView.ViewHolder(rootView)
