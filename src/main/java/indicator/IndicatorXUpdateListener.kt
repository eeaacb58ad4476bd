package indicator

import android.animation.ValueAnimator
import carousel.CarouselPagingIndicator

/** Redraws the indicator on each frame of the selected dot's slide. */
class IndicatorXUpdateListener(val indicator: CarouselPagingIndicator, val type: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        indicator.invalidate()
    }
}
