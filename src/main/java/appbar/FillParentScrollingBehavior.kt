/*
 * Extends the scrolling-view behaviour so the scrolling child's bottom margin follows the
 * AppBarLayout's bottom edge each time it moves.
 */
package appbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class FillParentScrollingBehavior(context: Context, attrs: AttributeSet) :
    AppBarLayout.ScrollingViewBehavior(context, attrs) {
    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View,
    ): Boolean {
        if (dependency !is AppBarLayout) {
            return super.onDependentViewChanged(parent, child, dependency)
        }
        val layoutParams = child.layoutParams as CoordinatorLayout.LayoutParams
        // The margin is the bar's bottom minus a fixed dimension, e.g. bottom 300 px minus 56 px
        // gives 244 px.
        layoutParams.bottomMargin = dependency.bottom - child.resources.getDimensionPixelSize(R.dimen.scrolling_behavior_bottom_margin)
        child.layoutParams = layoutParams
        return super.onDependentViewChanged(parent, child, dependency)
    }
}
