package carousel

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import display.dpToPx
import indicator.IndicatorLayoutListener
import indicator.IndicatorRotationUpdateListener
import indicator.IndicatorXUpdateListener

/** An indicator built for use alongside a [RecyclerView] with carousel-like motion. */
class CarouselPagingIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Number of dots currently created; attachToRecyclerView resets it before rebuilding.
     */
    private var indicatorCount = 0
    private var indicatorsBuilt = false
    private var scrollListener: RecyclerView.OnScrollListener? = null

    // The width and height of our indicator icons
    private val dotSize = context.dpToPx(12f).toInt()
    /**
     * With a 12dp view and 2dp padding on each side, the drawable gets an 8dp box, scaled down by
     * CENTER_INSIDE if it is larger.
     */
    private val dotPadding = context.dpToPx(2f).toInt()

    // Animation durations
    private val showDuration = 150L

    private val slideDuration = 100L
    /**
     * The dot turns half a turn per move. The direction of the turn tells which way it slid.
     */
    private val rotationDegrees = 180f

    // Indicator views
    private val indicatorViews = arrayListOf<ImageView>()
    /**
     * Overlay dot marking the current page. It slides over the row of plain dots.
     */
    private val selectedDot = ImageView(context).apply {
        id = View.generateViewId()
        val lp = LayoutParams(dotSize, dotSize).apply {
            topToTop = this@CarouselPagingIndicator.id
        }
        layoutParams = lp
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setPadding(dotPadding, dotPadding, dotPadding, dotPadding)
        setImageResource(R.drawable.cds_a1640_22356_color_primary)
    }

    // The index of the current indicator
    var currentPosition = DEFAULT_POSITION

    /**
     * Stays hidden until attachToRecyclerView has dots to show.
     */
    init {
        // Initially have the indicator hidden
        visibility = GONE

        // Save the state
        isSaveEnabled = true
    }

    /**
     * Attaches this indicator to [recyclerView] and displays the proper number of indicators
     * defined by [entryCount].
     */
    fun attachToRecyclerView(
        recyclerView: RecyclerView,
        entryCount: Int
    ) {
        // Nothing to do when the indicators are already built for this count
        if (indicatorCount == entryCount && indicatorsBuilt) {
            return
        }

        // Create indicators if it needs to
        if (!indicatorsBuilt || indicatorCount != entryCount) {
            // Make sure to clear the previous indicators
            if (indicatorCount > 0) {
                indicatorViews.forEach { removeView(it) }
                indicatorViews.clear()
                indicatorCount = 0
            }

            indicatorCount = entryCount

            // Show ourselves
            visibility = VISIBLE

            // Keep track of our views as we initialize them
            val iv = indicatorViews

            // Remove the selected dot; it is added back once the dots are constrained
            val selectedDot = selectedDot
            // Removed before the plain dots are added so that re-adding it later makes it the last
            // child, drawn above them.
            removeView(selectedDot)

            // Create the dots
            for (i in 0 until indicatorCount) {
                // Define our properties
                val lp = LayoutParams(dotSize, dotSize)

                // Initialize the indicator
                val newIndicator = ImageView(context).apply {
                    // Each dot needs its own id because its neighbours' constraints refer to it by
                    // id.
                    id = View.generateViewId()
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                    layoutParams = lp
                    setPadding(dotPadding, dotPadding, dotPadding, dotPadding)
                    setImageResource(R.drawable.cds_a1640_16572_color_primary_f3f3f3)
                }

                // Add our indicator to the appropriate lists and views
                iv.add(newIndicator)

                // Add the views to our view group so they're visible
                addView(newIndicator)
            }

            // Constrain the dots evenly in the layout so they're spaced appropriately
            iv.forEachIndexed { i, iView ->
                val precedingIndex = if (i == 0) i else i - 1
                // Indices are clamped at both ends. For 3 dots, dot 0 runs from the parent start
                // to dot 1, dot 1 sits between dots 0 and 2, and dot 2 runs from dot 1 to the
                // parent end. These two-way links form a chain spread across the width.
                val followingIndex = if (i == iv.size - 1) i else i + 1

                // Constrain in order of the list
                val params = iView.layoutParams as? LayoutParams
                when (i) {
                    0 -> {
                        // Top and bottom are pinned to the parent, which centres every dot
                        // vertically.
                        params?.topToTop = id
                        params?.bottomToBottom = id
                        params?.startToStart = id
                        if (iv.size == 1) params?.endToEnd = id else params?.endToStart = iv[followingIndex].id
                    }
                    iv.size - 1 -> {
                        params?.topToTop = id
                        params?.bottomToBottom = id
                        params?.startToEnd = iv[precedingIndex].id
                        params?.endToEnd = id
                    }
                    else -> {
                        params?.topToTop = id
                        params?.bottomToBottom = id
                        params?.startToEnd = iv[precedingIndex].id
                        params?.endToStart = iv[followingIndex].id
                    }
                }

                // Reassigning the params makes the view pick up the new constraints.
                iView.layoutParams = params
            }

            // Add the selected dot back once constraints are in place
            addView(selectedDot)

            // Move the selected dot to the first child
            iv.firstOrNull()?.let { selectedDot.x = it.x }
            selectedDot.invalidate()
            indicatorsBuilt = true

            // Listen for layout changes
            viewTreeObserver.addOnGlobalLayoutListener(
                IndicatorLayoutListener(
                    indicator = this
                )
            )
        }

        // Move to the current position
        animateToPosition(currentPosition)

        // Show ourselves
        visibility = View.VISIBLE

        scrollListener?.let { recyclerView.removeOnScrollListener(it) }
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                when (newState) {
                    // The position is resolved only when scrolling settles, so the dot moves once
                    // per fling rather than following the drag. Without a LinearLayoutManager, or
                    // with no fully visible item, it becomes NO_POSITION (-1).
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Position we need to move to
                        currentPosition =
                            (recyclerView.layoutManager as? LinearLayoutManager)
                                ?.findFirstCompletelyVisibleItemPosition()
                                ?: RecyclerView.NO_POSITION

                        animateToPosition(currentPosition)
                    }
                    else -> {
                    }
                }
            }
        }.also { recyclerView.addOnScrollListener(it) }
    }

    /** Animates the dot to the associated [position]. */
    fun animateToPosition(
        position: Int
    ) {
        // Out-of-range values, including -1, leave the dot where it is.
        if (position >= indicatorViews.size || position < 0) {
            // Early return in case we don't have a valid position
            // -1 is the sentinel value for this
            return
        }

        // Get our x value
        val xValue = indicatorViews[position].x

        // Skips both animations when the dot is already at the target x.
        if (xValue == selectedDot.x) {
            // We're already aligned with our current position
            return
        }

        // Move our dot to this position
        ObjectAnimator.ofFloat(selectedDot, "x", xValue)
            .apply {
                addUpdateListener(IndicatorXUpdateListener(indicator = this@CarouselPagingIndicator, 0))
                // Slide and rotation use the same 100ms duration, so they finish together.
                duration = slideDuration
                start()
            }

        // In order to make sure the indicator appears as if it's "slinking" or "curving", we will flip
        // the icon depending on the movement of the dot
        if (xValue < selectedDot.x) {
            // Moving left animates 180→0 and moving right animates 0→180, so the final rotation
            // shows the direction of the last move.
            ObjectAnimator.ofFloat(selectedDot, "rotation", rotationDegrees, 0f)
        } else {
            ObjectAnimator.ofFloat(selectedDot, "rotation", 0f, rotationDegrees)
        }.apply {
            addUpdateListener(
                IndicatorRotationUpdateListener(indicator = this@CarouselPagingIndicator)
            )
            duration = slideDuration
            start()
        }
    }

    /**
     * First page, used until a scroll reports a position.
     */
    companion object {
        /** The position of the first child in the [CarouselPagingIndicator]. */
        const val DEFAULT_POSITION = 0
    }
}
