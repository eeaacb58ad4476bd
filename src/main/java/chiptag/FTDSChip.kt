/*
 * Builds a chip from an inflated chip_item layout, filling its icons, text, dismissability and
 * accessibility descriptions from XML attributes. A tap on the chip toggles selection, and a tap
 * on the right icon is passed to the host through two callbacks without the chip removing itself.
 * Whenever dismissable or the selected state is set, updateAppearance recomputes background,
 * tints, icon sizes, margins and padding. The dismissable style takes precedence over selection.
 * The right icon is shown only for dismissable chips, and the left icon only while the chip is
 * selected.
 */
package chiptag

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import compat.ColorResources
import ui.binding.ChipBinding
import app.resources.ResourceIdGroups

class FTDSChip : LinearLayout {
    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        // Inflated without attaching and then added explicitly, so the binding wraps the inflated
        // root view, which becomes this layout's child.
        val view = LayoutInflater.from(context).inflate(R.layout.chip_item, this, false)
        addView(view)

        binding = ChipBinding.bind(view)

        notDismissable = true
        val typedArray = context.theme.obtainStyledAttributes(attrs, ResourceIdGroups.chipAttrs, defStyleAttr, 0)
        try {
            with(typedArray) {
                // A missing icon attribute falls back to the info or close drawable, and the value
                // goes through the setter so the image view is updated.
                leftIconDrawable = getDrawable(R.styleable.FTDSChip_ftds_left_icon_drawable) ?: ColorResources.DrawableResources.drawable(context, R.drawable.ic_info)
                rightIconDrawable = getDrawable(R.styleable.FTDSChip_ftds_right_icon_drawable) ?: ColorResources.DrawableResources.drawable(context, R.drawable.ic_close)
                chipText = getString(R.styleable.FTDSChip_ftds_chip_text)
                // Always assigned, even when it is the false default, so the dismissable setter
                // runs and updateAppearance styles the chip once during construction.
                dismissable = getBoolean(R.styleable.FTDSChip_ftds_chip_dismissable, false)

                getString(R.styleable.FTDSChip_ftds_chip_text_content_description)?.let {
                    chipTextContentDescription = it
                }
                getString(R.styleable.FTDSChip_ftds_right_icon_content_description)?.let {
                    rightIconContentDescription = it
                }
            }
        } finally {
            typedArray.recycle()
        }

        // A tap anywhere on the chip flips selection through setSelected, which restyles the chip
        // and reports the change.
        binding.root.setOnClickListener { isSelected = !isSelected }
        // Dismiss taps only report, first to onDismissPressed and then to onDismissed; the chip
        // does not remove or hide itself. The icon is GONE unless the chip is dismissable, so only
        // dismissable chips can reach this by a tap.
        binding.rightIcon.setOnClickListener {
            onDismissPressed?.invoke(this)
            onDismissed?.invoke(this)
        }
    }

    /**
     * Assigned in the constructor body, and every setter below writes through it.
     */
    val binding: ChipBinding
    var leftIconDrawable: Drawable? = null
        set(value) {
            field = value
            binding.leftIcon.setImageDrawable(value)
        }
    var rightIconDrawable: Drawable? = null
        set(value) {
            field = value
            binding.rightIcon.setImageDrawable(value)
        }
    /**
     * Besides styling, this decides whether the right icon is visible.
     */
    var dismissable = false
        set(value) {
            field = value
            if (value) {
                binding.rightIcon.visibility = VISIBLE
            } else {
                binding.rightIcon.visibility = GONE
            }
            notDismissable = !dismissable
            updateAppearance()
        }
    /**
     * The getter converts the TextView's text to a String, so it never reads back null, even after
     * null is set.
     */
    var chipText: String?
        get() = binding.chipText.text.toString()
        set(value) {
            binding.chipText.text = value
        }
    var chipTextContentDescription: String
        get() = binding.chipText.contentDescription.toString()
        set(value) {
            binding.chipText.contentDescription = value
        }
    var rightIconContentDescription: String
        get() = binding.rightIcon.contentDescription.toString()
        set(value) {
            binding.rightIcon.contentDescription = value
        }
    /**
     * Host callbacks; each is null by default and invoked only when set.
     */
    var onDismissPressed: ((FTDSChip) -> Unit)? = null
    var onDismissed: ((FTDSChip) -> Unit)? = null
    var onSelectionChanged: ((FTDSChip, Boolean) -> Unit)? = null

    private var notDismissable: Boolean = false

    /**
     * Runs for taps and for programmatic isSelected writes alike. onSelectionChanged fires on
     * every call, even when the value does not change.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.leftIcon.visibility = if (selected) VISIBLE else GONE
        updateAppearance()
        onSelectionChanged?.invoke(this, selected)
    }

    /**
     * Picks one of three styles in priority order: dismissable first, then selected, otherwise not
     * selected, so a selected dismissable chip keeps the dismiss style. Each branch sets
     * background, tints, icon margins and sizes, and padding from its own set of resources.
     */
    private fun updateAppearance() {
        when {
            dismissable -> {
                binding.root.background = ColorResources.DrawableResources.drawable(context, R.drawable.white_chip_dismiss_with_opacity_background)
                binding.leftIcon.imageTintList = ColorResources.colorStateList(context, R.color.white_chip_left_icon)
                binding.rightIcon.imageTintList = ColorResources.colorStateList(context, R.color.white_chip_right_icon)
                binding.chipText.setTextColor(ColorResources.colorStateList(context, R.color.white_chip_text))

                // The cast requires the icon's parent in chip_item to supply margin layout params.
                // The edited params are assigned back so that the view requests a layout with the
                // new size and margin.
                val leftIconParams = binding.leftIcon.layoutParams as MarginLayoutParams
                leftIconParams.marginEnd = resources.getDimensionPixelSize(R.dimen.ftds_chip_dismissable_left_icon_margin_end)
                leftIconParams.width = resources.getDimensionPixelSize(R.dimen.ftds_chip_dismissable_left_icon_size)
                leftIconParams.height = resources.getDimensionPixelSize(R.dimen.ftds_chip_dismissable_left_icon_size)
                binding.leftIcon.layoutParams = leftIconParams

                val rightIconParams = binding.rightIcon.layoutParams as MarginLayoutParams
                rightIconParams.marginStart = resources.getDimensionPixelSize(R.dimen.ftds_chip_dismissable_right_icon_margin_start)
                rightIconParams.width = resources.getDimensionPixelSize(R.dimen.ftds_chip_dismissable_right_icon_size)
                rightIconParams.height = resources.getDimensionPixelSize(R.dimen.ftds_chip_dismissable_right_icon_size)
                binding.rightIcon.layoutParams = rightIconParams

                // Relative padding follows layout direction, so start and end swap in
                // right-to-left layouts.
                binding.root.setPaddingRelative(
                    /* start = */ resources.getDimensionPixelSize(R.dimen.ftds_chip_dismissable_padding_start),
                    /* top = */ resources.getDimensionPixelSize(R.dimen.ftds_chip_dismissable_padding_top),
                    /* end = */ resources.getDimensionPixelSize(R.dimen.ftds_chip_dismissable_padding_end),
                    /* bottom = */ resources.getDimensionPixelSize(R.dimen.ftds_chip_dismissable_padding_bottom),
                )
            }
            // Reached only when the chip is not dismissable.
            this.isSelected -> {
                binding.root.background = ColorResources.DrawableResources.drawable(context, R.drawable.white_chip_selected_with_opacity_background)
                binding.leftIcon.imageTintList = ColorResources.colorStateList(context, R.color.white_chip_left_icon_selected)
                binding.rightIcon.imageTintList = ColorResources.colorStateList(context, R.color.white_chip_right_icon_selected)
                binding.chipText.setTextColor(ColorResources.colorStateList(context, R.color.white_chip_text_selected))

                val leftIconParams = binding.leftIcon.layoutParams as MarginLayoutParams
                leftIconParams.marginEnd = resources.getDimensionPixelSize(R.dimen.ftds_chip_selected_left_icon_margin_end)
                leftIconParams.width = resources.getDimensionPixelSize(R.dimen.ftds_chip_selected_left_icon_size)
                leftIconParams.height = resources.getDimensionPixelSize(R.dimen.ftds_chip_selected_left_icon_size)
                binding.leftIcon.layoutParams = leftIconParams

                val rightIconParams = binding.rightIcon.layoutParams as MarginLayoutParams
                rightIconParams.marginStart = resources.getDimensionPixelSize(R.dimen.ftds_chip_selected_right_icon_margin_start)
                rightIconParams.width = resources.getDimensionPixelSize(R.dimen.ftds_chip_selected_right_icon_size)
                rightIconParams.height = resources.getDimensionPixelSize(R.dimen.ftds_chip_selected_right_icon_size)
                binding.rightIcon.layoutParams = rightIconParams

                binding.root.setPaddingRelative(
                    /* start = */ resources.getDimensionPixelSize(R.dimen.ftds_chip_selected_padding_start),
                    /* top = */ resources.getDimensionPixelSize(R.dimen.ftds_chip_selected_padding_top),
                    /* end = */ resources.getDimensionPixelSize(R.dimen.ftds_chip_selected_padding_end),
                    /* bottom = */ resources.getDimensionPixelSize(R.dimen.ftds_chip_selected_padding_bottom),
                )
            }
            else -> {
                // Style for a chip that is neither dismissable nor selected.
                binding.root.background = ColorResources.DrawableResources.drawable(context, R.drawable.white_chip_not_selected_with_opacity_background)
                binding.leftIcon.imageTintList = ColorResources.colorStateList(context, R.color.white_chip_left_icon_not_selected)
                binding.rightIcon.imageTintList = ColorResources.colorStateList(context, R.color.white_chip_right_icon_not_selected)
                binding.chipText.setTextColor(ColorResources.colorStateList(context, R.color.white_chip_text_not_selected))

                val leftIconParams = binding.leftIcon.layoutParams as MarginLayoutParams
                leftIconParams.marginEnd = resources.getDimensionPixelSize(R.dimen.ftds_chip_not_selected_left_icon_margin_end)
                leftIconParams.width = resources.getDimensionPixelSize(R.dimen.ftds_chip_not_selected_left_icon_size)
                leftIconParams.height = resources.getDimensionPixelSize(R.dimen.ftds_chip_not_selected_left_icon_size)
                binding.leftIcon.layoutParams = leftIconParams

                val rightIconParams = binding.rightIcon.layoutParams as MarginLayoutParams
                rightIconParams.marginStart = resources.getDimensionPixelSize(R.dimen.ftds_chip_not_selected_right_icon_margin_start)
                rightIconParams.width = resources.getDimensionPixelSize(R.dimen.ftds_chip_not_selected_right_icon_size)
                rightIconParams.height = resources.getDimensionPixelSize(R.dimen.ftds_chip_not_selected_right_icon_size)
                binding.rightIcon.layoutParams = rightIconParams

                binding.root.setPaddingRelative(
                    /* start = */ resources.getDimensionPixelSize(R.dimen.ftds_chip_not_selected_padding_start),
                    /* top = */ resources.getDimensionPixelSize(R.dimen.ftds_chip_not_selected_padding_top),
                    /* end = */ resources.getDimensionPixelSize(R.dimen.ftds_chip_not_selected_padding_end),
                    /* bottom = */ resources.getDimensionPixelSize(R.dimen.ftds_chip_not_selected_padding_bottom),
                )
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
