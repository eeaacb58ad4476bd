/*
 * Shows a spinner ring with optional text and image, either placed in a layout or laid over an
 * activity's content. Colour and text are applied through property setters, which init drives from
 * styled attributes. The FullScreen object and the companion's show, hide and dismiss share one
 * private reference to the current full-screen spinner. Show dismisses the previous spinner first,
 * so at most one is tracked at a time.
 */
package progressindicator

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import compat.ColorResources
import ui.binding.FTDSSpinnerBinding
import listeners.TouchListener
import util.ActivityUtils

class FTDSSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: FTDSSpinnerBinding

    var spinnerText: String? = null
        set(value) {
            field = value
            binding.text.setText(value)
            // The text view is hidden for null, empty or whitespace-only text, so a bare ring
            // leaves no room for a label.
            binding.text.visibility = if (field.isNullOrBlank()) GONE else VISIBLE
        }

    var spinnerContentDescription: String
        get() {
            return binding.layout.contentDescription.toString()
        }
        set(value) {
            binding.layout.contentDescription = value
        }

    var spinnerColor: Color = Color.BRAND_PRIMARY
        set(value) {
            field = value
            // Each colour sets the ring from its state list's default colour, or leaves the ring
            // unchanged if the lookup returns null. The text gets the whole state list.
            when (field) {
                Color.BRAND_PRIMARY -> {
                    ColorResources
                        .getColorStateList(context, R.color.spinner_indicator_color_primary)
                        ?.let { stateList ->
                            binding.indicator.setIndicatorColor(stateList.defaultColor)
                        }
                    binding.text.setTextColor(
                        ColorResources.getColorStateList(
                            context,
                            R.color.spinner_text_color_primary,
                        ),
                    )
                }
                Color.WHITE -> {
                    ColorResources
                        .getColorStateList(context, R.color.spinner_indicator_color_white)
                        ?.let { stateList ->
                            binding.indicator.setIndicatorColor(stateList.defaultColor)
                        }
                    binding.text.setTextColor(
                        ColorResources.getColorStateList(
                            context,
                            R.color.spinner_text_color_white,
                        ),
                    )
                }
            }
        }

    enum class Color {
        BRAND_PRIMARY, WHITE
    }

    data class FullScreenOptions(
        val spinnerColor: Color,
        val spinnerText: String,
        val background: Drawable?,
    ) {
        /**
         * These are declared outside the constructor, so icon and visible are left out of equals,
         * hashCode, copy and toString, and must be set after construction.
         */
        var icon: Drawable? = null
        var visible: Boolean = false
    }

    object FullScreen {

        @JvmStatic
        fun show(context: Context, options: FullScreenOptions) {
            // Removing any spinner already shown keeps only one full-screen spinner attached and
            // referenced.
            dismiss()
            val spinner = FTDSSpinner(context).apply {
                binding.root.background = options.background
                spinnerColor = options.spinnerColor
                spinnerText = options.spinnerText
                // A null icon leaves the layout's own image in place, and visible alone decides
                // whether the image view shows.
                if (options.icon != null) {
                    binding.imageView.setImageDrawable(options.icon)
                }
                binding.imageView.visibility = if (options.visible) VISIBLE else GONE
            }
            // current is set before attaching. If no activity is found or its content view is not
            // a ViewGroup, the spinner is still held but never shown, and a later dismiss just
            // clears it.
            current = spinner
            val activity = ActivityUtils.findActivity(context)
            activity?.let { it.window.decorView.findViewById<View>(android.R.id.content) }
                ?.run { (this as? ViewGroup) }
                ?.run {
                    addView(current)
                    // Focus moves to the layout that carries the spinner's content description.
                    current?.binding?.layout?.requestFocus()
                }
        }

        @JvmStatic
        fun dismiss() {
            (current?.parent as? ViewGroup)?.removeView(current)
            current = null
        }
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.ftds_spinner, this, false)
        addView(view)

        binding = FTDSSpinnerBinding.bind(view)

        binding.root.setOnTouchListener(TouchListener())

        context.theme.obtainStyledAttributes(attrs, R.styleable.ftds_spinner, defStyleAttr, 0)
            .apply {
                try {
                    // An absent attribute gives index 0, which is BRAND_PRIMARY. Assigning it here
                    // runs the setter and applies its colours, which the property's default value
                    // alone does not.
                    spinnerColor = Color.values()[this.getInt(R.styleable.ftds_spinner_spinner_color, 0)]
                    spinnerText = getString(R.styleable.ftds_spinner_spinner_text)
                    // Without a description attribute, the spinner falls back to the loading
                    // string.
                    spinnerContentDescription =
                        getString(R.styleable.ftds_spinner_spinner_content_description)
                            ?: context.getString(R.string.loading)
                } finally { recycle() }
            }

        binding.indicator.trackCornerRadius = binding.indicator.trackThickness / 2
    }

    companion object {
        /**
         * This is private to the companion but reachable from the nested FullScreen object, which
         * reads and replaces it.
         */
        private var current: FTDSSpinner? = null

        @JvmStatic
        fun show(context: Context, options: FullScreenOptions) = FullScreen.show(context, options)

        @JvmStatic
        fun hide() = FullScreen.dismiss()

        @JvmStatic
        fun dismiss() = FullScreen.dismiss()
    }
}
