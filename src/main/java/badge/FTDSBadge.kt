/*
 * Builds a badge view by inflating a layout into itself, then wrapping the root container and its
 * label in a binding. Three properties drive the view. badgeCount sets the label text, badgeType
 * sets the background drawable and text colour, and badgeSize resizes the root and the container
 * and shows or hides the label. Every setter writes straight to the bound views, so the binding
 * and the root layoutParams must exist before the first assignment. The constructor therefore
 * creates them first and then applies the XML attributes through these same setters. Size changes
 * are reported through sizeChangedHandler.
 */
package badge

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import ui.binding.LabelContainerBinding
import androidx.viewbinding.ViewBindings
import compat.ColorResources

/**
 * FTDSBadge is a custom view that displays a badge with a counter label.
 *
 * The badge can be passive, urgent, or Jeanie.
 */
class FTDSBadge : FrameLayout {

    /**
     * The container is the inflated root FrameLayout, and label is the TextView found inside it.
     */
    val binding: LabelContainerBinding

    enum class Type { PASSIVE, URGENT, JEANIE }

    enum class Size { SMALL, LARGE }

    var badgeCount: Int = 0
        set(value) {
            field = value
            // Counts above 99 are capped in the text: 100 shows "99+", while 42 shows "42".
            val text = if (value > 99) "99+" else value.toString()
            binding.label.text = text
        }

    var badgeType: Type = Type.PASSIVE
        set(value) {
            field = value
            // Each type swaps both the container background and the label colour together.
            when (value) {
                Type.PASSIVE -> {
                    binding.container.background = ColorResources.Drawables.getDrawable(context, R.drawable.ftds_badge_container_background_passive)
                    binding.label.setTextColor(ColorResources.getColor(context, R.color.ftds_badge_text_color_passive))
                }
                Type.URGENT -> {
                    binding.container.background = ColorResources.Drawables.getDrawable(context, R.drawable.ftds_badge_container_background_urgent)
                    binding.label.setTextColor(ColorResources.getColor(context, R.color.ftds_badge_text_color_urgent))
                }
                Type.JEANIE -> {
                    binding.container.background = ColorResources.Drawables.getDrawable(context, R.drawable.ftds_badge_container_background_jeanie)
                    binding.label.setTextColor(ColorResources.getColor(context, R.color.ftds_badge_text_color_jeanie))
                }
            }
        }

    var badgeSize: Size = Size.LARGE
        set(value) {
            field = value
            // This requires layoutParams to be non-null, which the constructor ensures by setting
            // them before it assigns badgeSize.
            val rootLayoutParams = this.layoutParams
            val containerLayoutParams = binding.container.layoutParams
            val label = binding.label

            when (value) {
                // SMALL is a fixed m2 square with the label hidden.
                Size.SMALL -> {
                    rootLayoutParams.height = resources.getDimensionPixelSize(R.dimen.m2)
                    rootLayoutParams.width = resources.getDimensionPixelSize(R.dimen.m2)

                    containerLayoutParams.height = resources.getDimensionPixelSize(R.dimen.m2)
                    containerLayoutParams.width = resources.getDimensionPixelSize(R.dimen.m2)

                    label.visibility = GONE
                }
                // LARGE fixes the height at m1 and lets the width wrap the label.
                Size.LARGE -> {
                    rootLayoutParams.height = resources.getDimensionPixelSize(R.dimen.m1)
                    rootLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT

                    containerLayoutParams.height = resources.getDimensionPixelSize(R.dimen.m1)
                    containerLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT

                    label.visibility = VISIBLE
                }
            }

            // The modified params are assigned back so that both views pick up the new sizes.
            this.layoutParams = rootLayoutParams
            binding.container.layoutParams = containerLayoutParams
            // The handler runs only after both views have their new params.
            sizeChangedHandler?.invoke()
        }

    /** set the content description of the badge container */
    var badgeRootContentDescription: String
        get() = binding.container.contentDescription.toString()
        set(value) {
            binding.container.contentDescription = value
        }

    /** set the content description of the counter TextView */
    var counterTextViewContentDescription: String
        get() = binding.label.contentDescription.toString()
        set(value) {
            binding.label.contentDescription = value
        }

    /**
     * This is invoked only from the badgeSize setter; null means nothing is notified.
     */
    internal var sizeChangedHandler: Function0<Unit>? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // The layout is inflated without attaching it, then added explicitly below.
        val mView = LayoutInflater.from(context).inflate(R.layout.ftds_badge, this, false)

        addView(mView)

        // A layout without the label id fails here with NullPointerException.
        val labelAux = ViewBindings.findChildViewById<View>(mView, R.id.label) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + mView.resources.getResourceName(R.id.label))
        // The layout root must be a FrameLayout, or this cast throws.
        binding = LabelContainerBinding(mView as FrameLayout, labelAux)

        // Zero-size params are set before any attribute is applied, so the badgeSize setter has
        // params to change.
        layoutParams = LayoutParams(0, 0)
        mView.layoutParams = LayoutParams(0, 0)

        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.ftds_badge_attrs, 0, 0)
        try {
            badgeCount = typedArray.getInteger(R.styleable.ftds_badge_attrs_primaryCount, 0)

            typedArray.getInt(R.styleable.ftds_badge_attrs_type, 0).also {
                // The attribute value indexes the enum by ordinal: 0 gives PASSIVE, 1 URGENT, 2
                // JEANIE; any other value throws. The setter runs even for the default, so a
                // background is always applied.
                badgeType = Type.values()[it]
            }

            typedArray.getInt(R.styleable.ftds_badge_attrs_size, 0).also {
                // The attribute default 0 selects SMALL, unlike the property's LARGE initial
                // value.
                badgeSize = Size.values()[it]
            }

            // The description is assigned only when the attribute is present.
            typedArray.getString(R.styleable.ftds_badge_attrs_badgeRootContentDescription)?.let {
                badgeRootContentDescription = it
            }

            typedArray.getString(R.styleable.ftds_badge_attrs_counterTextViewContentDescription)?.let {
                counterTextViewContentDescription = it
            }
        } finally {
            // The attributes are recycled in finally, so they are released even when an enum
            // lookup throws.
            typedArray.recycle()
        }
    }
}
