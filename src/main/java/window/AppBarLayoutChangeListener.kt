/*
 * On a layout change where appBar.layoutInitialized is false, copies measurements from the app
 * bar's bindings into the FTDSCollapsingAppBar: the title start offset and the expanded and
 * collapsed title sizes. It then gives the tag container a bottom margin that lines the titles up
 * with the toolbar.
 */
package window

import android.view.View
import android.view.ViewGroup
import androidx.core.view.MarginLayoutParamsCompat
import appbar.FTDSCollapsingAppBar

class AppBarLayoutChangeListener(
    val appBar: FTDSCollapsingAppBar
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Measures the titles once and places their container vertically centered on the toolbar
        if (!appBar.layoutInitialized) {
            // layoutInitialized, set at the end of this block, limits the measurement to the first
            // layout change that sees it false.
            appBar.binding.apply view@{
                this@view.contentBinding.tagContainer.apply {
                    // getMarginStart honours layout direction; layout params without margins give
                    // a start offset of 0.
                    appBar.expandedTitleStartX = when (val layoutParams = layoutParams) {
                        is ViewGroup.MarginLayoutParams -> MarginLayoutParamsCompat.getMarginStart(layoutParams).toFloat()
                        else -> 0f
                    }
                }

                appBar.expandedTitleSize = this@view.contentBinding.tagTwo.textSize
                // The collapsed size comes from the separate measureBinding, not from the visible
                // content binding.
                appBar.collapsedTitleSize = appBar.measureBinding.tagTwo.textSize

                val collapsedToolbar = this@view.toolbar
                // For a toolbar of height 56 and tagTwo measured at 20, the default spacing is 28
                // + 10 = 38, so spacing = 56 − 38 = 18, which becomes the bottom margin.
                val collapsedDefaultSpacing: Float =
                    collapsedToolbar.height / 2F + (this@view.contentBinding.tagTwo.measuredHeight / 2F)
                val spacing: Float =
                    collapsedToolbar.height.toFloat() - collapsedDefaultSpacing

                this@view.contentBinding.tagContainer.apply {
                    // Reassigning layoutParams requests a new layout, so the margin takes effect;
                    // the flag set just below stops that layout from measuring again.
                    layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)
                        ?.apply { bottomMargin = spacing.toInt() }
                }

                appBar.layoutInitialized = true
            }
        }
    }
}
