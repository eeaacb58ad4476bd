/*
 * Lets an activity draw behind the system bars and keeps its content view clear of them by setting
 * the view's margins from window insets. onStart installs WindowInsetsListener and an animation
 * callback on the content view, onStop removes both, and onDestroy unregisters the observer. The
 * listener handles static insets but does nothing while the animating flag is set, so during
 * animations such as the keyboard the callback moves the margins frame by frame. Both share insets
 * and bottomMargin as the resting layout.
 */
package edgeinsets

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

class EdgeToEdgeController(activity: AppCompatActivity) : DefaultLifecycleObserver{

    /**
     * The reference is weak so the controller never keeps the activity alive; each use skips its
     * work once it is cleared.
     */
    val activityRef = WeakReference(activity)
    /**
     * Insets.NONE means that no insets have been seen yet, which makes WindowInsetsListener
     * capture the first value it receives.
     */
    var insets: Insets = Insets.NONE
    var bottomMargin = 0
    var animating = false

    override fun onDestroy(owner: LifecycleOwner) {
        activityRef.get()?.lifecycle?.removeObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        activityRef.get()?.run {

            WindowCompat.setDecorFitsSystemWindows(window, false)

            val contentView = findViewById<View?>(android.R.id.content)

            contentView?.run {

                ViewCompat.setWindowInsetsAnimationCallback(this, animationCallback)
                ViewCompat.setOnApplyWindowInsetsListener(this, insetsListener)
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        activityRef.get()?.run {
            val contentView = findViewById<View?>(android.R.id.content)

            contentView?.run {

                ViewCompat.setWindowInsetsAnimationCallback(this, null)
                ViewCompat.setOnApplyWindowInsetsListener(this, null)
            }
        }
    }

    val insetsListener = WindowInsetsListener(this)

    /**
     * DISPATCH_MODE_STOP keeps these animation events from reaching child views.
     */
    val animationCallback = object : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {
        override fun onPrepare(animation: WindowInsetsAnimationCompat) {
            super.onPrepare(animation)

            animating = true
        }

        override fun onProgress(insets: WindowInsetsCompat, runningAnimations: MutableList<WindowInsetsAnimationCompat>): WindowInsetsCompat {
            // The keyboard inset counts only while the keyboard is visible. For example, a
            // keyboard of 800 over a nav bar of 48 gives a bottom of 800, and a hidden keyboard
            // gives 48.
            val imeInsets = if (insets.isVisible(WindowInsetsCompat.Type.ime())) insets.getInsets(WindowInsetsCompat.Type.ime()).bottom else 0
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            // The bottom follows whichever is taller: the keyboard or the system bars
            val bottomInset = if (imeInsets > systemInsets.bottom) imeInsets else systemInsets.bottom

            this@EdgeToEdgeController.insets = Insets.of(systemInsets.left, systemInsets.top, systemInsets.right, bottomInset)
            activityRef.get()?.findViewById<View?>(android.R.id.content)?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                setMargins(this@EdgeToEdgeController.insets.left, this@EdgeToEdgeController.insets.top, this@EdgeToEdgeController.insets.right, this@EdgeToEdgeController.insets.bottom)
            }

            return insets
        }

        override fun onEnd(animation: WindowInsetsAnimationCompat) {
            super.onEnd(animation)

            animating = false

            // An animation that ends short of its target puts the bottom margin back to the
            // resting system bar value.
            if (animation.interpolatedFraction < 1.0f) {
                activityRef.get()?.findViewById<View?>(android.R.id.content)?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    setMargins(insets.left, insets.top, insets.right, this@EdgeToEdgeController.bottomMargin)
                }
            }
        }
    }

    /**
     * This runs after the callback fields are set, so both exist if addObserver replays onStart at
     * once for an activity that has already started.
     */
    init {
        activity.lifecycle.addObserver(this)
    }
}
