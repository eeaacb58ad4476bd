/*
 * Gives the child edit text a background drawable chosen from an error-or-default family and an
 * interaction state, and picks it again whenever one of those inputs changes. updateBackground
 * first chooses the error family when the error text is not blank, then takes the first match from
 * disabled, activated, hovered and focused, falling back to a plain drawable. Each state setter
 * and callback below calls its superclass first, so the state that updateBackground reads is
 * already current. Focus lives on the edit text rather than on the layout, so it is tracked
 * through a listener set once inflation has finished.
 */
package textfield

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout
import designsystem.R
import compat.ColorResources

class FTDSTextInputLayout : TextInputLayout {

    private fun updateBackground() {
        // Nothing is drawn until the layout has an edit text; calls made before then return here.
        val et = editText ?: return

        // Blank error text counts as no error, so an error of only spaces keeps the default
        // family.
        val hasError = !error.isNullOrBlank()
        val d = if (hasError) {
            // Order sets priority: disabled, then activated, then hovered, then focused. For
            // example, an enabled field that is both hovered and focused gets the hovered
            // drawable.
            if (!isEnabled) {
                ColorResources.DrawableResources.getDrawable(
                    context,
                    R.drawable.textfield_background_error_disabled
                )
            } else if (isActivated) {
                ColorResources.DrawableResources.getDrawable(
                    context,
                    R.drawable.textfield_background_error_activated
                )
            } else if (isHovered) {
                ColorResources.DrawableResources.getDrawable(
                    context,
                    R.drawable.textfield_background_error_hovered
                )
            } else if (et.isFocused) {
                ColorResources.DrawableResources.getDrawable(
                    context,
                    R.drawable.textfield_background_error_focused
                )
            } else {
                ColorResources.DrawableResources.getDrawable(
                    context,
                    R.drawable.textfield_background_error_default
                )
            }
        } else {
            // Same priority order as the error branch, using the default drawables.
            if (!isEnabled) {
                ColorResources.DrawableResources.getDrawable(
                    context,
                    R.drawable.textfield_background_default_disabled
                )
            } else if (isActivated) {
                ColorResources.DrawableResources.getDrawable(
                    context,
                    R.drawable.textfield_background_default_activated
                )
            } else if (isHovered) {
                ColorResources.DrawableResources.getDrawable(
                    context,
                    R.drawable.textfield_background_default_hovered
                )
            } else if (et.isFocused) {
                ColorResources.DrawableResources.getDrawable(
                    context,
                    R.drawable.textfield_background_default_focused
                )
            } else {
                ColorResources.DrawableResources.getDrawable(
                    context,
                    R.drawable.textfield_background_default_default
                )
            }
        }

        // The edit text's background is replaced on every call, even if the state has not changed.
        et.background = d
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updateBackground()
    }

    /**
     * Focused-by-default is not read by updateBackground; this call only redraws with the current
     * state.
     */
    override fun setFocusedByDefault(isFocusedByDefault: Boolean) {
        super.setFocusedByDefault(isFocusedByDefault)
        updateBackground()
    }

    override fun setHovered(hovered: Boolean) {
        super.setHovered(hovered)
        updateBackground()
    }

    override fun onHoverChanged(isPointerHovered: Boolean) {
        super.onHoverChanged(isPointerHovered)
        updateBackground()
    }

    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)
        updateBackground()
    }

    override fun setError(errorText: CharSequence?) {
        super.setError(errorText)
        updateBackground()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Android keeps a single focus listener per view, so this replaces any listener set
        // earlier, and a listener set later stops these focus-driven redraws.
        editText?.setOnFocusChangeListener { _, _ ->
            updateBackground()
        }
    }

    /**
     * Delegates with a default style attribute of 0.
     */
    constructor(context: Context, attributeSet: AttributeSet?)
            : this(context, attributeSet, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)
}
