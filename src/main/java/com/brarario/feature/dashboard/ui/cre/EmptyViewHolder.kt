package com.brarario.feature.dashboard.ui.cre

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A blank item holding an empty view.
 */
class EmptyViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(View(parent.context))
