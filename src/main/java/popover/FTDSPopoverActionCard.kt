/*
 * A single action card: init inflates the card layout once and binds it, and each property setter
 * stores its value and pushes it straight into the bound icon, text or card click listener.
 */
package popover

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ui.binding.ActionCardBinding

class FTDSPopoverActionCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    val binding: ActionCardBinding

    var actionIcon: Drawable? = null
        set(value) {
            field = value
            binding.icon.setImageDrawable(value)
            // A null icon hides the image entirely rather than leaving it blank.
            binding.icon.visibility = if (value == null) GONE else VISIBLE
        }

    /**
     * The value is a color resource id, not a color. Initializers bypass setters, so this default
     * tint reaches the icon only once the property is assigned, and null clears the tint.
     */
    var actionIconTint: Int? = R.color.sds_color_icon_default
        set(value) {
            field = value
            binding.icon.imageTintList =
                if (value == null) null else context.getColorStateList(value)
        }

    var actionText: String = ""
        set(value) {
            field = value
            binding.text.text = value
        }

    var actionClickListener: OnClickListener? = null
        set(value) {
            field = value
            binding.card.setOnClickListener(value)
        }

    init {
        val layout = LayoutInflater.from(context).inflate(R.layout.ftds_popover_action_card, this, false)
        addView(layout)
        this.binding = ActionCardBinding.bind(layout)
    }
}
