package spans

import android.content.res.ColorStateList
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.widget.TextView
import compat.ColorResources

/**
 * This ColorStateClickableSpan will update the color of the span to a color from a given color state list based on the states when clicking on a span is about to occur.
 * Given the current state, it uses it to map it to a color that is determined from the color state list. If a color cannot be found, we fall back to some default colors when resolving the colors.
 * The states are disabled, pressed, focused, hovered and active/activated.
 *
 * @param textView The TextView containing the spans
 * @param colorStateList The ColorStateList used for updating the colors of the span when a state (i.e. pressed) applies.
 *
 */
public abstract class ColorStateClickableSpan(
    private val textView: TextView,
    private val colorStateList: ColorStateList? = ColorResources.getColorStateList(textView.context, R.color.ftds_selector_text_color)
) : ClickableSpan() {

    /**
     * Java callers cannot see Kotlin default arguments, so this constructor supplies the default
     * color state list for them.
     */
    public constructor(aTextView: TextView) : this(
        aTextView,
        ColorResources.getColorStateList(aTextView.context, R.color.ftds_selector_text_color)
    )

    /**
     * Set by SpanLinkMovementMethod and read only in updateDrawState, so a change shows only after
     * the text is redrawn.
     */
    public var isPressed: Boolean = false
    public var isHovered: Boolean = false

    /**
     * Fallback colors are resolved once, at construction, from the TextView's context.
     */
    private val defaultDisabledColor: Int = ColorResources.ColorResolver.getColor(textView.context, R.color.span_text_color_disabled)
    private val defaultPressedColor: Int = ColorResources.ColorResolver.getColor(textView.context, R.color.span_text_color_pressed)
    private val defaultFocusedColor: Int = ColorResources.ColorResolver.getColor(textView.context, R.color.span_text_color_focused)
    private val defaultHoveredColor: Int = ColorResources.ColorResolver.getColor(textView.context, R.color.span_text_color_hovered)
    private val defaultActiveColor: Int = ColorResources.ColorResolver.getColor(textView.context, R.color.span_text_color_activated)
    private val defaultEnabledColor: Int = ColorResources.ColorResolver.getColor(textView.context, R.color.span_text_color_enabled)

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)

        // Without a color state list, the paint keeps the styling set by super.
        colorStateList ?: return

        // Update the color of the text
        ds.apply {
            isUnderlineText = true
            // Branch order sets precedence: disabled, pressed, focused, hovered, activated, then
            // enabled. A pressed span in a focused TextView therefore gets the pressed color.
            color = when {
                !textView.isEnabled -> colorStateList.getColorForState(intArrayOf(-android.R.attr.state_enabled), defaultDisabledColor)
                isPressed -> colorStateList.getColorForState(intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled), defaultPressedColor)
                textView.isFocused -> colorStateList.getColorForState(intArrayOf(android.R.attr.state_focused, android.R.attr.state_enabled), defaultFocusedColor)
                isHovered -> colorStateList.getColorForState(intArrayOf(android.R.attr.state_hovered, android.R.attr.state_enabled), defaultHoveredColor)
                textView.isActivated -> colorStateList.getColorForState(
                    intArrayOf(android.R.attr.state_activated, android.R.attr.state_enabled),
                    defaultActiveColor
                )
                else -> colorStateList.getColorForState(intArrayOf(android.R.attr.state_enabled), defaultEnabledColor)
            }
        }
    }
}
