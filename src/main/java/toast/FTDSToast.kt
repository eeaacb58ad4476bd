/*
 * Shows an in-app toast view inflated from a layout, with a style per type, an optional left icon,
 * a label, a close button and up to two action buttons. Builder collects settings, and build()
 * copies them into a new toast through internal setters; each setter pushes its value straight to
 * the bound child views. show() fixes button visibility and bottom padding, then hands the toast
 * to ToastManager inside the activity's content view. dismiss() removes the toast from whatever
 * parent holds it. The context must be an Activity for show() to work.
 */
package toast

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import compat.ColorResources
import helpers.ToastManager
import listeners.TouchListener
import layouts.PendingCallHolder

public class FTDSToast : LinearLayout {

    public companion object {
        public const val NO_VALUE: Int = 0
    }

    /**
     * Assigned once in the constructor, and every setter below writes through it.
     */
    public val binding: PendingCallHolder

    /**
     * Kotlin stores initial property values without running the setters, so the views keep the
     * layout's own look until a setter runs, as build() does.
     */
    internal var type: Type = Type.INFORMATIONAL
        set(value) {
            field = value

            // Every branch sets the same six views from its own resources, so switching type fully
            // replaces the previous look.
            when (value) {
                Type.INFORMATIONAL -> {
                    binding.root.setBackground(ColorResources.DrawableResources.getDrawable(context, 2131231949))
                    binding.leftIconView.setImageTintList(ColorResources.getColorStateList(context, 2131108203))
                    binding.label.setTextColor(ColorResources.getColorStateList(context, 2131108205))
                    binding.closeButton.setImageTintList(ColorResources.getColorStateList(context, 2131108204))
                    binding.primaryButton.setTextColor(ColorResources.getColorStateList(context, 2131108206))
                    binding.secondaryButton.setTextColor(ColorResources.getColorStateList(context, 2131108207))
                }

                Type.SUCCESS -> {
                    binding.root.setBackground(ColorResources.DrawableResources.getDrawable(context, 2131231950))
                    binding.leftIconView.setImageTintList(ColorResources.getColorStateList(context, 2131108209))
                    binding.label.setTextColor(ColorResources.getColorStateList(context, 2131108211))
                    binding.closeButton.setImageTintList(ColorResources.getColorStateList(context, 2131108210))
                    binding.primaryButton.setTextColor(ColorResources.getColorStateList(context, 2131108212))
                    binding.secondaryButton.setTextColor(ColorResources.getColorStateList(context, 2131108213))
                }

                Type.ERROR -> {
                    binding.root.setBackground(ColorResources.DrawableResources.getDrawable(context, 2131231948))
                    binding.leftIconView.setImageTintList(ColorResources.getColorStateList(context, 2131108197))
                    binding.label.setTextColor(ColorResources.getColorStateList(context, 2131108199))
                    binding.closeButton.setImageTintList(ColorResources.getColorStateList(context, 2131108198))
                    binding.primaryButton.setTextColor(ColorResources.getColorStateList(context, 2131108200))
                    binding.secondaryButton.setTextColor(ColorResources.getColorStateList(context, 2131108201))
                }
            }
        }

    internal var duration: Long = 4000L

    internal var leftIconDrawable: Drawable? = null
        set(value) {
            field = value

            binding.leftIconView.apply {
                setImageDrawable(value)
                // A null drawable makes the icon GONE, so it takes no space in the row.
                setVisibility(if (value == null) GONE else VISIBLE)
            }
        }

    internal var leftIconContentDescription: String? = null
        set(value) {
            field = value
            binding.leftIconView.setContentDescription(value)
        }

    internal var showCloseButton: Boolean = true
        set(value) {
            field = value
            // Uses GONE rather than INVISIBLE, so a hidden close button leaves no gap.
            binding.closeButton.setVisibility(if (value) VISIBLE else GONE)
        }

    internal var closeIconContentDescription: String? = null
        set(value) {
            field = value
            binding.closeButton.setContentDescription(value)
        }

    internal var labelText: String = ""
        set(value) {
            field = value
            binding.label.setText(value)
        }

    internal var labelTextContentDescription: String? = null
        set(value) {
            field = value
            binding.label.setContentDescription(value)
        }

    internal var primaryButtonText: String? = null
        set(value) {
            field = value
            binding.primaryButton.setText(value)
        }

    internal var primaryButtonContentDescription: String? = null
        set(value) {
            field = value
            binding.primaryButton.setContentDescription(value)
        }

    /**
     * Called by the primary button's click handler before the toast dismisses itself; when it is
     * null, a click only dismisses.
     */
    internal var primaryButtonClickListener: View.OnClickListener? = null

    internal var secondaryButtonText: String? = null
        set(value) {
            field = value
            binding.secondaryButton.setText(value)
        }

    internal var secondaryButtonContentDescription: String? = null
        set(value) {
            field = value
            binding.secondaryButton.setContentDescription(value)
        }

    internal var secondaryButtonClickListener: View.OnClickListener? = null

    public constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    public constructor(context: Context, set: AttributeSet?, defStyle: Int) : super(context, set, defStyle) {
        val inflater = LayoutInflater.from(context)
        // Inflating with attachToRoot false returns the layout's own root, which is then added as
        // a child of this view and bound.
        val view = inflater.inflate(2131493236, this, false)
        addView(view)
        binding = PendingCallHolder.bind(view)

        // The close button only removes the toast, and no listener is called.
        binding.closeButton.setOnClickListener { dismiss() }

        binding.root.setOnTouchListener(TouchListener())

        // A button runs its listener, if any, and then the toast goes away.
        binding.primaryButton.setOnClickListener { v ->
            primaryButtonClickListener?.onClick(v)
            dismiss()
        }
        binding.secondaryButton.setOnClickListener { v ->
            secondaryButtonClickListener?.onClick(v)
            dismiss()
        }
    }

    /**
     * When the toast has no ViewGroup parent, for example because it was already dismissed,
     * nothing happens.
     */
    public fun dismiss() {
        val parent = getParent() as? ViewGroup
        if (parent != null) {
            parent.removeView(this)
        }
    }

    public fun show() {
        // Text on either button makes the shared container visible, while a button without text is
        // hidden on its own. Neither branch hides the container, so when both texts are null it
        // keeps the visibility it has in the layout.
        if (primaryButtonText != null) {
            binding.buttonsContainer.setVisibility(0)
        } else {
            binding.primaryButton.setVisibility(8)
        }
        if (secondaryButtonText != null) {
            binding.buttonsContainer.setVisibility(0)
        } else {
            binding.secondaryButton.setVisibility(8)
        }
        val container = binding.buttonsContainer
        // With no visible buttons the root gets a bottom padding from a dimension resource; any
        // non-null primary text makes the container visible, which sets the padding to 0.
        val bottomPadding = if (container.getVisibility() != 0) {
            getResources().getDimensionPixelSize(2131166794)
        } else {
            0
        }
        val root = binding.root
        // Only the bottom padding changes; start, top and end are kept.
        root.setPaddingRelative(root.getPaddingStart(), root.getPaddingTop(), root.getPaddingEnd(), bottomPadding)

        // This cast throws ClassCastException when the toast was created with a context that is
        // not an Activity.
        val activity = context as Activity
        val contentView = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
            ?: throw IllegalStateException("Could not find a valid DecorView to display the FTDSToast in.")

        try {
            ToastManager.show(this, contentView)
        } catch (e: Exception) {
            // Failures while showing the toast are ignored
        }
    }

    public enum class Type {
        INFORMATIONAL,
        SUCCESS,
        ERROR
    }

    public data class Builder(private val context: Context) {

        /**
         * Changed only through setType, so that the default icon stays matched to the type.
         */
        private var type: FTDSToast.Type = FTDSToast.Type.INFORMATIONAL

        public var duration: Long = 4000L

        /**
         * Computed when the builder is created, using the INFORMATIONAL default. setType
         * overwrites it, so a custom icon must be assigned after setType.
         */
        public var leftIconDrawable: Drawable? = getDefaultIcon()

        public var showCloseButton: Boolean = true

        /**
         * Read once from a string resource when the builder is created, and it cannot be
         * reassigned.
         */
        public val closeIconContentDescription: String = context.getString(2131955466)

        public var labelText: String = ""

        /**
         * The when covers every Type value, so adding a type needs a new branch here.
         */
        public fun getDefaultIcon(): Drawable? {
            val defaultIcon = when(type) {
                Type.INFORMATIONAL -> 2131231245
                Type.SUCCESS -> 2131231246
                Type.ERROR -> 2131231244
            }

            return ColorResources.DrawableResources.getDrawable(context, defaultIcon)
        }

        public fun setLabelTextRes(resId: Int) {
            // Resolves the string right away with the builder's context; any later assignment to
            // labelText replaces it.
            labelText = context.getString(resId)
        }

        public fun setType(type:Type){
            this.type = type
            leftIconDrawable = getDefaultIcon()
        }

        /**
         * Each call creates a new toast with the builder's context and no attributes. The
         * collected values are copied through the toast's setters, which apply them to the views
         * at once. The remaining descriptions, button texts and listeners are set to null
         * explicitly.
         */
        public fun build(): FTDSToast {
            val builder = FTDSToast(context, null)
            builder.type = type
            builder.duration = duration
            builder.leftIconDrawable = leftIconDrawable
            builder.leftIconContentDescription = null
            builder.showCloseButton = showCloseButton
            builder.closeIconContentDescription = closeIconContentDescription
            builder.labelText = labelText
            builder.labelTextContentDescription = null
            builder.primaryButtonText = null
            builder.primaryButtonContentDescription = null
            builder.primaryButtonClickListener = null
            builder.secondaryButtonText = null
            builder.secondaryButtonContentDescription = null
            builder.secondaryButtonClickListener = null
            return builder
        }
    }
}
