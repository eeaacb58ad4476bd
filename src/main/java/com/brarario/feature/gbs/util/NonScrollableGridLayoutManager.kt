package com.brarario.feature.gbs.util

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * span goes straight to GridLayoutManager. Vertical scrolling is unchanged.
 */
class NonScrollableGridLayoutManager(context: Context, span: Int) : GridLayoutManager(context, span) {
/** Prevent a [RecyclerView] from allowing HORIZONTAL scrolls by overriding canScrollHorizontally **/
  override fun canScrollHorizontally() = false
}
