/*
 * Holds the maximum-accounts warning row; its binding is created once from the inflated root view,
 * so the adapter only has to set the disclaimer text on each bind.
 */
package com.brarario.feature.movemoney.fragments.manage.externalaccounts

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.movemoney.databinding.ItemViewMmMaxExternalAccountWarningBinding

internal class ExternalAccountWarningViewHolder(
  val rootView: View,
  val binding: ItemViewMmMaxExternalAccountWarningBinding =
      ItemViewMmMaxExternalAccountWarningBinding.bind(rootView)
) : RecyclerView.ViewHolder(rootView)
