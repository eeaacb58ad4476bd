/*
 * Compound view that inflates an inline-message layout into itself and shows an icon beside a line
 * of text. Setting messageType swaps in a freshly built, tinted layer drawable and recolours the
 * text, while setting message copies the text into the bound view. Both setters write through
 * binding, so init assigns it first and then routes the XML attributes through those same setters.
 */
package inlinemessage

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import ui.binding.InlineMessageBinding

/**
 * A FTDSInlineMessage is a custom view that displays a short message with an icon and
 * text colour matching its message type.
 */
class FTDSInlineMessage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    enum class FTDSInlineMessageType {
        INFORMATIONAL, SUCCESS, WARNING, ERROR
    }

    /**
     * The initializer stores INFORMATIONAL directly without calling this setter, so styling only
     * takes effect when init or a caller assigns the property.
     */
    var messageType: FTDSInlineMessageType = FTDSInlineMessageType.INFORMATIONAL
        set(value) {
            field = value
            when (value) {
                FTDSInlineMessageType.INFORMATIONAL -> {
                    binding.inlineMessageIcon.setImageDrawable(getInformationalDrawable())
                    binding.inlineMessageText.setTextColor(context.getColorStateList(R.color.ui_textColorInfo))
                }
                FTDSInlineMessageType.SUCCESS -> {
                    binding.inlineMessageIcon.setImageDrawable(getSuccessDrawable())
                    binding.inlineMessageText.setTextColor(context.getColorStateList(R.color.ui_textColorSuccess))
                }
                FTDSInlineMessageType.WARNING -> {
                    binding.inlineMessageIcon.setImageDrawable(getWarningDrawable())
                    binding.inlineMessageText.setTextColor(context.getColorStateList(R.color.ui_textColorWarning))
                }
                FTDSInlineMessageType.ERROR -> {
                    binding.inlineMessageIcon.setImageDrawable(getErrorDrawable())
                    binding.inlineMessageText.setTextColor(context.getColorStateList(R.color.ui_textColorError))
                }
            }
        }
    var message: CharSequence = ""
        set(value) {
            field = value
            binding.inlineMessageText.text = value
        }

    val binding: InlineMessageBinding

    init {
        // Passing this as root attaches the inflated layout to this view and returns this view,
        // which bind then searches for the child views.
        val view = LayoutInflater.from(context).inflate(R.layout.inline_message, this)
        binding = InlineMessageBinding.bind(view)

        context.theme.obtainStyledAttributes(attrs, R.styleable.InlineMessage, 0, 0)
            .apply {
                try {
                    // The attribute is read as an integer and used as an enum ordinal, so its XML
                    // values must follow the declaration order; 0 or an unset attribute gives
                    // INFORMATIONAL, 2 gives WARNING.
                    val idx = getInt(R.styleable.InlineMessage_ui_inline_message_type, 0)
                    messageType = FTDSInlineMessageType.values()[idx]
                    val msg = getText(R.styleable.InlineMessage_ui_inline_message)
                    // getText returns null when the attribute is absent, which becomes an empty
                    // message.
                    message = msg ?: ""
                } finally {
                    // Recycling in finally returns the TypedArray even if reading an attribute
                    // throws.
                    recycle()
                }
            }
    }

    /**
     * Builds a new two-layer icon on each call; LayerDrawable draws in array order, so the
     * outline-tinted glyph sits over the info-tinted background.
     */
    private fun getInformationalDrawable(): Drawable {
        val inside = AppCompatResources.getDrawable(context, R.drawable.ic_info_background)
        inside?.setTint(context.getColor(R.color.ui_colorInfo))

        val outside = AppCompatResources.getDrawable(context, R.drawable.ic_info)
        outside?.setTint(context.getColor(R.color.ui_outline))

        return LayerDrawable(arrayOf(inside, outside))
    }

    /**
     * Success uses a single tinted layer with no outline.
     */
    private fun getSuccessDrawable(): Drawable {
        val inside = AppCompatResources.getDrawable(context, R.drawable.ic_fill_check)
        inside?.setTint(context.getColor(R.color.ui_colorSuccess))
        return LayerDrawable(arrayOf(inside))
    }

    private fun getWarningDrawable(): Drawable {
        val inside = AppCompatResources.getDrawable(context, R.drawable.bkg_rounded_fill)
        inside?.setTint(context.getColor(R.color.ui_colorWarning))

        val outside = AppCompatResources.getDrawable(context, R.drawable.bkg_rounded_outline)
        outside?.setTint(context.getColor(R.color.ui_outline))

        return LayerDrawable(arrayOf(inside, outside))
    }

    /**
     * Same shapes and outline as warning, differing only in the fill colour.
     */
    private fun getErrorDrawable(): Drawable {
        val inside = AppCompatResources.getDrawable(context, R.drawable.bkg_rounded_fill)
        inside?.setTint(context.getColor(R.color.ui_colorError))

        val outside = AppCompatResources.getDrawable(context, R.drawable.bkg_rounded_outline)
        outside?.setTint(context.getColor(R.color.ui_outline))

        return LayerDrawable(arrayOf(inside, outside))
    }

}
