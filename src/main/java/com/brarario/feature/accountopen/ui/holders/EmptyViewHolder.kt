/*
 * Shows a bare View made from the parent's context, so the row draws nothing.
 */
package com.brarario.feature.accountopen.ui.holders

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class EmptyViewHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(View(parent.context))
