package listeners

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Takes every touch, so nothing under the view (a full-screen spinner) can be touched. */
class TouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = true
}
