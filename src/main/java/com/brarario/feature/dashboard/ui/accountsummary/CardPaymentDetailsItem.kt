/*
 * Holds one payment-details row. The binding defaults to binding the given root, so callers pass
 * only the inflated view.
 */
package com.brarario.feature.dashboard.ui.accountsummary

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.dashboard.databinding.ItemCardPaymentDetailsBinding

internal class CardPaymentDetailsItem(
    rootView: View,
    val binding: ItemCardPaymentDetailsBinding = ItemCardPaymentDetailsBinding.bind(rootView)
) : RecyclerView.ViewHolder(rootView)
