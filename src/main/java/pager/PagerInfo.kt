package pager

import androidx.compose.foundation.gestures.Orientation

/**
 * Holds the current and previous page of a pager and its [Orientation].
 */
internal class PagerInfo(val currentPage: Int, val previousPage: Int, val orientation: Orientation) {

    /**
     * Prints all three fields, e.g. PagerInfo{currentPage=2, previousPage=1,
     * orientation=Horizontal}.
     */
    override fun toString(): String {
        return "PagerInfo{currentPage=$currentPage, previousPage=$previousPage, orientation=$orientation}"
    }
}
