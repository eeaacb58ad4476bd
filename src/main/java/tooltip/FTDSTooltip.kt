/*
 * Renders a small tooltip icon whose look follows a two-value type and, when tapped, opens a
 * bottom sheet showing the tooltip's title, an optional illustration and a message. The
 * constructor inflates the icon layout, wraps it in IconItemBinding, sets defaults and then
 * overwrites them from XML attributes. A tap goes through the companion's showBottomSheet, which
 * needs a TooltipHost for its fragment manager and registers the tooltip as the sheet's listener.
 * The sheet then calls back into this view: the default content layout is filled here, while a
 * custom layout and the dismiss, cancel and left-icon events are passed on to bottomSheetCallback.
 */
package tooltip

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import ui.binding.IconItemBinding
import androidx.viewbinding.ViewBindings
import compat.ColorResources
import models.sheet.FTDSBottomSheetOptions
import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener
import app.resources.ResourceIdGroups

class FTDSTooltip : FrameLayout, FTDSBottomSheetListener {

    enum class Type {
        INFORMATIONAL,
        ERROR
    }

    /**
     * Assigned in the constructor before any setter that writes through it runs; the type and
     * content description setters both depend on it.
     */
    val binding: IconItemBinding

    /**
     * Provides the fragment manager the tooltip bottom sheet is shown with.
     * Without a host, clicking the tooltip does nothing.
     */
    @set:JvmName("assignTooltipHost")
    var tooltipHost: TooltipHost? = null

    /**
     * Kotlin would otherwise give the tooltipHost property a JVM setter with this same name; the
     * JvmName annotation renames that setter so both can exist. Calling this has the same effect
     * as assigning the property.
     */
    fun setTooltipHost(host: TooltipHost?) {
        tooltipHost = host
    }

    /**
     * Copied onto the inflated root view, so the tappable icon carries the description; assigning
     * null clears it there too.
     */
    var tooltipContentDescription: String? = null
        set(value) {
            field = value
            binding.rootView.contentDescription = value
        }

    var tooltipTitle: String

    /**
     * Each assignment replaces the root background, icon tint and icon drawable, so a custom
     * tooltipIcon set earlier is lost when type changes later. The initializer does not run this
     * setter; the constructor applies the type explicitly.
     */
    var type: Type = Type.INFORMATIONAL
        set(value) {
            field = value
            when (value) {
                Type.INFORMATIONAL -> {
                    binding.rootView.apply {
                        background = ColorResources.DrawableResources.getDrawable(this@FTDSTooltip.context, 2131231952)
                    }

                    binding.icon.apply {
                        imageTintList = ColorResources.getColorStateList(this@FTDSTooltip.context, 2131108247)
                        setImageDrawable(ColorResources.DrawableResources.getDrawable(this@FTDSTooltip.context, 2131231393))
                    }
                }

                Type.ERROR -> {
                    binding.rootView.apply {
                        background = ColorResources.DrawableResources.getDrawable(this@FTDSTooltip.context, 2131231953)
                    }

                    binding.icon.apply {
                        imageTintList = ColorResources.getColorStateList(this@FTDSTooltip.context, 2131108249)
                        setImageDrawable(ColorResources.DrawableResources.getDrawable(this@FTDSTooltip.context, 2131231323))
                    }
                }
            }
        }

    var tooltipIcon: Drawable
        get() = binding.icon.drawable
        set(value) {
            binding.icon.setImageDrawable(value)
        }

    var tooltipTitleContentDescription: String? = null
    var tooltipMessage: CharSequence
    var tooltipMessageContentDescription: String? = null
    var tooltipIllustrationDrawable: Drawable?
    var tooltipCloseButtonContentDescription: String? = null

    /**
     * Layout id for the sheet body; onContentViewLoaded compares it with the default id to decide
     * whether the tooltip fills the body itself or hands it to bottomSheetCallback.
     */
    var contentView: Int
    var bottomSheetCallback: FTDSBottomSheetListener? = null

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    constructor(context: Context, attr: AttributeSet?, defStyle: Int) : super(context, attr, defStyle) {
        val inflatedView = LayoutInflater.from(context).inflate(2131493238, this, false)
        addView(inflatedView)

        // The icon is required; a layout without it makes the constructor throw a
        // NullPointerException naming the missing resource.
        val icon = ViewBindings.findChildViewById<View>(inflatedView, 2131297636) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflatedView.resources.getResourceName(2131297636)
            )
        val layout = inflatedView as FrameLayout
        binding = IconItemBinding(layout, icon)

        // These non-null properties have no initializers, so they get defaults here; the attribute
        // block below overwrites them when values are present.
        tooltipTitle = ""
        tooltipMessage = ""
        contentView = 2131493237
        tooltipIllustrationDrawable = null

        layout.setOnClickListener {
            showBottomSheet(this)
        }

        context.theme.obtainStyledAttributes(attr, ResourceIdGroups.tooltipStyleable, 0, 0).apply {
            try {
                val type = getInteger(9, DEFAULT_TYPE_INDEX)
                // The integer is used directly as an ordinal: 0 gives INFORMATIONAL, 1 gives
                // ERROR, and a missing attribute falls back to DEFAULT_TYPE_INDEX. Any other value
                // throws, and the finally block still recycles the array.
                this@FTDSTooltip.type = Type.values()[type]

                // Runs after the type is applied, so an icon given in XML replaces the type's
                // icon; without one the type's icon stays.
                getDrawable(3)?.let { tooltipIcon = it }

                getString(2)?.let { tooltipContentDescription = it }
                tooltipTitle = getString(7) ?: ""
                tooltipTitleContentDescription = getString(8)

                tooltipMessage = getString(5) ?: ""
                tooltipMessageContentDescription = getString(6)

                tooltipIllustrationDrawable = getDrawable(4)

                tooltipCloseButtonContentDescription = getString(1)

                this@FTDSTooltip.contentView = getResourceId(
                    0,
                    2131493237
                )
            } finally {
                recycle()
            }
        }
    }

    override fun onDismissed(bottomSheet: FTDSBottomSheetDialogFragment) {
        bottomSheetCallback?.onDismissed(bottomSheet)
    }

    override fun onCanceled(bottomSheet: FTDSBottomSheetDialogFragment) {
        bottomSheetCallback?.onCanceled(bottomSheet)
    }

    /**
     * The parameter shadows the property, so this.contentView is the configured layout id while
     * findViewById searches the inflated view passed in.
     */
    override fun onContentViewLoaded(
        contentView: View,
        bottomSheet: FTDSBottomSheetDialogFragment
    ) {
        if (this.contentView == 2131493237) {
            val illustration: AppCompatImageView = contentView.findViewById(2131297634)
            val messageText: TextView = contentView.findViewById(2131297635)

            // Both branches set visibility, so the result does not depend on the layout's default.
            if (tooltipIllustrationDrawable == null) {
                illustration.visibility = View.GONE
            } else {
                illustration.setImageDrawable(tooltipIllustrationDrawable)
                illustration.visibility = View.VISIBLE
            }

            messageText.text = tooltipMessage
            tooltipMessageContentDescription?.let { messageText.contentDescription = it }
        } else {
            bottomSheetCallback?.onContentViewLoaded(contentView, bottomSheet)
        }
    }

    /**
     * The right header icon is the close button set up in showBottomSheet, so the tooltip
     * dismisses the sheet itself instead of relaying the event.
     */
    override fun onRightIconClicked(bottomSheet: FTDSBottomSheetDialogFragment) {
        bottomSheet.dismiss()
    }

    override fun onLeftIconClicked(bottomSheet: FTDSBottomSheetDialogFragment) {
        bottomSheetCallback?.onLeftIconClicked(bottomSheet)
    }
    
    companion object {
        const val DEFAULT_TYPE_INDEX = 0

        /**
         * Does nothing without a tooltipHost. Each call builds fresh options and a new fragment
         * from the tooltip's current properties, so changes made after construction show on the
         * next tap.
         */
        private fun showBottomSheet(self: FTDSTooltip) {
            self.tooltipHost?.let { host ->
                self.context.run {
                    val bottomSheetOptions = FTDSBottomSheetOptions.Builder(
                        context = this,
                        headerRightIconDrawable = 2131231364,
                        headerRightIconContentDescription = self.tooltipCloseButtonContentDescription
                            ?: "Tooltip info window close button. Tap here to close the tooltip info window.",
                        titleText = self.tooltipTitle,
                        titleContentDescription = self.tooltipTitleContentDescription,
                        contentViewResId = self.contentView,
                    ).build()
                    FTDSBottomSheetDialogFragment.newInstance(bottomSheetOptions).apply {
                        listener = self
                    }.run {
                        show(host.hostFragmentManager, "TOOLTIP_BOTTOM_SHEET")
                    }
                }
            }
        }
    }
}
