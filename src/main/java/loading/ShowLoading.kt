package loading

import androidx.fragment.app.Fragment
import com.brarario.feature.common.util.handleLoadingEvent
import progressindicator.FTDSSpinner

/**
 * Absent from the tree; written from its caller (the SmartShield quiz). While [isLoading] the
 * full-screen spinner shows [text]; otherwise it is dismissed.
 */
fun Fragment.showLoading(isLoading: Boolean, text: String?) {
    if (isLoading) handleLoadingEvent(requireContext(), text.orEmpty()) else FTDSSpinner.FullScreen.dismiss()
}
