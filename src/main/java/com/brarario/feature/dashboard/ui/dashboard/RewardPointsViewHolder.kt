/*
 * Holds a reward points row for a RecyclerView; its binding is made from the root view unless one
 * is passed in.
 */
package com.brarario.feature.dashboard.ui.dashboard

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.dashboard.databinding.ItemViewRewardPointsBinding

internal class RewardPointsViewHolder(
    rootView: View,
    val binding: ItemViewRewardPointsBinding = ItemViewRewardPointsBinding.bind(rootView)
) : RecyclerView.ViewHolder(rootView)
