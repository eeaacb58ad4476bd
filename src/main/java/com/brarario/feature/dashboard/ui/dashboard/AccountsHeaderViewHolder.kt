/*
 * Holds the account header row view for a RecyclerView item, binding it with
 * ItemViewAccountHeaderBinding unless a binding is passed in.
 */
package com.brarario.feature.dashboard.ui.dashboard

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.dashboard.databinding.ItemViewAccountHeaderBinding

internal class AccountsHeaderViewHolder(rootView: View, val binding: ItemViewAccountHeaderBinding = ItemViewAccountHeaderBinding.bind(rootView)) : RecyclerView.ViewHolder(rootView)
