package feature.callout2

import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import androidx.core.view.children
import androidx.viewpager2.widget.ViewPager2
import callout.models.Callout
import com.brarario.feature.newfeaturecallouts.R
import com.brarario.feature.newfeaturecallouts.databinding.BottomSheetCalloutBinding

/**
 * This listener is directly attached to the pager that responds to user swipe navigation. It shows the
 * "Got It" button only when the last step is displayed, hides the step tracker on the last screen and
 * highlights the current step in the tracker.
 */
class CalloutPageChangeListener(private val binding: BottomSheetCalloutBinding, private val callouts: List<Callout>) :
    ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // The button shows only on the last page and the tracker only before it, so the two are
        // never visible together.
        binding.gotItBtn.visibility = if (position == callouts.lastIndex) VISIBLE else GONE
        binding.exploreFeaturesStepIndicator.visibility =
            if (position < callouts.lastIndex) VISIBLE else GONE
        // Child index is taken as pager position. The tracker must hold only ImageViews, one per
        // callout in order, or the cast throws.
        binding.exploreFeaturesStepIndicator.children.forEachIndexed { index, view ->
            val imageView = view as ImageView
            if (index == position) {
                // Set the step indicator for the current callout to the "active" image
                imageView.setImageResource(R.drawable.poe_step_indicator_active)
            } else {
                // Set the step indicator for the other callouts to the "inactive" image
                imageView.setImageResource(R.drawable.poe_step_indicator_inactive)
            }
        }
    }
}
