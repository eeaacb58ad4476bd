/*
 * Holds one partial-failure alert row; rootView is public so the adapter can reach its context to
 * resolve the message string.
 */
package com.brarario.feature.movemoney.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.movemoney.databinding.ItemViewMmActivityAlertMessagePartialFailBinding

internal class PartialFailViewHolder(
    val rootView: View,
    val binding: ItemViewMmActivityAlertMessagePartialFailBinding = ItemViewMmActivityAlertMessagePartialFailBinding.bind(rootView),
) : RecyclerView.ViewHolder(rootView)
