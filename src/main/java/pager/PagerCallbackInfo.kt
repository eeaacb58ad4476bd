package pager

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.Modifier
import com.dynatrace.android.agent.q_2

/**
 * Holds the [Modifier] and [Orientation] of a pager together with the name of its page change callback.
 */
internal class PagerCallbackInfo(
    val modifier: Modifier,
    val orientation: Orientation
) {
    val callbackName: String

    init {
        // The agent flag is read but its value is not used.
        q_2.a
        // Always the fixed name, whatever modifier or orientation is passed.
        callbackName = "dtxPageChangedCallback"
    }

}
