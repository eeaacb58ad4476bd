/*
 * A smaller card that applies the same state-to-stroke mapping as the larger card, using the card1
 * stroke dimensions with card2 elevation dimensions. The state setters, the hover callback and
 * onFinishInflate each call updateStrokeAndElevation after the superclass has updated its flag.
 * Selection has no branch of its own, so it never changes the look.
 */
package card

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView

class FTDSCardViewSmall : MaterialCardView {

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    /**
     * Priority is disabled, activated, hovered, focused, pressed, then default. A card whose only
     * set flag is selected gets the default stroke and elevation.
     */
    fun updateStrokeAndElevation() {
        when {
            !isEnabled -> {
                strokeWidth = resources.getDimension(R.dimen.card1DisabledStroke).toInt()
                cardElevation = resources.getDimension(R.dimen.card2DisabledElevation)
            }
            isActivated -> {
                strokeWidth = resources.getDimension(R.dimen.card1ActivatedStroke).toInt()
                cardElevation = resources.getDimension(R.dimen.card2ActivatedElevation)
            }
            isHovered -> {
                strokeWidth = resources.getDimension(R.dimen.card1HoverStroke).toInt()
                cardElevation = resources.getDimension(R.dimen.card2HoverElevation)
            }
            isFocused -> {
                strokeWidth = resources.getDimension(R.dimen.card1FocusedStroke).toInt()
                cardElevation = resources.getDimension(R.dimen.card2FocusedElevation)
            }
            isPressed -> {
                strokeWidth = resources.getDimension(R.dimen.card1PressedStroke).toInt()
                cardElevation = resources.getDimension(R.dimen.card2PressedElevation)
            }
            else -> {
                strokeWidth = resources.getDimension(R.dimen.card1Stroke).toInt()
                cardElevation = resources.getDimension(R.dimen.card2Elevation)
            }
        }
    }

    /**
     * Applies the resource values once after inflation, overriding any stroke or elevation given
     * in XML.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        updateStrokeAndElevation()
    }

    /**
     * Hover is handled here as well as in setHovered, so the dimensions are refreshed whenever the
     * view reports a hover change.
     */
    override fun onHoverChanged(hovered: Boolean) {
        super.onHoverChanged(hovered)
        updateStrokeAndElevation()
    }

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

    /**
     * The dimensions are recomputed here, but because selection is never checked, the result
     * depends only on the other flags.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        updateStrokeAndElevation()
    }
}
