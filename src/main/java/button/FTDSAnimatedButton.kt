package button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.annotation.RawRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import androidx.viewbinding.ViewBindings
import ui.binding.FTDSAnimatedButtonBinding

/**
 * [ConstraintLayout] to display an animation as a button.
 *
 * Only a subset of the standard [Button] functionality is available:
 * - XML attributes:
 *   - text displayed on the button
 *   - Lottie animation displayed on the button
 *   - contentDescription: read by TalkBack on Android
 *   - content description of the Lottie animation
 * - Programmatic APIs:
 *   - animationRawResource: update the Lottie animation with a R.raw integer
 *   - reset: returns button to original state
 */
class FTDSAnimatedButton(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    var text: CharSequence = ""
        set(value) {
            field = value
            binding.primaryButton.text = value
        }

    val binding: FTDSAnimatedButtonBinding

    @get:RawRes
    @setparam:RawRes
    var animationRawResource: Int = DEFAULT_VALUE
        set(value) {
            // Reload the Lottie animation only when the resource changes; setting the same ID
            // again skips setAnimation.
            if (field != value) {
                field = value
                binding.secondaryAnimation.setAnimation(value)
            }
        }

    /**
     * Same as contentDescription but for the Lottie animation
     */
    var animationContentDescription: CharSequence = ""
        set(value) {
            field = value
            binding.secondaryAnimation.contentDescription = value
        }

    /**
     * Content description taken from the layout, stored for reset()
     */
    private var defaultContentDescription: CharSequence = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.ftds_animated_button, this)

        // Look up the child views and fail with the resource name of the first missing one
        var missingViewId = R.id.primary_button
        val primaryButton = ViewBindings.findChildViewById<View>(this, R.id.primary_button) as Button?
        var foundBinding: FTDSAnimatedButtonBinding? = null
        if (primaryButton != null) {
            // missingViewId is advanced before each lookup, so the exception names the view whose
            // lookup returned null.
            missingViewId = R.id.secondaryAnimation
            val secondaryAnimation = ViewBindings.findChildViewById<View>(this, R.id.secondaryAnimation) as LottieAnimationView?
            if (secondaryAnimation != null) {
                foundBinding = FTDSAnimatedButtonBinding(this, primaryButton, secondaryAnimation)
            }
        }
        // binding is a val, so it must be assigned here or construction fails.
        binding = foundBinding
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(missingViewId)
            )

        defaultContentDescription = ""

        val a = context.theme.obtainStyledAttributes(
            attrs, R.styleable.FTDSAnimatedButton, 0, 0
        )

        try {
            // Indices passed to a are positions in R.styleable.FTDSAnimatedButton. Missing text
            // becomes an empty string.
            text = a.getString(2) ?: ""

            // Read from android:contentDescription, resolving a resource reference to its text. It
            // is null when attrs is null or the attribute is absent.
            contentDescription =
                attrs?.getAttributeResourceValue(
                    "http://schemas.android.com/apk/res/android", "contentDescription", 0
                )?.takeIf { it != 0 }?.let { context.getText(it) }
                    ?: attrs?.getAttributeValue(
                        "http://schemas.android.com/apk/res/android", "contentDescription"
                    )
            // Mirrored onto the inner Button, which is the view that receives clicks.
            binding.primaryButton.contentDescription = contentDescription

            // In layout preview no animation is loaded. The field already holds DEFAULT_VALUE, so
            // the setter's equality check skips setAnimation.
            this.animationRawResource = if (!isInEditMode) {
                a.getResourceId(1, DEFAULT_VALUE)
            } else {
                DEFAULT_VALUE
            }

            animationContentDescription =
                a.getString(0)
                    ?: ""
        } finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            a.recycle()
        }

        // Captured after the attributes are applied. An absent description is stored as "" and
        // restored by reset().
        defaultContentDescription = contentDescription ?: ""
        // A tap on the inner button counts as a tap on this view, so its own listener runs.
        binding.primaryButton.setOnClickListener { performClick() }
    }

    /** The inner Button takes the taps, so it follows this view's enabled state. */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.primaryButton.isEnabled = enabled
    }

    /**
     * Restores the content description, text and enabled state and hides the animation
     */
    fun reset() {
        contentDescription = defaultContentDescription

        binding.primaryButton.contentDescription = contentDescription

        // Re-applies the stored text property, undoing changes made directly on the Button.
        binding.primaryButton.text = text

        binding.secondaryAnimation.cancelAnimation()
        // Hide the animation right away, without a transition
        binding.secondaryAnimation.visibility = View.INVISIBLE

        // reset() always leaves the button enabled.
        isEnabled = true
    }

    companion object {
        /**
         * getResourceId returns this when the attribute is absent; 0 is not a valid resource ID.
         */
        const val DEFAULT_VALUE = 0
    }
}
