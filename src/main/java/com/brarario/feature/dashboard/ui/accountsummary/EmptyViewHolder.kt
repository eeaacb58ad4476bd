/*
 * Holder for the blank row used for unknown view types.
 */
package com.brarario.feature.dashboard.ui.accountsummary

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class EmptyViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView)
