/*
 * Turns the frame into a draggable floating button: touch events either move it under the finger
 * or, for a short tap, call the listener set through setCTAClickListener. When a drag ends, the
 * frame snaps to the nearer side and is held between the top and a computed bottom limit. Each
 * position is stored per orientation through JeaniePositionDbRepository on the activity's
 * lifecycleScope, and recoverJeaniePosition reads it back. Screen size is captured once in init,
 * while the button size and the limits are recomputed after the first layout and whenever
 * setSystemInset supplies bar heights.
 */
package com.brarario.domain.digitalmessaging.cta

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.window.layout.WindowMetricsCalculator
import app.model.JeaniePositionEntity
import app.view.ScreenSize
import com.brarario.core.persistence.PersistenceProvider
import com.brarario.domain.digitalmessaging.db.JeaniePositionDbRepository
import com.brarario.feature.digitalmessaging.R
import kotlin.math.abs
import kotlinx.coroutines.launch

class CTAButtonFrame(
    context: Context,
) : FrameLayout(
    context,
) {

    companion object {
        /**
         * The application context must implement PersistenceProvider, or this cast throws.
         */
        private fun createJeaniePositionDbRepository(context: Context): JeaniePositionDbRepository {
            val appDatabaseProvider = context.applicationContext as PersistenceProvider
            val jeaniePositionDao = appDatabaseProvider.cache.database.jeaniePositionDao()
            return JeaniePositionDbRepository(jeaniePositionDao)
        }

        /**
         * Direction codes for updateViewPosition(direction): LEFT and RIGHT set x, TOP and BOTTOM
         * set y, and any other value does nothing.
         */
        const val LEFT = 0
        const val RIGHT = 1
        const val TOP = 2
        const val BOTTOM = 3
    }

    /**
     * Built on first use, so the application-context cast in the factory runs only once a position
     * is stored or recovered.
     */
    private val jeaniePositionDbRepository: JeaniePositionDbRepository by lazy {
        createJeaniePositionDbRepository(
            context = context,
        )
    }

    private var ctaButtonWidth = 0
    private var ctaButtonHeight = 0
    /**
     * Set once a move strays more than 25 px from the touch-down point and cleared at the end of
     * handleActionUp. While it is set, every move drags the frame and lift-off snaps instead of
     * clicking.
     */
    private var isScroll = false
    private var screenWidth: Int = 0
    private var screenHeight: Int = 0
    private var localX: Float = 0f
    private var localY: Float = 0f
    private var horizontalMargin: Float = 0f
    private var verticalMargin: Float = 0f
    private var statusBarHeight: Int = 0
    private var navigationBarHeight: Int = 0
    private var systemNavigationBarHeight: Int = 0
    private var bottomMargin: Float = 0f
    /**
     * Touch-down point in the frame's own coordinates. Subtracting it from the raw position keeps
     * the same spot of the frame under the finger.
     */
    private var mTouchStartX = 0F
    private var mTouchStartY = 0F
    /**
     * True from ACTION_DOWN until a drag, a cancel or a delivered click clears it; the listener
     * fires only while it is still true.
     */
    private var invokeListener = false
    private var endMargin: Float = 0f
    private var listener: (() -> Unit)? = null

    init {
        this.ctaButtonWidth = resources.getDimension(R.dimen.jeanie_component_width).toInt()
        this.ctaButtonHeight = resources.getDimension(R.dimen.jeanie_component_width).toInt()
        // A context that is not an AppCompatActivity leaves screenWidth and screenHeight at 0, and
        // the right and bottom snap targets are derived from those zeros.
        val activity = context as? AppCompatActivity
        screenWidth = if (activity != null) {
            ScreenSize.width(activity)
        } else {
            0
        }

        screenHeight = if (activity != null) {
            WindowMetricsCalculator.getOrCreate()
                .computeCurrentWindowMetrics(activity)
                .bounds.height()
        } else {
            0
        }

        horizontalMargin = resources.getDimension(R.dimen.jeanie_horizontal_margin)
        verticalMargin = resources.getDimension(R.dimen.jeanie_horizontal_margin)
        navigationBarHeight = resources.getDimension(R.dimen.navigation_bar_height).toInt()
        this.updateSize()
    }

    /**
     * Snaps one axis to an edge. The x or y setter does the move; reassigning the unchanged params
     * only requests a layout. The params must be FrameLayout.LayoutParams or the cast throws.
     */
    private fun updateViewPosition(direction: Int) {
        when (direction) {
            LEFT -> {
                val layoutParams = this.layoutParams as FrameLayout.LayoutParams
                x = horizontalMargin
                setLayoutParams(layoutParams)
            }

            RIGHT -> {
                val layoutParams = this.layoutParams as FrameLayout.LayoutParams
                // Example: screenWidth 1080, width 160 and margin 48 give x = 872.
                x = screenWidth - this.width - horizontalMargin
                setLayoutParams(layoutParams)
            }

            TOP -> {
                val layoutParams = this.layoutParams as FrameLayout.LayoutParams
                y = 0f
                setLayoutParams(layoutParams)
            }

            BOTTOM -> {
                val layoutParams = this.layoutParams as FrameLayout.LayoutParams
                y = bottomMargin
                setLayoutParams(layoutParams)
            }
        }
    }

    /**
     * Follows the finger during a drag and saves every intermediate position for the current
     * orientation, each in its own coroutine on the activity's lifecycleScope.
     */
    private fun updateViewPosition() {
        val layoutParams = this.layoutParams as FrameLayout.LayoutParams
        x = localX - mTouchStartX
        // Integer division: with screenHeight 2400, raw y 1200 and a touch 30 px into the frame, y
        // = 1200 - 30 - 96 = 1074.
        y = localY - mTouchStartY - (screenHeight / 25)
        this.layoutParams = layoutParams
        val activity = context as AppCompatActivity
        // Persist the dragged position for the current orientation
        activity.lifecycleScope.launch {
            jeaniePositionDbRepository.insertJeaniePosition(
                JeaniePositionEntity(
                    x,
                    y,
                    getCurrentOrientation(context),
                ),
            )
        }
    }

    private fun autoView() {
        autoViewHorizontal()
        autoViewVerical()
    }

    private fun autoViewHorizontal() {
        val location = IntArray(2)
        getLocationOnScreen(location)
        // Compares the left edge with where a centred frame would start. Example: screenWidth 1080
        // and width 160 give 460, so a frame at 300 snaps LEFT and one at 460 or more snaps RIGHT.
        if (location[0] < screenWidth / 2 - this.width / 2) {
            updateViewPosition(LEFT)
        } else {
            updateViewPosition(RIGHT)
        }
    }

    private fun autoViewVerical() {
        val location = IntArray(2)
        getLocationOnScreen(location)
        // Positions from statusBarHeight up to bottomMargin are left where the drag ended.
        if (location[1] < statusBarHeight) {
            updateViewPosition(TOP)
        } else if (location[1] > bottomMargin) {
            updateViewPosition(BOTTOM)
        }
    }

    /**
     * Returns true for every event, including null, so the frame keeps receiving the rest of each
     * gesture.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            localX = event.rawX
            localY = event.rawY

            when (event.action) {
                MotionEvent.ACTION_DOWN -> handleActionDown(event)
                MotionEvent.ACTION_MOVE -> handleActionMove(event)
                MotionEvent.ACTION_UP -> handleActionUp(event)
                // Clearing invokeListener first lets the shared up-handling still snap and save
                // but never click.
                MotionEvent.ACTION_CANCEL -> {
                    invokeListener = false
                    handleActionUp(event)
                }
            }
        }
        return true
    }

    private fun handleActionDown(event: MotionEvent) {
        invokeListener = true
        mTouchStartX = event.x
        mTouchStartY = event.y
    }

    /**
     * The 100 px test lets a large first move drag at once. The 25 px test marks the gesture as a
     * drag, so later moves follow the finger even if it returns near the start.
     */
    private fun handleActionMove(event: MotionEvent) {
        if (isScroll) {
            updateViewPosition()
        } else if (abs(mTouchStartX - event.x) > 100 ||
            abs(mTouchStartY - event.y) > 100
        ) {
            updateViewPosition()
        }
        if (abs(mTouchStartX - event.x) > 25 ||
            abs(mTouchStartY - event.y) > 25
        ) {
            isScroll = true
        }
    }

    private fun handleActionUp(event: MotionEvent) {
        if (isScroll) {
            invokeListener = false
            autoView()
            val snappedPosition = JeaniePositionEntity(x, y, getCurrentOrientation(context))
            (context as AppCompatActivity).lifecycleScope.launch {
                jeaniePositionDbRepository.insertJeaniePosition(snappedPosition)
            }
        }
        // A click needs a gesture that never became a drag and ended within 10 px of touch-down on
        // both axes.
        if (invokeListener &&
            abs(mTouchStartX - event.x) < 10 &&
            abs(mTouchStartY - event.y) < 10
        ) {
            listener?.invoke()
            invokeListener = false
        }
        isScroll = false
        mTouchStartX = 0f
        mTouchStartY = 0f
    }

    /**
     * Derives the lowest top-edge y and the rightmost left-edge x. Example: screenHeight 2400,
     * navigation bar 126, other bar 0, button height 160 and verticalMargin 48 give bottomMargin
     * 2066.
     */
    private fun updateSpace() {
        bottomMargin =
            screenHeight - systemNavigationBarHeight - navigationBarHeight - ctaButtonHeight - verticalMargin
        endMargin = screenWidth - ctaButtonWidth - horizontalMargin
    }

    fun setCTAClickListener(listener: () -> Unit) {
        this.listener = listener
    }

    /**
     * statusBarHeight stays 0 until this call, so until then only a frame above the screen top
     * snaps to TOP.
     */
    fun setSystemInset(statusBarSize: Int, navigationBarSize: Int) {
        this.statusBarHeight = statusBarSize
        this.navigationBarHeight = navigationBarSize
        updateSpace()
    }

    /**
     * Before the first layout, width and height are 0. The global layout listener removes itself
     * on its first call, then reads the measured size, recomputes the limits and snaps
     * horizontally.
     */
    fun updateSize() {
        this.ctaButtonWidth = this.width
        this.ctaButtonHeight = this.height

        this.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    ctaButtonWidth = this@CTAButtonFrame.width
                    ctaButtonHeight = this@CTAButtonFrame.height
                    updateSpace()
                    autoViewHorizontal()
                }
            },
        )

        updateSpace()
    }

    /**
     * Needs an AppCompatActivity context. If no row is stored for the current orientation, the
     * frame stays where it is.
     */
    fun recoverJeaniePosition() {
        val activity = context as AppCompatActivity
        activity.lifecycleScope.launch {
            val jeaniePosition =
                jeaniePositionDbRepository.getJeaniePosition(getCurrentOrientation(context))
            jeaniePosition?.let {
                val layoutParams = this@CTAButtonFrame.layoutParams as FrameLayout.LayoutParams
                x = it.positionX
                y = it.positionY
                this@CTAButtonFrame.layoutParams = layoutParams
            }
        }
    }
}
