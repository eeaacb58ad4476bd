/*
 * Holds one external account card row for a RecyclerView, binding the card layout from the row
 * view unless a binding is passed in.
 */
package com.brarario.feature.movemoney.fragments.manage.externalaccounts

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.movemoney.databinding.ItemViewMmExternalAccountCardBinding

internal class PaymentAccountViewHolder(
    val rootView: View,
    val binding: ItemViewMmExternalAccountCardBinding = ItemViewMmExternalAccountCardBinding.bind(rootView)
) : RecyclerView.ViewHolder(rootView)
