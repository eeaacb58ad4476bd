/*
 * Slides the page's web view in from the right over 500 ms, returning without waiting for the
 * animation to finish.
 */
package financial.atomic.automation

import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import kotlinx.coroutines.CoroutineScope

internal class SlideInAnimator(
  private val automation: Automation
) {
  suspend operator fun invoke(scope: CoroutineScope): ViewPropertyAnimator {
    val view = automation.page.webView
    // Places the view one width right, so animating translationX to zero slides it into place.
    view.x = view.width.toFloat()
    return view.animate().apply {
      automation.page.bringToFront()
      duration = 500L
      interpolator = AccelerateDecelerateInterpolator()
      translationX(0F)
      start()
    }
  }
}
