/*
 * Sets the card's stroke width and elevation from dimension resources according to its current
 * view state. Each overridden state setter, and onFinishInflate, first lets the superclass store
 * the flag and then calls updateStrokeAndElevation, so the check always reads the new value. Only
 * one state's values are applied at a time, chosen by a fixed priority order.
 */
package card

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView

class FTDSCardView : MaterialCardView {

    /**
     * The two-argument form is the one layout inflation calls. It passes defStyleAttr 0, so no
     * default style attribute is applied.
     */
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    /**
     * The first matching branch wins. A card that is both disabled and pressed gets the disabled
     * values, and one that is activated and hovered gets the activated values. getDimension
     * returns pixels as a float, and toInt truncates the stroke, so 1.5px becomes 1.
     */
    fun updateStrokeAndElevation() {
        when {
            !isEnabled -> {
                strokeWidth = resources.getDimension(R.dimen.card1DisabledStroke).toInt()
                cardElevation = resources.getDimension(R.dimen.card1DisabledElevation)
            }
            isActivated -> {
                strokeWidth = resources.getDimension(R.dimen.card1ActivatedStroke).toInt()
                cardElevation = resources.getDimension(R.dimen.card1ActivatedElevation)
            }
            isHovered -> {
                strokeWidth = resources.getDimension(R.dimen.card1HoverStroke).toInt()
                cardElevation = resources.getDimension(R.dimen.card1HoverElevation)
            }
            isFocused -> {
                strokeWidth = resources.getDimension(R.dimen.card1FocusedStroke).toInt()
                cardElevation = resources.getDimension(R.dimen.card1FocusedElevation)
            }
            isPressed -> {
                strokeWidth = resources.getDimension(R.dimen.card1PressedStroke).toInt()
                cardElevation = resources.getDimension(R.dimen.card1PressedElevation)
            }
            // Selected reuses the activated dimensions, but it is checked last, so any earlier
            // flag that is set takes precedence.
            isSelected -> {
                strokeWidth = resources.getDimension(R.dimen.card1ActivatedStroke).toInt()
                cardElevation = resources.getDimension(R.dimen.card1ActivatedElevation)
            }
            else -> {
                strokeWidth = resources.getDimension(R.dimen.card1Stroke).toInt()
                cardElevation = resources.getDimension(R.dimen.card1Elevation)
            }
        }
    }

    /**
     * This runs once inflation is finished, so the resource values replace any stroke or elevation
     * set in the XML.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        updateStrokeAndElevation()
    }

    /**
     * super must run first, or isActivated would still hold the old value when the dimensions are
     * chosen.
     */
    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)
        updateStrokeAndElevation()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updateStrokeAndElevation()
    }

    override fun setHovered(hovered: Boolean) {
        super.setHovered(hovered)
        updateStrokeAndElevation()
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        updateStrokeAndElevation()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        updateStrokeAndElevation()
    }
}
