/*
 * A tag view that shows an optional icon beside a text and styles both in one of three variants.
 * The init block inflates the binding first, because every property setter writes through it, then
 * reads the XML attributes and routes them through the same setters a caller would use. Setting
 * tagType swaps background, icon tint, text colour, padding and icon size together. The icon
 * setter hides the icon whenever it is null, and the text properties pass straight through to the
 * text view.
 */
package chiptag

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.widget.LinearLayout
import compat.ColorResources
import ui.binding.TagBinding
import app.resources.ResourceIdGroups

class FTDSTag @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned once in init before any setter runs; every property below reads or writes through
     * it, so it must be initialized first.
     */
    val binding : TagBinding

    var tagIconDrawable: Drawable? = null
        set(value) {
            field = value
            binding.icon.apply {
                setImageDrawable(value)
                // GONE rather than INVISIBLE, so a tag with no icon reserves no space for it or
                // its end margin.
                visibility = if (value == null) View.GONE else View.VISIBLE
            }
        }

    /**
     * Has no backing field: reads come from the text view, so setting null reads back as an empty
     * string rather than null.
     */
    var tagText: String?
        get() = binding.text.text.toString()
        set(value) {
            binding.text.text = value
        }

    /**
     * Kept separate from the displayed text, so accessibility services can announce different
     * wording from what is shown.
     */
    var tagTextContentDescription: String
        get() = binding.text.contentDescription.toString()
        set(value) {
            binding.text.contentDescription = value
        }

    /**
     * Each branch sets the background, icon tint, text colour, padding and icon layout, so
     * switching type fully replaces the previous look. The initial DEFAULT value applies no
     * styling by itself; only the assignment in init does.
     */
    var tagType : Type = Type.DEFAULT
        set(value) {
            field = value
            when(value) {
                Type.PRIMARY -> {
                    binding.root.background = ColorResources.DrawableResources.getDrawable(
                        context,
                        R.drawable.ftds_drawable_tag_primary_background
                    )
                    binding.icon.imageTintList = ColorResources.getColorStateList(
                        context,
                        R.color.ftds_list_tag_icon_primary
                    )
                    binding.text.setTextColor(
                        ColorResources.getColorStateList(
                            context,
                            R.color.ftds_list_tag_text_primary
                        )
                    )
                    // Relative padding, so start and end swap in right-to-left layouts.
                    binding.root.setPaddingRelative(
                        resources.getDimensionPixelSize(R.dimen.ftds_tag_padding_primary_start),
                        resources.getDimensionPixelSize(R.dimen.ftds_tag_padding_primary_top),
                        resources.getDimensionPixelSize(R.dimen.ftds_tag_padding_primary_end),
                        resources.getDimensionPixelSize(R.dimen.ftds_tag_padding_primary_bottom)
                    )
                    // The existing params are changed and then reassigned, because reassigning
                    // them requests a new layout. The cast requires the icon's parent to supply
                    // margin-capable params.
                    binding.icon.layoutParams =
                        (binding.icon.layoutParams as MarginLayoutParams).apply {
                            marginEnd = resources.getDimensionPixelSize(R.dimen.ftds_tag_icon_margin_end_primary)
                            width = resources.getDimensionPixelSize(R.dimen.ftds_tag_icon_width_height_primary)
                            height = resources.getDimensionPixelSize(R.dimen.ftds_tag_icon_width_height_primary)
                        }
                }
                Type.SECONDARY -> {
                    binding.root.background = ColorResources.DrawableResources.getDrawable(
                        context,
                        R.drawable.ftds_drawable_tag_secondary_background
                    )
                    binding.icon.imageTintList = ColorResources.getColorStateList(
                        context,
                        R.color.ftds_list_tag_icon_secondary
                    )
                    binding.text.setTextColor(
                        ColorResources.getColorStateList(
                            context,
                            R.color.ftds_list_tag_text_secondary
                        )
                    )
                    binding.root.setPaddingRelative(
                        resources.getDimensionPixelSize(R.dimen.ftds_tag_padding_secondary_start),
                        resources.getDimensionPixelSize(R.dimen.ftds_tag_padding_secondary_top),
                        resources.getDimensionPixelSize(R.dimen.ftds_tag_padding_secondary_end),
                        resources.getDimensionPixelSize(R.dimen.ftds_tag_padding_secondary_bottom)
                    )
                    binding.icon.layoutParams =
                        (binding.icon.layoutParams as MarginLayoutParams).apply {
                            marginEnd = resources.getDimensionPixelSize(R.dimen.ftds_tag_icon_margin_end_secondary)
                            width = resources.getDimensionPixelSize(R.dimen.ftds_tag_icon_width_height_secondary)
                            height = resources.getDimensionPixelSize(R.dimen.ftds_tag_icon_width_height_secondary)
                        }
                }
                else -> {
                    // Reached for DEFAULT, which uses the resource names without a variant suffix.
                    binding.root.background = ColorResources.DrawableResources.getDrawable(
                        context,
                        R.drawable.ftds_drawable_tag_default_background
                    )
                    binding.icon.imageTintList = ColorResources.getColorStateList(
                        context,
                        R.color.ftds_list_tag_icon
                    )
                    binding.text.setTextColor(
                        ColorResources.getColorStateList(
                            context,
                            R.color.ftds_list_tag_text
                        )
                    )
                    binding.root.setPaddingRelative(
                        resources.getDimensionPixelSize(R.dimen.ftds_tag_padding_start),
                        resources.getDimensionPixelSize(R.dimen.ftds_tag_padding_top),
                        resources.getDimensionPixelSize(R.dimen.ftds_tag_padding_end),
                        resources.getDimensionPixelSize(R.dimen.ftds_tag_padding_bottom)
                    )
                    binding.icon.layoutParams =
                        (binding.icon.layoutParams as MarginLayoutParams).apply {
                            marginEnd = resources.getDimensionPixelSize(R.dimen.ftds_tag_icon_margin_end)
                            width = resources.getDimensionPixelSize(R.dimen.ftds_tag_icon_width_height)
                            height = resources.getDimensionPixelSize(R.dimen.ftds_tag_icon_width_height)
                        }
                }
            }
        }

    init {
        // Attaching to this view adds the inflated layout as its child.
        binding = TagBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        context.theme.obtainStyledAttributes(
            attrs, ResourceIdGroups.ftdsTagAttrs,
            defStyleAttr, 0
        ).apply {
            try {
                // The attribute's integer is used as an index into Type by ordinal, so the XML
                // values must follow declaration order: 0 is DEFAULT, 1 is PRIMARY and 2 is
                // SECONDARY. A missing attribute gives 0, and so DEFAULT.
                tagType = Type.values()[getInteger(R.styleable.FTDSTag_tagType, 0)]
                // A missing icon attribute yields null, which hides the icon through the setter.
                tagIconDrawable = getDrawable(R.styleable.FTDSTag_tagIcon)
                tagText = getString(R.styleable.FTDSTag_tagText)
                val tagTextContentDescAttrValue = getString(R.styleable.FTDSTag_tagTextContentDesc)
                // Assigned only when present, so a layout without this attribute leaves the text
                // view's own content description unchanged.
                if (null != tagTextContentDescAttrValue) {
                    tagTextContentDescription = tagTextContentDescAttrValue
                }
            } finally {
                // Recycling in finally releases the TypedArray even if a setter throws; it must
                // not be read afterwards.
                recycle()
            }
        }
    }

    /**
     * Declaration order matters because init maps attribute integers to these values by ordinal.
     */
    enum class Type {
        DEFAULT, PRIMARY, SECONDARY
    }
}
