/*
 * Shows a full-screen onboarding carousel of four slides, with one dot indicator per slide that
 * highlights the slide on screen. The companion keeps one shared instance. showCarousel dismisses
 * any earlier instance, builds a new one, wires its buttons, stores it, then calls showFullScreen.
 * showFullScreen finds the hosting activity, hides the system bars and adds the carousel over the
 * activity's content root. dismissFullScreen restores the bars, detaches the view and clears the
 * stored instance.
 */
package com.brarario.feature.zelle.components

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.helper.widget.Carousel
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.databinding.EnrollmentBinding
import util.ActivityUtils

internal class CarouselComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MotionLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToParent true makes the layout's views children of this MotionLayout.
     */
    private val binding: EnrollmentBinding = EnrollmentBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Dots are kept in slide order, so dot i belongs to slide i and updateIndicators can match
     * them by index.
     */
    private val indicators = mutableListOf<View>()

    data class Slide(@StringRes val title: Int, @StringRes val subtitle: Int, @DrawableRes val image: Int)

    init {
        // The adapter reads the companion's slides array, so the carousel always has as many pages
        // as that array has entries.
        binding.carousel.setAdapter(
            object : Carousel.Adapter {
                override fun count(): Int {
                    return slides.size
                }

                override fun populate(view: View, index: Int) {
                    // Only CarouselItem pages are filled; any other view passed in is left as it
                    // is.
                    if (view is CarouselItem) {
                        val slide = slides[index]
                        view.setBackgroundResource(slide.image)
                        view.title = resources.getString(slide.title)
                        view.subtitle = resources.getString(slide.subtitle)
                    }
                }

                // Receives the index of the slide now in view and moves the highlight to its dot.
                override fun onNewItem(index: Int) {
                    updateIndicators(index)
                }
            },
        )

        // Runs after the adapter is set, so the dots exist from the first frame.
        setIndicators()
    }

    private fun setIndicators() {
        slides.indices.forEach { index ->
            // Creates one dot view per slide and adds it to the indicators container.
            val dotView: View = View(this.context).apply {
                id = View.generateViewId()
                layoutParams = LinearLayout.LayoutParams(DOT_SIZE, DOT_SIZE).apply {
                    // DOT_SIZE and these margins are passed to LayoutParams, which takes pixels,
                    // not dp.
                    setMargins(5, 0, 5, 0)
                }

                indicators.add(this)

                binding.indicatorsContainer.addView(this)

                // Called once per dot, so each pass re-marks the dots made so far; after the last
                // dot, dot 0 is selected and the others are unselected.
                updateIndicators(0)
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun updateIndicators(screenIndex: Int) {
        indicators.forEachIndexed { index, view ->
            val drawable = if (screenIndex == index) {
                // The chosen drawable replaces the whole background of each dot view.
                context?.getDrawable(R.drawable.selected_dot)
            } else {
                context?.getDrawable(R.drawable.unselected_dot)
            }
            view.background = drawable
        }
    }

    private fun showFullScreen() {
        // Reads the companion's carouselComponent rather than this, so showCarousel must store the
        // instance before calling this method; if no activity is found, nothing is shown.
        ActivityUtils.findActivity(carouselComponent?.context)?.let { activity ->
            val rootView = activity.window.decorView.findViewById<View>(android.R.id.content) as? ViewGroup

            if (rootView != null) {
                // Lets the content draw behind the system bars, which are then hidden; a swipe
                // brings them back only for a moment.
                WindowCompat.setDecorFitsSystemWindows(activity.window, false)
                val window: Window = activity.window
                val insetsController = WindowCompat.getInsetsController(window, rootView)
                insetsController.let {
                    it.hide(WindowInsetsCompat.Type.systemBars())
                    it.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }

                // Adding to the content root lays the carousel on top of the activity's existing
                // views.
                rootView.addView(carouselComponent)

                carouselComponent?.binding?.carousel?.requestFocus()
            }
        }
    }

    companion object {
        /**
         * The one carousel currently shown, or null when none is attached.
         */
        private var carouselComponent: CarouselComponent? = null

        private const val DOT_SIZE = 24

        /**
         * The order here sets both the page order and the order of the indicator dots.
         */
        private val slides = arrayOf(
            Slide(
                title = R.string.enrollment_1_title,
                subtitle = R.string.enrollment_1_subtitle,
                image = R.drawable.zelle_enrollment_1,
            ),
            Slide(
                title = R.string.enrollment_2_title,
                subtitle = R.string.enrollment_2_subtitle,
                image = R.drawable.zelle_enrollment_2,
            ),
            Slide(
                title = R.string.enrollment_3_title,
                subtitle = R.string.enrollment_3_subtitle,
                image = R.drawable.zelle_enrollment_3,
            ),
            Slide(
                title = R.string.enrollment_4_title,
                subtitle = R.string.enrollment_4_subtitle,
                image = R.drawable.zelle_enrollment_4,
            ),
        )

        /**
         * Undoes showFullScreen by letting content fit the system bars again and showing them,
         * then detaches the stored view.
         */
        fun dismissFullScreen() {
            ActivityUtils.findActivity(carouselComponent?.context)?.let { activity ->
                val rootView = activity.window.decorView.findViewById<View>(android.R.id.content) as? ViewGroup
                if (rootView != null) {
                    WindowCompat.setDecorFitsSystemWindows(activity.window, true)
                    val window: Window = activity.window
                    val insetsController = WindowCompat.getInsetsController(window, rootView)
                    insetsController.let {
                        it.show(WindowInsetsCompat.Type.systemBars())
                    }
                }
            }

            (carouselComponent?.parent as? ViewGroup)?.removeView(carouselComponent)
            // Clearing the field lets the next showCarousel start fresh; when nothing is stored,
            // the removal above does nothing.
            carouselComponent = null
        }

        fun showCarousel(context: Context, onBackPressAction: () -> Unit, onButtonPressAction: () -> Unit) {
            // Removes any carousel already on screen, so at most one is attached at a time.
            dismissFullScreen()

            val component = CarouselComponent(context)
            // The back arrow runs the caller's action first and then dismisses the carousel.
            component.binding.backArrowIcon.setOnClickListener {
                onBackPressAction()
                dismissFullScreen()
            }
            // Get started only runs the caller's action; closing the carousel is left to a later
            // dismissFullScreen call.
            component.binding.getStarted.setOnClickListener { onButtonPressAction() }
            carouselComponent = component
            carouselComponent?.showFullScreen()
        }
    }
}
