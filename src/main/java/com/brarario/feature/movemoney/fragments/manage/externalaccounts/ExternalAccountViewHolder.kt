/*
 * Holds an external account row in the list, creating the card layout's binding once from the root
 * view so that each later bind pass reuses it.
 */
package com.brarario.feature.movemoney.fragments.manage.externalaccounts

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.movemoney.databinding.ItemViewMmExternalAccountCardBinding

internal class ExternalAccountViewHolder(
  val rootView: View,
  val binding: ItemViewMmExternalAccountCardBinding =
      ItemViewMmExternalAccountCardBinding.bind(rootView)
) : RecyclerView.ViewHolder(rootView)
