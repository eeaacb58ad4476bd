package com.brarario.feature.gbs.util

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A [LinearLayoutManager] that will enforce that the content within it will not be able to scroll horizontally.
 */
class NonScrollableLinearLayoutManager(context: Context) : LinearLayoutManager(context)  {
    /**
     * Only the horizontal check is overridden, so vertical scrolling behaves as in
     * LinearLayoutManager.
     */
    override fun canScrollHorizontally(): Boolean {
        return false
    }
}
