/*
 * Builds a check box row from an inflated layout holding a check box, a title and a subtitle, and
 * tracks a three-value State. Every change goes through the state setter. It sets the inner box's
 * checked flag, swaps container and button drawables, recolours the texts, sets the accessibility
 * state description on API 30 and above, and then notifies the public listener and the group
 * listener. A tap anywhere on the row cycles the state, and init applies the XML attributes
 * through the same setters. Enabling or disabling the row passes the flag on to its direct
 * children.
 */
package checkbox

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import compat.ColorResources
import ui.binding.CheckBoxBinding

class FTDSCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in init right after inflation. Every property setter below reads views through it.
     */
    val binding: CheckBoxBinding

    var title: String? = null
        set(value) {
            field = value
            binding.title.text = value
            // Only null hides the text view. An empty string leaves it visible.
            binding.title.isVisible = value != null
        }
    var subtitle: String? = null
        set(value) {
            field = value
            binding.subtitle.text = value
            binding.subtitle.isVisible = value != null
        }

    var checkboxContentDescription: String
        get() = binding.checkBox.contentDescription.toString()
        set(value) {
            binding.checkBox.contentDescription = value
            // Description of the checkbox element to screen readers.
        }

    var subtitleContentDescription: String
        get() = binding.subtitle.contentDescription.toString()
        set(value) {
            binding.subtitle.contentDescription = value
            // Description of the subtitle element to screen readers.
        }

    var titleContentDescription: String
        get() = binding.title.contentDescription.toString()
        set(value) {
            binding.title.contentDescription = value
            // Description of the title element to screen readers.
        }

    /**
     * Both default to empty. The state setter copies one of them onto the box, so a later change
     * here takes effect only at the next state change.
     */
    var checkboxStateDescriptionNotChecked: String = ""
    var checkboxStateDescriptionChecked: String = ""
    /**
     * The default comes from a string resource and can be replaced by the
     * stateDescriptionIndeterminate attribute.
     */
    var checkboxStateDescriptionIndeterminate: String = context.getString(R.string.checkbox_default_state_indeterminate)

    var onCheckStateChangedListener: CheckBoxStateListener? = null
    /**
     * Notified after the public listener for every state change.
     */
    internal var onCheckStateChangedGroupListener: CheckBoxStateListener? = null

    enum class State {
        CHECKED,
        UNCHECKED,
        INDETERMINATE;

        /** The state as setChecked takes it: true, false, or null for indeterminate. */
        fun boolean(): Boolean? = when (this) {
            CHECKED -> true
            UNCHECKED -> false
            INDETERMINATE -> null
        }
    }

    /**
     * null maps to INDETERMINATE, so this one call covers all three states.
     */
    fun setChecked(value: Boolean?) {
        state = when (value) {
            null -> State.INDETERMINATE
            true -> State.CHECKED
            false -> State.UNCHECKED
        }
    }

    /**
     * false always gives UNCHECKED, even if the box was checked before it became indeterminate.
     */
    fun setIndeterminate(value: Boolean) {
        state = when (value) {
            true -> State.INDETERMINATE
            false -> State.UNCHECKED
        }
    }

    /**
     * The setter returns early when the value is unchanged, so nothing is redrawn and no listener
     * fires. Because the starting value is UNCHECKED, the setChecked(false) call in init does
     * nothing.
     */
    var state: State = State.UNCHECKED
        set(value) {
            if (field == value) return
            field = value

            // Indeterminate leaves the inner box unchecked. Its look comes entirely from the
            // drawable swap below.
            when (value) {
                State.UNCHECKED,
                State.INDETERMINATE -> binding.checkBox.isChecked = false

                State.CHECKED -> binding.checkBox.isChecked = true
            }

            when (value) {
                State.INDETERMINATE -> {
                    background = ColorResources.DrawableResources.getDrawable(
                        context,
                        R.drawable.background_container_interactive
                    )
                    binding.checkBox.background = ColorResources.DrawableResources.getDrawable(
                        context,
                        R.drawable.background_checkbox_container_indeterminate
                    )
                    binding.checkBox.buttonDrawable = ColorResources.DrawableResources.getDrawable(
                        context,
                        R.drawable.checkbox_indeterminate_state
                    )
                    // The tint is set again after each replacement, because it is applied to the
                    // newly assigned drawable.
                    binding.checkBox.buttonDrawable?.setTint(getContext().getColor(R.color.f1641_16471_color_primary_00f389))
                    // Indeterminate rows use the disabled title and subtitle colours.
                    binding.title.setTextColor(
                        ColorResources.getColor(
                            context,
                            R.color.f1_textViewTitleStateDisabled
                        )
                    )
                    binding.subtitle.setTextColor(
                        ColorResources.getColor(
                            context,
                            R.color.f1_textViewSubtitleStateDisabled
                        )
                    )
                    // stateDescription exists only from API 30 (R), so older devices get no state
                    // text.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        binding.checkBox.stateDescription =
                            checkboxStateDescriptionIndeterminate
                    }
                }
                else -> {
                    background = ColorResources.DrawableResources.getDrawable(
                        context,
                        R.drawable.background_checkbox_container_enabled
                    )
                    binding.checkBox.background = ColorResources.DrawableResources.getDrawable(
                        context,
                        R.drawable.background_checkbox_container_checked
                    )
                    binding.checkBox.buttonDrawable = ColorResources.getDrawable(
                        context,
                        R.drawable.checkbox_state
                    )
                    binding.checkBox.buttonDrawable?.setTint(getContext().getColor(R.color.f1641_16471_color_primary_00f389))
                    binding.title.setTextColor(
                        ColorResources.getColor(
                            context,
                            R.color.f1_textViewTitleStateEnabled
                        )
                    )
                    binding.subtitle.setTextColor(
                        ColorResources.getColor(
                            context,
                            R.color.f1_textViewSubtitleStateEnabled
                        )
                    )
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // state already equals value here, because field was assigned above.
                        binding.checkBox.stateDescription =
                            if (state == State.CHECKED) checkboxStateDescriptionChecked else checkboxStateDescriptionNotChecked
                    }
                }
            }

            // Listeners run after the visuals are updated, with the public listener first and the
            // group listener second.
            onCheckStateChangedListener?.onCheckStateChanged(this, value)
            onCheckStateChangedGroupListener?.onCheckStateChanged(this, value)
        }

    init {
        // Passing this as the root attaches the inflated children to the row, which lets bind find
        // the views.
        LayoutInflater.from(context).inflate(R.layout.three_row_checkbox, this)

        binding = CheckBoxBinding.bind(this)

        // Makes the whole row focusable and clickable, not just the inner box.
        isFocusable = true
        isClickable = true
        clipChildren = false
        clipToPadding = false

        background = ColorResources.DrawableResources.getDrawable(
            context,
            R.drawable.background_checkbox_container_enabled
        )

        setPadding(
            resources.getDimensionPixelSize(R.dimen.f1_padding_start),
            resources.getDimensionPixelSize(R.dimen.f1_padding_pref_top),
            resources.getDimensionPixelSize(R.dimen.f1_padding_pref_end),
            resources.getDimensionPixelSize(R.dimen.f1_padding_pref_bottom)
        )

        // A tap turns an unchecked box on, and a checked or indeterminate one off.
        setOnClickListener {
            // For example, a tap on UNCHECKED gives CHECKED, and a tap on CHECKED or INDETERMINATE
            // gives UNCHECKED. Because each tap changes the value, listeners always fire.
            state = when (state) {
                State.UNCHECKED -> State.CHECKED
                State.CHECKED,
                State.INDETERMINATE,
                -> State.UNCHECKED
            }
        }

        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.FTDSCheckBox,
            0,
            0
        )
        attributes.run {
            try {
                // Goes through the setEnabled override, so the children take on the same enabled
                // flag.
                isEnabled = getBoolean(R.styleable.FTDSCheckBox_enabled, true)

                // The method setChecked(value: Boolean?) will
                // set state to correct State.
                setChecked(getBoolean(R.styleable.FTDSCheckBox_checked, false))

                // Read after checked, so checked and indeterminate both set to true ends as
                // INDETERMINATE.
                if (getBoolean(R.styleable.FTDSCheckBox_indeterminate, false)) {
                    // The method setIndeterminate(value: Boolean) will
                    // set state to correct State.
                    setIndeterminate(true)
                }

                // getString returns null when the attribute is absent, which hides the matching
                // text view.
                title = getString(R.styleable.FTDSCheckBox_title)
                subtitle = getString(R.styleable.FTDSCheckBox_subtitle)
                // The descriptions are assigned only when the attribute is present, so the
                // defaults are kept otherwise.
                getString(R.styleable.FTDSCheckBox_checkboxDescription)?.let {
                    checkboxContentDescription = it
                }
                getString(R.styleable.FTDSCheckBox_titleDescription)?.let {
                    titleContentDescription = it
                }
                getString(R.styleable.FTDSCheckBox_subtitleDescription)?.let {
                    subtitleContentDescription = it
                }
                getString(R.styleable.FTDSCheckBox_stateDescriptionUnchecked)?.let {
                    checkboxStateDescriptionNotChecked = it
                }
                getString(R.styleable.FTDSCheckBox_stateDescriptionChecked)?.let {
                    checkboxStateDescriptionChecked = it
                }
                // The state descriptions are read after the state was applied above. A box checked
                // from XML is therefore given the description held at that moment.
                getString(R.styleable.FTDSCheckBox_stateDescriptionIndeterminate)?.let {
                    checkboxStateDescriptionIndeterminate = it
                }
            } finally {
                // The finally block recycles the TypedArray even if reading an attribute throws.
                recycle()
            }
        }
    }

    /**
     * The touch point is ignored and the hotspot is placed at the box's centre. For a box at x=16
     * with measured width 48, centerX is 16 + 24 = 40. The halving uses integer division, so an
     * odd width of 47 gives 23.
     */
    override fun drawableHotspotChanged(x: Float, y: Float) {
        // Center the hotspot on the checkbox button
        val centerX = binding.checkBox.x + binding.checkBox.measuredWidth / 2
        val centerY = binding.checkBox.y + binding.checkBox.measuredHeight / 2
        super.drawableHotspotChanged(centerX, centerY)
        binding.checkBox.buttonDrawable?.setHotspot(centerX, centerY)
    }

    /**
     * super runs first, and only direct children are updated, not deeper descendants.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        for (child in children) {
            child.isEnabled = enabled
        }
    }
}
