/*
 * Slides the page's web view off to the right over 250 ms, suspends until the animation ends, then
 * returns the animator.
 */
package financial.atomic.automation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class SlideOutAnimator(
  private val automation: Automation
) {
  suspend operator fun invoke(scope: CoroutineScope): ViewPropertyAnimator {
    val view = automation.page.webView
    val animator = view.animate().apply {
      duration = 250L
      interpolator = AccelerateDecelerateInterpolator()
      translationX(view.width.toFloat())
    }
    // Suspend until the slide-out animation has finished
    suspendCoroutine { continuation ->
      animator.setListener(
        object : AnimatorListenerAdapter() {
          override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            // view.animate() returns the view's shared animator, so the listener is removed to
            // keep later animations from resuming this continuation again.
            animator.setListener(null)
            continuation.resume(Unit)
          }
        }
      )
      // Started only after the listener is attached, so the end callback cannot be missed.
      animator.start()
    }
    return animator
  }
}
