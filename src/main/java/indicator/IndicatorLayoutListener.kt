package indicator

import android.view.ViewTreeObserver
import carousel.CarouselPagingIndicator

/** After each layout pass, moves the selected dot to the dot of the current position. */
class IndicatorLayoutListener(val indicator: CarouselPagingIndicator) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        indicator.animateToPosition(indicator.currentPosition)
    }
}
