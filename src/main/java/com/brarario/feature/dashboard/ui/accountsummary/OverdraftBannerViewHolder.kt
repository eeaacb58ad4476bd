/*
 * Holds the fee banner row. Its binding's container receives a newly built alert on each bind.
 */
package com.brarario.feature.dashboard.ui.accountsummary

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.dashboard.databinding.ItemViewFeeBannerBinding

internal class OverdraftBannerViewHolder(
    rootView: View,
    val binding: ItemViewFeeBannerBinding = ItemViewFeeBannerBinding.bind(rootView)
) : RecyclerView.ViewHolder(rootView)
