package indicator

import android.animation.ValueAnimator
import carousel.CarouselPagingIndicator

/** Redraws the indicator on each frame of the selected dot's turn. */
class IndicatorRotationUpdateListener(val indicator: CarouselPagingIndicator) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        indicator.invalidate()
    }
}
