package com.dalvenia.mobilebanking.digital.welcome.login

import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.updateMarginsRelative
import androidx.window.layout.WindowMetricsCalculator

/**
 * Adjusts the login layout margins and minimum height after the first layout pass, then stops listening.
 */
class LoginLayoutListener(
    private val fragment: LoginFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    @Suppress("LongMethod")
    override fun onGlobalLayout() {
        with(fragment.binding) {
            // The listener is removed first so that the margin and height changes below, which
            // lead to another layout pass, don't run this callback again.
            scrollContainer.viewTreeObserver.removeOnGlobalLayoutListener(this@LoginLayoutListener)

            // Get heights for arithmetic
            var headerHeight = headerView.height
            val windowHeight: Int =
                WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(fragment.requireActivity())
                    .bounds.height()

            // Compute location of the scroll container for arithmetic
            val scrollContainerLocation = IntArray(2) { 0 }
            // getLocationInWindow fills [x, y], and last() is the y offset from the window top.
            scrollContainer.getLocationInWindow(scrollContainerLocation)

            // If the scroll container sits too low in the window, move it up.
            val maximumHeight = windowHeight * 0.35
            if (scrollContainerLocation.last() > maximumHeight) {
                // For example, a 2000 px window gives a limit of 700.0. A container top at 900
                // then gives a delta of 200, a top margin of -200, and a header height counted 200
                // lower, say 600 to 400, so the minimum height becomes 1600. toInt() truncates
                // fractional deltas.
                val delta = (scrollContainerLocation.last() - maximumHeight).toInt()
                (scrollContainer.layoutParams as ViewGroup.MarginLayoutParams).updateMarginsRelative(top = delta * -1)
                headerHeight -= delta
            }

            // Set the login layout minimum height to fill the bottom part of the screen
            val minLayoutHeight = windowHeight - headerHeight

            // Offset the content layout by the header's position in the window
            val headerLocation = IntArray(2) { 0 }
            // The content's top margin becomes the negative of the header's window y; a y of 80
            // gives a margin of -80.
            headerView.getLocationInWindow(headerLocation)

            // Update layout metrics
            (contentLayout.layoutParams as ViewGroup.MarginLayoutParams).updateMarginsRelative(top = headerLocation.last() * -1)

            // Set the layout minimum height to the new value
            scrollContainer.minimumHeight = minLayoutHeight
            contentLayout.invalidate()
        }
    }
}
