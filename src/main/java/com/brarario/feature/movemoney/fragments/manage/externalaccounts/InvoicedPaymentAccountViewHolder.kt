/*
 * Holds an invoiced payment account row. It reuses the external account card binding, created once
 * from the root view, and its own class lets the adapter tell these rows apart.
 */
package com.brarario.feature.movemoney.fragments.manage.externalaccounts

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.movemoney.databinding.ItemViewMmExternalAccountCardBinding

internal class InvoicedPaymentAccountViewHolder(
  val rootView: View,
  val binding: ItemViewMmExternalAccountCardBinding =
      ItemViewMmExternalAccountCardBinding.bind(rootView)
) : RecyclerView.ViewHolder(rootView)
