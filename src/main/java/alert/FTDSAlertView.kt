/*
 * Builds an alert banner whose colors, left icon and right action icon follow a chosen type and
 * action. It can be set up from XML attributes or through the nested Builder. The constructor
 * inflates the layout, reads the styled attributes into the same properties callers set, and wires
 * clicks on the body and the action icon to optional callbacks. Several setters write straight to
 * the bound views, so properties and views share state. The view is attached with show and removed
 * with dismiss, and the message link callback runs only inside show.
 */
package alert

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import databinding.FtdsAlertBinding

/**
 * JvmOverloads generates the one-, two- and three-argument View constructors, so layout inflation
 * can create this view from XML.
 */
open class FTDSAlertView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned once in init. Every setter below writes through it, and the property initializers
     * assign backing fields directly without calling setters.
     */
    val binding: FtdsAlertBinding

    enum class Type { INFORMATIONAL, SUCCESS, WARNING, ERROR }
    var type: Type = Type.INFORMATIONAL
        set(value) = field.let {
            field = value
            if (value != it) applyStylesForCurrentType()
        }

    enum class Action { CLOSE, INFO, NONE }
    var action: Action = Action.CLOSE
        set(value) = field.let {
            field = value
            if (value != it) applyIconForCurrentAction()
        }

    /**
     * Show close button.
     */
    var showCloseButton: Boolean = true
        set(value) {
            field = value
            // applyRightIcon also sets this view's visibility, so whichever runs last wins. GONE
            // here removes its space, while applyRightIcon uses INVISIBLE and keeps it.
            binding.actionIcon.visibility = when (value) {
                true -> View.VISIBLE
                false -> View.GONE
            }
        }

    /* ACCESSORS */

    var leftIcon: Drawable? = null
        get() = binding.leftIcon.drawable
        set(value) {
            // The getter reads the ImageView's drawable, so a read returns what the view shows,
            // including a drawable the layout set.
            field = value
            binding.leftIcon.setImageDrawable(value)
        }

    var leftIconContentDescription: String? = null
        set(value) {
            field = value
            binding.leftIcon.contentDescription = value
        }

    var onClosePressed: ((FTDSAlertView) -> Unit)? = null
    var onAlertPressed: ((FTDSAlertView) -> Unit)? = null
    var onActionPressed: ((FTDSAlertView) -> Unit)? = null

    var title: String? = null
        set(value) {
            field = value
            binding.title.text = value
            // Hide View if empty
            binding.title.visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
        }

    /**
     * Reads come from the view, so the "" initializer is never returned, and a read gives null
     * when the view has no description.
     */
    var titleContentDescription: String? = ""
        get() = binding.title.contentDescription?.toString()
        set(value) {
            field = value
            binding.title.contentDescription = value
        }

    var message: CharSequence? = null
        set(value) {
            field = value
            binding.secondaryLabel.text = value
            // Hide View if empty
            binding.secondaryLabel.visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
        }

    /**
     * Run by show with the message TextView after the view is attached, so it does not run for a
     * view inflated directly from XML.
     */
    var messageLinkInitCallback: ((TextView) -> Unit)? = null

    var messageContentDescription: String? = ""
        get() = binding.secondaryLabel.contentDescription?.toString()
        set(value) {
            field = value
            binding.secondaryLabel.contentDescription = value
        }

    /**
     * Writes the same view as actionIconContentDescription, so the last of the two to be set is
     * the description announced.
     */
    var closeIconContentDescription: String? = null
        set(value) {
            field = value
            binding.actionIcon.contentDescription = value
        }

    var actionIconContentDescription: String? = null
        set(value) {
            field = value
            binding.actionIcon.contentDescription = value
        }

    init {
        // Inflated without attaching and then added, so binding.root is a child of this
        // FrameLayout and carries the backgrounds and clicks.
        val inflatedView: View = LayoutInflater.from(context).inflate(R.layout.ftds_alert, this, false).also(this::addView)
        binding = FtdsAlertBinding.bind(inflatedView)

        // Read through the theme with no default style; the array is recycled in finally even when
        // a read throws.
        val declaredAttributes = context.theme.obtainStyledAttributes(attrs, R.styleable.FTDSAttr, 0, 0)
        declaredAttributes.let {
            try {
                // The stored integer is used as an enum ordinal. A missing attribute gives 0,
                // which means INFORMATIONAL or CLOSE, and a value past the last constant throws
                // ArrayIndexOutOfBoundsException.
                type = Type.values()[it.getInt(R.styleable.FTDSAttr_alertType, 0)]
                action = Action.values()[it.getInt(R.styleable.FTDSAttr_alertAction, 0)]

                // Assigned only when the attribute is present; otherwise the ImageView keeps
                // whatever the layout gave it.
                it.getDrawable(R.styleable.FTDSAttr_leftIcon)?.let { drawable -> leftIcon = drawable }
                leftIconContentDescription = it.getString(R.styleable.FTDSAttr_leftIconContentDescription)
                actionIconContentDescription = it.getString(R.styleable.FTDSAttr_actionIconContentDescription)
                // Assigned even when absent, so a missing or blank title is null and hidden. The
                // message below is handled the same way.
                title = it.getString(R.styleable.FTDSAttr_title)
                // Content descriptions are overwritten only when the attribute exists, leaving the
                // view's own value otherwise.
                it.getString(R.styleable.FTDSAttr_titleContentDescription)?.let { value -> titleContentDescription = value }
                message = it.getText(R.styleable.FTDSAttr_message)
                it.getString(R.styleable.FTDSAttr_messageContentDescription)?.let { value -> messageContentDescription = value }
            } finally {
                it.recycle()
            }
        }

        // A tap anywhere on the banner body goes to onAlertPressed; it does nothing when the
        // callback is null.
        binding.root.setOnClickListener { onAlertPressed?.invoke(this) }
        binding.actionIcon.setOnClickListener {
            // Without an action handler, the close action removes the view
            onActionPressed?.invoke(this) ?: run {
                if (action == Action.CLOSE) { dismiss(); onClosePressed?.invoke(this) }
            }
        }

        // Explicitly set a minimum height
        val contentPaddingTopBottom = resources.getDimensionPixelSize(R.dimen.ftds_margin_xl)
        val btnMinHeight = resources.getDimensionPixelSize(R.dimen.ftds_size_xl)
        val labelMinHeight = resources.getDimensionPixelSize(R.dimen.ftds_spacing_xl)
        // The three dimensions are summed. For instance, 16 + 40 + 24 pixels would give a floor of
        // 80 pixels for the banner.
        val minHeight = labelMinHeight + btnMinHeight + contentPaddingTopBottom

        binding.root.minimumHeight = minHeight
    }

    /**
     * The view is added before the callback runs, so the callback sees the label attached to the
     * container.
     */
    fun show(container: ViewGroup) {
        container.addView(this)
        messageLinkInitCallback?.invoke(binding.secondaryLabel)
    }

    fun show(container: ViewGroup, layoutParams: ViewGroup.LayoutParams) {
        container.addView(this, layoutParams)
        messageLinkInitCallback?.invoke(binding.secondaryLabel)
    }

    /**
     * Does nothing when the view has no parent or the parent is not a ViewGroup, so calling it
     * twice is harmless.
     */
    fun dismiss() {
        (parent as? ViewGroup)?.removeView(this)
    }

    /**
     * Creates a [FTDSAlertView] programmatically instead of defining it in XML.
     */
    data class Builder(
        val context: Context,
    ) {
        /**
         * Only context is a constructor property of this data class, so equals, hashCode and copy
         * ignore every var below. onClosePressed and closeIconContentDescription have no builder
         * field.
         */
        var onAlertPressed: ((FTDSAlertView) -> Unit)? = null
        var onActionPressed: ((FTDSAlertView) -> Unit)? = null
        var action = Action.CLOSE
        var title: String = ""
        var message: CharSequence = ""
        var titleContentDescription: String? = null
        var messageContentDescription: String? = null
        var leftIconContentDescription: String? = null
        var actionIconContentDescription: String? = null
        var type: Type = Type.INFORMATIONAL
        var showCloseButton = true
        var messageLinkInitCallback: ((TextView) -> Unit)? = null


        /**
         * The left icon comes from type rather than a builder field. For example, WARNING selects
         * ftds_ic_warning_filled.
         */
        fun build() = FTDSAlertView(context).also { view ->
            view.type = type
            view.action = action
            @DrawableRes val iconId = when (type) {
                Type.INFORMATIONAL -> R.drawable.ftds_ic_information
                Type.SUCCESS -> R.drawable.ftds_ic_check_filled
                Type.WARNING -> R.drawable.ftds_ic_warning_filled
                Type.ERROR -> R.drawable.ftds_ic_alert_filled
            }
            view.leftIcon = ContextCompat.getDrawable(context, iconId)
            view.leftIconContentDescription = leftIconContentDescription
            // Applied after action, so this decides the action icon's final visibility even when
            // action NONE has cleared its drawable.
            view.showCloseButton = showCloseButton
            view.actionIconContentDescription = actionIconContentDescription
            // The default "" is blank, so an alert built without a title hides the title view, and
            // the same holds for the message.
            view.title = title
            view.titleContentDescription = titleContentDescription
            view.message = message
            view.messageLinkInitCallback = messageLinkInitCallback
            view.messageContentDescription = messageContentDescription
            view.onAlertPressed = onAlertPressed
            view.onActionPressed = onActionPressed
        }
    }

    /**
     * Each of the four types maps to one style method, and the when expression must stay
     * exhaustive if a type is added.
     */
    private fun applyStylesForCurrentType() = when (type) {
        Type.INFORMATIONAL -> applyInformationalStyles()
        Type.SUCCESS -> applySuccessStyles()
        Type.WARNING -> applyWarningStyles()
        Type.ERROR -> applyErrorStyles()
    }

    private fun applyIconForCurrentAction() = when (action) {
        Action.CLOSE -> applyRightIcon(ContextCompat.getDrawable(context, R.drawable.ftds_ic_x_small))
        Action.INFO -> applyRightIcon(ContextCompat.getDrawable(context, R.drawable.ftds_ic_arrow_forward))
        Action.NONE -> applyRightIcon(null)
    }

    /**
     * A null drawable makes the icon INVISIBLE instead of GONE, so the row keeps the icon's space.
     */
    private fun applyRightIcon(drawable: Drawable?) {
        binding.actionIcon.setImageDrawable(drawable)
        binding.actionIcon.visibility = when (drawable) {
            null -> View.INVISIBLE
            else -> View.VISIBLE
        }
    }

    /**
     * Each style method sets the same six slots: border, icon circle, icon tint, title color,
     * message color and action tint. Switching type therefore overwrites every color the previous
     * type applied.
     */
    private fun applyInformationalStyles() {
        binding.root.background = ContextCompat.getDrawable(this.context, R.drawable.ftds_alert_shape_border_informational)
        binding.leftIconContainer.background = ContextCompat.getDrawable(this.context, R.drawable.ftds_alert_circle_informational)
        binding.leftIcon.imageTintList = ContextCompat.getColorStateList(this.context, R.color.ftds_icon_informational)
        binding.title.setTextColor(ContextCompat.getColorStateList(this.context, R.color.ftds_text_informational))
        binding.secondaryLabel.setTextColor(ContextCompat.getColorStateList(this.context, R.color.ftds_text_informational_variant))
        binding.actionIcon.imageTintList = ContextCompat.getColorStateList(this.context, R.color.ftds_icon_interactive)
    }

    private fun applySuccessStyles() {
        binding.root.background = ContextCompat.getDrawable(this.context, R.drawable.ftds_alert_shape_border_success)
        binding.leftIconContainer.background = ContextCompat.getDrawable(this.context, R.drawable.ftds_alert_circle_success)
        binding.leftIcon.imageTintList = ContextCompat.getColorStateList(this.context, R.color.ftds_icon_success)
        binding.title.setTextColor(ContextCompat.getColorStateList(this.context, R.color.ftds_text_success))
        binding.secondaryLabel.setTextColor(ContextCompat.getColorStateList(this.context, R.color.ftds_text_success_variant))
        binding.actionIcon.imageTintList = ContextCompat.getColorStateList(this.context, R.color.ftds_icon_success_interactive)
    }

    /**
     * Warning colors for the same six slots; changing one slot here without changing the others
     * leaves the set of slots uneven.
     */
    private fun applyWarningStyles() {
        binding.root.background = ContextCompat.getDrawable(this.context, R.drawable.ftds_alert_shape_border_warning)
        binding.leftIconContainer.background = ContextCompat.getDrawable(this.context, R.drawable.ftds_alert_circle_warning)
        binding.leftIcon.imageTintList = ContextCompat.getColorStateList(this.context, R.color.ftds_icon_warning)
        binding.title.setTextColor(ContextCompat.getColorStateList(this.context, R.color.ftds_text_warning))
        binding.secondaryLabel.setTextColor(ContextCompat.getColorStateList(this.context, R.color.ftds_text_warning_variant))
        binding.actionIcon.imageTintList = ContextCompat.getColorStateList(this.context, R.color.ftds_icon_warning_interactive)
    }

    /**
     * Error colors for the same six slots as the other three style methods.
     */
    private fun applyErrorStyles() {
        binding.root.background = ContextCompat.getDrawable(this.context, R.drawable.ftds_alert_shape_border_error)
        binding.leftIconContainer.background = ContextCompat.getDrawable(this.context, R.drawable.ftds_alert_circle_error)
        binding.leftIcon.imageTintList = ContextCompat.getColorStateList(this.context, R.color.ftds_icon_error)
        binding.title.setTextColor(ContextCompat.getColorStateList(this.context, R.color.ftds_text_error))
        binding.secondaryLabel.setTextColor(ContextCompat.getColorStateList(this.context, R.color.ftds_text_error_variant))
        binding.actionIcon.imageTintList = ContextCompat.getColorStateList(this.context, R.color.ftds_icon_error_interactive)
    }

}
