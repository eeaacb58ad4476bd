/*
 * Shows an image button that opens a bottom sheet when tapped. The sheet has a title, a close
 * icon, an optional illustration and one card per entry in actions. The constructor inflates the
 * button and copies XML attributes into the public properties. openBottomSheet reads those
 * properties at tap time to build the sheet options and registers this view as the sheet's
 * listener. When the sheet reports its content view, onContentViewLoaded fills it from
 * popoverIllustrationDrawable and actions, so changes made to them before the tap show up.
 */
package popover

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import ui.binding.ImageButtonBinding
import models.sheet.FTDSBottomSheetOptions
import app.overwrite.FragmentManagerProvider
import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener

class FTDSPopover : FrameLayout, FTDSBottomSheetListener {

    /**
     * Assigned in the three-argument constructor, which the two-argument one always reaches.
     */
    val binding: ImageButtonBinding

    /**
     * Provides the FragmentManager used when the popover is going to be shown.
     */
    var fragmentManagerProvider: FragmentManagerProvider? = null

    /**
     * Text to display in the popover title area.
     */
    var popoverTitle: String = DEFAULT_VALUE
    /**
     * Read when the sheet is built; a null close description falls back to the close string
     * resource, and a null illustration hides the image.
     */
    var popoverTitleContentDescription: String? = null
    var popoverCloseButtonContentDescription: String? = null
    var popoverIllustrationDrawable: Drawable? = null

    /**
     * List of actions to display as individual cards in the popover.
     */
    val actions: MutableList<FTDSPopoverAction> = ArrayList()

    /**
     * Drawable to display in the icon that opens the popover.
     */
    var popoverIcon: Drawable
        get() {
            return binding.button.drawable
        }
        set(value) {
            binding.button.setImageDrawable(value)
        }

    /**
     * Content description to use for the icon that opens the popover.
     */
    var popoverEntryPointContentDescription: String?
        get() {
            return binding.button.contentDescription.toString()
        }
        set(value) {
            binding.button.contentDescription = value
        }

    companion object {
        private const val DEFAULT_VALUE = ""

        /**
         * Returns without showing anything when no provider is set or it yields no
         * FragmentManager.
         */
        private fun openBottomSheet(popover: FTDSPopover) {
            val fragmentManager = popover.fragmentManagerProvider?.provideFragmentManager()
                ?: return

            val options = FTDSBottomSheetOptions.Builder(
                context = popover.context,
                titleText = popover.popoverTitle,
                titleContentDescription = popover.popoverTitleContentDescription,
                headerRightIconDrawable = R.drawable.ic_close,
                headerRightIconContentDescription = popover.popoverCloseButtonContentDescription
                    ?: popover.resources.getString(R.string.close),
                contentViewResId = R.layout.ftds_popover_content
            ).build()

            val dialog = FTDSBottomSheetDialogFragment.newInstance(options)
            // Making this view the listener routes content loading and header icon clicks back to
            // onContentViewLoaded and onRightIconClicked.
            dialog.listener = popover
            dialog.show(fragmentManager, "POPOVER_BOTTOM_SHEET")
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflated without attaching and then added by hand, because inflating with attachToRoot
        // true would return this view rather than the inflated root that the binding needs.
        val layout = LayoutInflater.from(context).inflate(R.layout.ftds_popover, this, false)
        addView(layout)
        this.binding = ImageButtonBinding.bind(layout)

        popoverTitle = DEFAULT_VALUE

        binding.button.setOnClickListener { openBottomSheet(this) }

        // Default style attribute and resource are passed as 0, so values come only from the XML
        // tag and the theme.
        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ftds_popover,
            0, 0
        )

        try {
            // Optional attributes overwrite a property only when present; a missing title resets
            // it to an empty string.
            a.getDrawable(R.styleable.ftds_popover_popover_ftds_icon)?.let {
                popoverIcon = it
            }
            a.getString(R.styleable.ftds_popover_popover_ftds_content_description)?.let {
                popoverEntryPointContentDescription = it
            }
            popoverTitle = a.getString(R.styleable.ftds_popover_popover_ftds_title)
                ?: DEFAULT_VALUE
            a.getString(R.styleable.ftds_popover_popover_ftds_title_content_description)
                ?.let { description ->
                    popoverTitleContentDescription = description
                }
            a.getString(R.styleable.ftds_popover_popover_ftds_close_button_content_description)
                ?.let {
                    popoverCloseButtonContentDescription = it
                }
            popoverIllustrationDrawable =
                a.getDrawable(R.styleable.ftds_popover_popover_ftds_illustration)
        } finally {
            // Recycled in finally so the TypedArray is released even when reading an attribute
            // throws.
            a.recycle()
        }
    }

    override fun onContentViewLoaded(view: View, dialog: FTDSBottomSheetDialogFragment) {
        val contentContainer = dialog.binding.ftdsBottomSheetContentContainer
        contentContainer.setPaddingRelative(0, 0, 0, 0)

        val illustration = view.findViewById<AppCompatImageView>(R.id.popover_illustration)
        val actionArea = view.findViewById<LinearLayout>(R.id.action_area)

        if (popoverIllustrationDrawable == null) {
            illustration.visibility = View.GONE
        } else {
            illustration.setImageDrawable(popoverIllustrationDrawable)
            illustration.visibility = View.VISIBLE
        }

        // Cards are added to actionArea in list order, each built fresh from the action's icon,
        // tint and text.
        actions.forEachIndexed { index, action ->
            val actionCard = FTDSPopoverActionCard(context)
            actionCard.actionIcon = action.icon
            actionCard.actionIconTint = action.iconTint
            actionCard.actionText = action.text
            // The sheet closes before the action runs.
            actionCard.actionClickListener = View.OnClickListener { v ->
                dialog.dismiss()
                action.onClickListener(v)
            }

            actionArea.addView(actionCard)

            // Every card except the last gets a bottom margin; with three actions, the cards at
            // index 0 and 1 get it. The cast works because addView has already given the card
            // LinearLayout params, which extend MarginLayoutParams.
            if (index != actions.size - 1) {
                val layoutParams = actionCard.layoutParams as MarginLayoutParams
                layoutParams.bottomMargin =
                    resources.getDimensionPixelSize(R.dimen.sds_size_space_drz_400)
                actionCard.layoutParams = layoutParams
            }
        }
    }

    /**
     * The options set only a right header icon, so left clicks are not acted on.
     */
    override fun onLeftIconClicked(fragment: FTDSBottomSheetDialogFragment) {
        // Noop
    }

    override fun onRightIconClicked(fragment: FTDSBottomSheetDialogFragment) {
        fragment.dismiss()
    }
}
