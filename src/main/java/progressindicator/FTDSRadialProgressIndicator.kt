/*
 * Draws a circular progress ring around an image inside a FrameLayout, using a binding to a layout
 * inflated once in init. Setting progress recolours the ring by comparing it with its maximum.
 * Setting size resizes the view, the ring's track and the image's margins from dimension resources
 * picked per Size. Property initialisers skip setters, so init applies the styled attributes
 * through the setters to make size and image take effect.
 */
package progressindicator

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import compat.ColorResources
import ui.binding.RadialProgressIndicatorBinding

class FTDSRadialProgressIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: RadialProgressIndicatorBinding

    var imageDrawable: Drawable? = null
        set(value) {
            field = value
            binding.imageView.setImageDrawable(value)
        }

    var progress: Int
        get() {
            return binding.indicator.progress
        }
        set(value) {
            // The colour check below compares the progress read back from the indicator, not the
            // value passed in. With max 100, setting 100 fails the less-than test and picks the
            // trail colour, while 99 keeps the progress colour.
            binding.indicator.setProgressCompat(value, true)

            // The indicator switches to the completed color once the maximum is reached
            ColorResources.getColorStateList(
                context,
                if (binding.indicator.progress < binding.indicator.max) {
                    R.color.indicator_color_spinner_progress
                } else {
                    R.color.indicator_color_spinner_trail
                },
            )?.let { stateList ->
                binding.indicator.setIndicatorColor(stateList.defaultColor)
            }
        }

    var progressRadialContentDescription: String
        get() {
            return binding.indicator.contentDescription.toString()
        }
        set(value) {
            binding.indicator.contentDescription = value
        }

    var size: Size = Size.MEDIUM
        set(value) {
            field = value
            val circularDims = when (value) {
                Size.SMALL -> R.dimen.size_spinner_small
                Size.MEDIUM -> R.dimen.size_spinner_medium
                Size.LARGE -> R.dimen.size_spinner_large
            }

            val strokePadding = when (value) {
                Size.SMALL -> R.dimen.size_small_stroke_padding
                Size.MEDIUM -> R.dimen.size_medium_stroke_padding
                Size.LARGE -> R.dimen.size_large_stroke_padding
            }

            val internalPadding = when (value) {
                Size.SMALL -> R.dimen.size_small_internal_padding
                Size.MEDIUM -> R.dimen.size_medium_internal_padding
                Size.LARGE -> R.dimen.size_large_internal_padding
            }

            // One pixel size is used for both width and height, so the view stays square. The cast
            // needs the root to already have layout params, which init provides by calling addView
            // before size is first set.
            val density = resources.getDimensionPixelSize(circularDims)
            binding.root.layoutParams = (binding.root.layoutParams as ViewGroup.LayoutParams).apply {
                height = density
                width = density
            }
            binding.indicator.apply {
                indicatorSize = density
                trackThickness = resources.getDimensionPixelSize(strokePadding)
            }

            binding.imageView.apply {
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // The image is inset by the track thickness plus the per-size internal
                    // padding, so it sits inside the ring. For example, a 4 px track and 6 px
                    // padding give a 10 px margin on every side.
                    val padding =
                        binding.indicator.trackThickness + resources.getDimensionPixelSize(
                            internalPadding,
                        )
                    setMargins(padding, padding, padding, padding)
                }
            }

            // This is recomputed after the thickness changes so the track ends stay fully rounded;
            // a 4 px track gets a 2 px radius.
            binding.indicator.trackCornerRadius = binding.indicator.trackThickness / 2
        }

    init {
        // The layout is inflated with attachToRoot false and then added by hand, so the returned
        // view is the layout's own root, which the binding needs.
        val view = LayoutInflater.from(context).inflate(R.layout.radial_progress_indicator, this, false)
        addView(view)
        binding = RadialProgressIndicatorBinding.bind(view)
        binding.imageView.clipToOutline = true

        binding.indicator.trackCornerRadius = binding.indicator.trackThickness / 2

        context.theme.obtainStyledAttributes(attrs, R.styleable.radial_progress_indicator, defStyleAttr, 0)
            .apply {
                try {
                    // An absent attribute gives index 1, which is MEDIUM; the stored int indexes
                    // Size in declaration order.
                    size = Size.values()[this.getInt(R.styleable.radial_progress_indicator_size, 1)]
                    imageDrawable = this.getDrawable(R.styleable.radial_progress_indicator_image_resource)
                    getString(R.styleable.radial_progress_indicator_progress_description)?.let {
                        progressRadialContentDescription = it
                    }
                } finally {
                    // The typed array is recycled even if reading an attribute throws.
                    recycle()
                }
            }
    }

    enum class Size {
        SMALL, MEDIUM, LARGE
    }
}
