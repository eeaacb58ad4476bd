/*
 * Hosts a dashboard action row by inflating its binding in the constructor and attaching the
 * binding's root as a child of this LinearLayout.
 */
package com.brarario.feature.movemoney.fragments.dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.brarario.feature.movemoney.databinding.ItemViewMmDashboardActionBinding

class DashboardActionItemView : LinearLayout {

  var binding : ItemViewMmDashboardActionBinding
  @JvmOverloads constructor(
      context: Context,
      attrs: AttributeSet? = null,
      defStyle: Int = 0
  ): super(context, attrs, defStyle) {

    binding = ItemViewMmDashboardActionBinding.inflate(LayoutInflater.from(context))
    val contentView = binding.root

    // With no params given, LinearLayout's default params apply, since inflating without a parent
    // drops the layout's own root params.
    addView(contentView)
  }
}
