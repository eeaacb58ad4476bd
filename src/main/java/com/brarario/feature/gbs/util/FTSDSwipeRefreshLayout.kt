package com.brarario.feature.gbs.util

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * General FTSD-themed styles for the standard [SwipeRefreshLayout].
 *
 * To preserve the original appearance of a [SwipeRefreshLayout] please change all occurrences 
 * of the [FTSDSwipeRefreshLayout] class-type with the [SwipeRefreshLayout] class-type, including
 * the associated package/import statements.
 */
class FTSDSwipeRefreshLayout : SwipeRefreshLayout {
    /**
     * This is the only constructor, so creating the view in code needs attrs, which may be null.
     */
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    init {
        // Init runs after the super constructor, so every instance gets this scheme even when the
        // XML sets none.
        setColorSchemeResources(2131102456)
    }
}
