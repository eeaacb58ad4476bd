/*
 * A single tab button of the toggle: a label inside a layout whose background and label color
 * follow tabSelected. The constructor inflates the layout, binds the label, and then applies text,
 * content description and selection from styled attributes in ResourceIdGroups.tabButtonAttrs.
 */
package tabtoggle

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.resources.ResourceIdGroups
import ui.binding.TextItemBinding

class FTDSTabToggleTabButton : ConstraintLayout {

    val binding: TextItemBinding

    /**
     * The setter has no equality check, so assigning the same value applies the styling again. The
     * constructor relies on this to style an unselected tab, because the false initializer does
     * not run the setter.
     */
    var tabSelected: Boolean = false
        set(value) {
            field = value
            if (value) {
                binding.root.setBackgroundResource(R.drawable.background_tab_toggle_button_selected)
                binding.label.setTextColor(
                    if (!isInEditMode) {
                        ContextCompat.getColor(binding.root.context, 2131107824)
                    } else {
                        Color.rgb(255, 255, 255)
                    },
                )
            } else {
                binding.root.setBackgroundResource(R.drawable.background_tab_toggle_button_unselected)
                binding.label.setTextColor(
                    if (!isInEditMode) {
                        ContextCompat.getColor(binding.root.context, 2131107826)
                    } else {
                        Color.rgb(13, 15, 33)
                    },
                )
            }
        }

    var text: String
        get() = binding.label.text.toString()
        set(value) {
            binding.label.text = value
        }

    var tabContentDescription: String
        get() = binding.label.contentDescription.toString()
        set(value) {
            binding.label.contentDescription = value
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.text_item, this)

        val label = ViewBindings.findChildViewById<View>(this, R.id.label) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.label))
        binding = TextItemBinding(label, this)
        val arr = context.theme.obtainStyledAttributes(attrs, ResourceIdGroups.tabButtonAttrs, 0, 0)
        try {
            // Missing attributes fall back to the label "Tab1", an empty content description and
            // an unselected tab.
            this.text = arr.getString(2) ?: "Tab1"
            this.tabContentDescription = arr.getString(0) ?: ""
            this.tabSelected = arr.getBoolean(1, false)
        } finally {
            arr.recycle()
        }
    }
}
