/*
 * Builds a selectable row from an inflated layout that holds a radio button, a title and a
 * subtitle. A click anywhere on the row checks the inner button. Only a change to checked notifies
 * two listeners: a public one and one kept for the enclosing group. XML attributes set the enabled
 * state, the texts and the content descriptions during init, after the binding exists.
 */
package radiobutton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import ui.radiobutton.CheckedChangedListener
import compat.ColorResources
import ui.binding.FtdsRadioButtonBinding
import app.resources.ResourceIdGroups

class FTDSRadioButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_FLAGS
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: FtdsRadioButtonBinding

    var title: String? = null
        set(value) {
            field = value
            binding.title.text = value
            // Only null hides the title; an empty string keeps it visible with no text.
            binding.title.isVisible = value != null
        }
    var subtitle: String? = null
        set(value) {
            field = value
            binding.subTitle.text = value
            binding.subTitle.isVisible = value != null
        }
    var onCheckedChangedListener: CheckedChangedListener? = null
    /**
     * FTDSRadioGroup assigns and clears this when the row is added or removed, so the group never
     * replaces the public listener.
     */
    internal var onCheckedChangedGroupListener: CheckedChangedListener? = null

    val isChecked: Boolean
        get() = binding.button.isChecked

    fun setChecked(checked: Boolean) {
        binding.button.isChecked = checked
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Only direct children follow the enabled state; deeper descendants are left unchanged.
        children.forEach { it.isEnabled = enabled }
    }

    // Keeps the ripple hotspot centred on the radio button itself.
    override fun drawableHotspotChanged(x: Float, y: Float) {
        // measuredWidth / 2 is integer division before it is added to the Float x. A button at
        // x=10 and 49 px wide gives 10 + 24 = 34.
        val xNew = binding.button.x + binding.button.measuredWidth / 2
        val yNew = binding.button.y + binding.button.measuredHeight / 2
        super.drawableHotspotChanged(xNew, yNew)
        binding.button.buttonDrawable?.setHotspot(xNew, yNew)
    }

    /**
     * If no description is set, Kotlin's nullable toString returns the text "null" rather than
     * null.
     */
    var buttonContentDescription: String
        get() = binding.button.contentDescription.toString()
        set(value) {
            binding.button.contentDescription = value
        }

    var titleContentDescription: String
        get() = binding.title.contentDescription.toString()
        set(value) {
            binding.title.contentDescription = value
        }

    var subtitleContentDescription: String
        get() = binding.subTitle.contentDescription.toString()
        set(value) {
            binding.subTitle.contentDescription = value
        }

    init {
        // The layout must be inflated before bind() can find its views. Binding must also be
        // assigned before the setters below run, since they all write through it.
        LayoutInflater.from(context).inflate(R.layout.ftds_radio_button, this)
        binding = FtdsRadioButtonBinding.bind(this)

        isFocusable = true
        isClickable = true
        // Turning clipping off lets children and the row's drawables paint past their own bounds
        // and padding.
        clipChildren = false
        clipToPadding = false

        background = ColorResources.DrawableResources.getDrawable(context, R.drawable.bg_ftds_radio_button)
        setPadding(
            0,
            resources.getDimensionPixelSize(R.dimen.nc_ui_small_medium_spacing),
            resources.getDimensionPixelSize(R.dimen.nc_ui_medium_spacing),
            resources.getDimensionPixelSize(R.dimen.nc_ui_small_spacing)
        )
        // A row click only ever checks. The button reports no change when it is already checked,
        // and unchecking is left to the group.
        setOnClickListener {
            binding.button.isChecked = true
        }
        // Unchecking notifies no one, so listeners hear only the button that became checked.
        binding.button.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                onCheckedChangedListener?.onCheckedChanged(this)
                onCheckedChangedGroupListener?.onCheckedChanged(this)
            }
        }

        val attributes = context.theme.obtainStyledAttributes(
            attrs, ResourceIdGroups.radioButtonAttrs, 0, 0
        )
        // The finally block recycles the TypedArray even if reading an attribute throws.
        try {
            // The default is enabled. The value goes through the setEnabled override, so the
            // children follow it too.
            isEnabled = attributes.getBoolean(R.styleable.FTDSRadioButton_enabled, true)

            title = attributes.getString(R.styleable.FTDSRadioButton_title)
            subtitle = attributes.getString(R.styleable.FTDSRadioButton_subTitle)
            // A description is written only when its attribute is present, so the layout's own
            // value stays otherwise.
            attributes.getString(R.styleable.FTDSRadioButton_button_contentDescription)?.run {
                buttonContentDescription = this
            }
            attributes.getString(R.styleable.FTDSRadioButton_title_contentDescription)?.run {
                titleContentDescription = this
            }
            attributes.getString(R.styleable.FTDSRadioButton_subtitle_contentDescription)?.run {
                subtitleContentDescription = this
            }
        } finally {
            attributes.recycle()
        }
    }

    companion object {
        private const val DEFAULT_FLAGS = 0
    }
}
