/*
 * A RecyclerView view holder that wraps the given view and adds nothing.
 */
package com.brarario.feature.dashboard.ui.transactions

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class SpaceViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView)
