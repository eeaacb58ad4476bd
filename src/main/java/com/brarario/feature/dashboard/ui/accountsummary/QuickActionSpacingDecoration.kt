/*
 * Spaces quick-action items. With more than one column, even positions get half the space on the
 * right and odd positions half on the left, giving one full gap between columns, and items after
 * the first two get top space. With one column, every item gets top space.
 */
package com.brarario.feature.dashboard.ui.accountsummary

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class QuickActionSpacingDecoration(
    private val space: Int,
    private val spanCount: Int = 1
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (spanCount > 1) {
            if (position % 2 == 0) {
                outRect.right = space / 2
            } else {
                outRect.left = space / 2
            }
            if (position > 1) {
                outRect.top = space
            }
        } else {
            outRect.top = space
        }
    }
}
