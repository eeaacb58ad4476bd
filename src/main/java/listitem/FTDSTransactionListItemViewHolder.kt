/*
 * Fills one transaction row of a RecyclerView from an FTDSTransactionListItem and colours it
 * according to a Type. Assigning type runs applyStyle, which first resets the text appearances and
 * then sets the backgrounds, icon tint and text colours from resources. For CUSTOM it reads the
 * custom* fields instead, so those fields must be set before type is assigned. bind sets the
 * texts, visibility and gravity, and its icon tint replaces the tint chosen by the style.
 * setExtraView inserts or removes one extra child and adjusts the bottom padding, and
 * ViewHolderFactory inflates the row layout that the constructor binds.
 */
package listitem

import android.graphics.Paint
import android.view.Gravity.CENTER_VERTICAL
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.camera.camera2.internal.CommonHelpers
import androidx.core.content.ContextCompat.getColorStateList
import androidx.core.content.ContextCompat.getDrawable
import androidx.recyclerview.widget.RecyclerView
import ui.binding.TransactionListItemBinding
import models.listitem.FTDSTransactionListItem

/**
 * The ViewHolder class for an [FTDSTransactionListItem] inflated with the [ViewHolderFactory.create] method.
 *
 * @param view the view for this ViewHolder
 * @param clickListener on click listener
 */
class FTDSTransactionListItemViewHolder(
    view: View,
    private val clickListener: ((position: Int) -> Unit)?
) : RecyclerView.ViewHolder(view) {
    /**
     * Assigned once in init from the view passed to the constructor; every method reaches the
     * row's child views through it.
     */
    private val binding: TransactionListItemBinding
    /**
     * Remembered so that the next setExtraView call can remove this view before adding another
     * one, which keeps at most one extra view in the container.
     */
    private var extraView: View? = null

    /**
     * The initializer writes the field without running the setter, so no style is applied at
     * construction and the layout's own look stays until type is first assigned. Each later
     * assignment re-runs applyStyle, even when the value is unchanged.
     */
    var type = Type.DEPOSIT
        set(value) {
            field = value

            applyStyle()
        }

    /**
     * These custom* fields are read only by the CUSTOM branch of applyStyle, and only when type is
     * assigned. Changing one afterwards has no visible effect until type is set again. Their
     * defaults are the DEPOSIT resources.
     */
    var customBackgroundRes = R.drawable.bg_deposit_transactions
    var customIconTintRes = R.color.ds_deposit_icon
    var customPrimaryTextAppearance = R.style.TextAppearance_Ds_Caption_Accent
    var customPrimaryTextColor = R.color.ds_deposit_primary_text
    var customSecondaryTextAppearance = R.style.TextAppearance_Ds_Caption
    var customSecondaryTextColor = R.color.ds_deposit_secondary_text
    var customTertiaryTextAppearance = R.style.TextAppearance_Ds_Caption_Bold
    var customTertiaryTextColor = R.color.ds_deposit_tertiary_text
    var customAmountTextAppearance = R.style.TextAppearance_Ds_Caption_Accent
    var customAmountTextColor = R.color.ds_deposit_amount
    var customStatusTextAppearance = R.style.TextAppearance_Ds_Caption
    var customStatusTextColor = R.color.ds_deposit_status_text
    var customStatusBackgroundRes = R.drawable.bg_status_deposit_transactions

    init {
        binding = TransactionListItemBinding.bind(view)
        // The click handler is attached only when a listener is given. The cast throws
        // ClassCastException if the inflated root is not a LinearLayout.
        clickListener?.let {
            (itemView as LinearLayout).setOnClickListener {
                // The position is read when the click happens, not when the holder is created, so
                // a recycled holder reports its current position. It can be
                // RecyclerView.NO_POSITION, which is -1, while the item is being removed.
                clickListener(adapterPosition)
            }
        }
    }

    /**
     * Resets text styles to default values
     */
    private fun resetTextStyles() {
        // A text appearance can also set a text colour, so every style branch calls this before
        // applying its colours; the colours set afterwards win.
        binding.primaryTextView.setTextAppearance(R.style.TextAppearance_Ds_Caption_Accent)
        binding.secondaryTextView.setTextAppearance(R.style.TextAppearance_Ds_Caption)
        binding.tertiaryTextView.setTextAppearance(R.style.TextAppearance_Ds_Caption_Bold)
        // ANDing with the inverted flag clears only the strike-through bit and keeps the other
        // paint flags. This undoes the strike-through that CANCELLED adds when the holder is
        // recycled with another type.
        binding.amountTextView.paintFlags = binding.amountTextView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        binding.amountTextView.setTextAppearance(R.style.TextAppearance_Ds_Caption_Accent)
        binding.statusTextView.setTextAppearance(R.style.TextAppearance_Ds_Caption)
    }

    /**
     * Sets custom styles on UI elements programmatically and adds custom drawables for backgrounds.
     */
    private fun applyStyle() {
        // DEPOSIT, WITHDRAW, PENDING and FAILED follow the same steps with different resources:
        // reset the appearances, then set the container background, icon tint, five text colours
        // and the divider background.
        when (type) {
            Type.DEPOSIT -> {
                resetTextStyles()

                binding.transactionContainer.background =
                    getDrawable(itemView.context, R.drawable.bg_deposit_transactions)
                binding.iconImageView.imageTintList =
                    getColorStateList(itemView.context, R.color.ds_deposit_icon)
                CommonHelpers.setTextColorRes(itemView, R.color.ds_deposit_primary_text, binding.primaryTextView)
                CommonHelpers.setTextColorRes(itemView, R.color.ds_deposit_secondary_text, binding.secondaryTextView)
                CommonHelpers.setTextColorRes(itemView, R.color.ds_deposit_tertiary_text, binding.tertiaryTextView)
                CommonHelpers.setTextColorRes(itemView, R.color.ds_deposit_amount, binding.amountTextView)
                CommonHelpers.setTextColorRes(itemView, R.color.ds_deposit_status_text, binding.statusTextView)
                binding.divider.background =
                    getDrawable(itemView.context, R.drawable.bg_status_deposit_transactions)
            }
            Type.WITHDRAW -> {
                resetTextStyles()

                binding.transactionContainer.background =
                    getDrawable(itemView.context, R.drawable.bg_withdraw_transactions)
                binding.iconImageView.imageTintList =
                    getColorStateList(itemView.context, R.color.ds_withdraw_icon)
                CommonHelpers.setTextColorRes(itemView, R.color.ds_withdraw_primary_text, binding.primaryTextView)
                CommonHelpers.setTextColorRes(itemView, R.color.ds_withdraw_secondary_text, binding.secondaryTextView)
                CommonHelpers.setTextColorRes(itemView, R.color.ds_withdraw_tertiary_text, binding.tertiaryTextView)
                CommonHelpers.setTextColorRes(itemView, R.color.ds_withdraw_amount, binding.amountTextView)
                CommonHelpers.setTextColorRes(itemView, R.color.ds_withdraw_status_text, binding.statusTextView)
                binding.divider.background =
                    getDrawable(itemView.context, R.drawable.bg_status_withdraw_transactions)
            }
            Type.PENDING -> {
                resetTextStyles()

                binding.transactionContainer.background =
                    getDrawable(itemView.context, R.drawable.bg_pending_transactions)
                binding.iconImageView.imageTintList =
                    getColorStateList(itemView.context, R.color.ds_pending_icon)
                CommonHelpers.setTextColorRes(itemView, R.color.ds_pending_primary_text, binding.primaryTextView)
                CommonHelpers.setTextColorRes(itemView, R.color.ds_pending_secondary_text, binding.secondaryTextView)
                CommonHelpers.setTextColorRes(itemView, R.color.ds_pending_tertiary_text, binding.tertiaryTextView)
                CommonHelpers.setTextColorRes(itemView, R.color.ds_pending_amount, binding.amountTextView)
                CommonHelpers.setTextColorRes(itemView, R.color.ds_pending_status_text, binding.statusTextView)
                binding.divider.background =
                    getDrawable(itemView.context, R.drawable.bg_status_pending_transactions)
            }
            // Delegates to bindFailedStyle so that CANCELLED can reuse the same steps.
            Type.FAILED -> bindFailedStyle()
            Type.CANCELLED -> {
                // bindFailedStyle clears the strike-through, so the strike-through must be applied
                // after it.
                bindFailedStyle()
                // ORing sets the strike-through bit without touching the other paint flags, so the
                // amount of a cancelled row is shown crossed out.
                binding.amountTextView.paintFlags = binding.amountTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            // CUSTOM skips resetTextStyles and sets every appearance itself, including clearing
            // the strike-through.
            Type.CUSTOM -> {
                // Each appearance is applied before the colours below, for the same reason as in
                // resetTextStyles, so each custom colour overrides any colour that its appearance
                // carries.
                binding.primaryTextView.setTextAppearance(customPrimaryTextAppearance)
                binding.secondaryTextView.setTextAppearance(customSecondaryTextAppearance)
                binding.tertiaryTextView.setTextAppearance(customTertiaryTextAppearance)
                binding.amountTextView.paintFlags = binding.amountTextView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                binding.amountTextView.setTextAppearance(customAmountTextAppearance)
                binding.statusTextView.setTextAppearance(customStatusTextAppearance)

                binding.transactionContainer.background = getDrawable(itemView.context, customBackgroundRes)
                binding.iconImageView.imageTintList = getColorStateList(itemView.context, customIconTintRes)
                binding.primaryTextView.setTextColor(getColorStateList(itemView.context, customPrimaryTextColor))
                binding.secondaryTextView.setTextColor(getColorStateList(itemView.context, customSecondaryTextColor))
                binding.tertiaryTextView.setTextColor(getColorStateList(itemView.context, customTertiaryTextColor))
                binding.amountTextView.setTextColor(getColorStateList(itemView.context, customAmountTextColor))
                binding.statusTextView.setTextColor(getColorStateList(itemView.context, customStatusTextColor))
                binding.divider.background = getDrawable(itemView.context, customStatusBackgroundRes)
            }
        }
    }

    /**
     * Binds the [listItem] to the views in this ViewHolder.
     */
    fun bind(
        listItem: FTDSTransactionListItem,
        showDivider: Boolean
    ) {
        // A null icon drawable hides the icon with GONE, so it takes no space in the row.
        listItem.leftIconDrawable?.let { leftIconDrawable ->
            binding.iconImageView.setImageDrawable(
                getDrawable(itemView.context, leftIconDrawable))
            binding.iconImageView.visibility = View.VISIBLE
        } ?: run {
            binding.iconImageView.visibility = View.GONE
        }

        // This runs after any style, so it replaces the tint that applyStyle set. A null tint
        // colour clears the tint entirely instead of restoring the type's tint.
        listItem.leftIconTintColor?.let { tintColor ->
            binding.iconImageView.imageTintList = getColorStateList(itemView.context, tintColor)
        } ?: run {
            binding.iconImageView.imageTintList = null
        }

        // A string resource id takes priority over the plain text; the plain text is used only
        // when the id is null.
        binding.primaryTextView.text = listItem.primaryTextResId?.let { resId ->
            itemView.resources.getString(resId)
        } ?: run {
            listItem.primaryText
        }

        // Made visible first because a recycled holder may still have it GONE from a previous
        // item.
        binding.secondaryTextView.visibility = View.VISIBLE
        listItem.secondaryTextResId?.let { resId ->
            binding.secondaryTextView.text = itemView.resources.getString(resId)
        } ?: run {
            // A null, empty or blank secondary text hides the view. Tertiary and status text are
            // hidden only when null, so an empty string there still shows an empty view.
            if (!listItem.secondaryText.isNullOrBlank()) {
                binding.secondaryTextView.text = listItem.secondaryText
            } else {
                binding.secondaryTextView.visibility = View.GONE
            }
        }

        listItem.tertiaryTextResId?.let { resId ->
            binding.tertiaryTextView.text = itemView.resources.getString(resId)
            binding.tertiaryTextView.visibility = View.VISIBLE
        } ?: run {
            listItem.tertiaryText?.let {
                binding.tertiaryTextView.text = it
                binding.tertiaryTextView.visibility = View.VISIBLE
            } ?: run {
                binding.tertiaryTextView.visibility = View.GONE
            }
        }

        // The existing LayoutParams objects are changed in place and are not replaced. The casts
        // assume both views sit inside a LinearLayout.
        val iconLayoutParams = binding.iconImageView.layoutParams as LinearLayout.LayoutParams
        val textLayoutParams = binding.textLayout.layoutParams as LinearLayout.LayoutParams
        // With only primary text present, for example when secondary is blank and tertiary is
        // null, the icon and text block are centred vertically against the row.
        if (binding.secondaryTextView.visibility == View.GONE && binding.tertiaryTextView.visibility == View.GONE) {
            iconLayoutParams.gravity = CENTER_VERTICAL
            textLayoutParams.gravity = CENTER_VERTICAL
        } else {
            // Gravity 0 means no gravity, which restores the layout's default top placement for
            // rows with more than one line of text.
            iconLayoutParams.gravity = 0
            textLayoutParams.gravity = 0
        }

        // The amount is always assigned directly; there is no resource id or visibility handling
        // for it.
        binding.amountTextView.text = listItem.amountText

        // Handled like tertiary text: the resource id first, then the plain text, otherwise the
        // view is GONE.
        listItem.statusTextResId?.let { resId ->
            binding.statusTextView.text = itemView.resources.getString(resId)
            binding.statusTextView.visibility = View.VISIBLE
        } ?: run {
            listItem.statusText?.let {
                binding.statusTextView.text = it
                binding.statusTextView.visibility = View.VISIBLE
            } ?: run {
                binding.statusTextView.visibility = View.GONE
            }
        }

        // GONE rather than INVISIBLE, so a hidden divider takes no space.
        binding.divider.visibility = if (showDivider) View.VISIBLE else View.GONE
    }

    /**
     * Sets the failed style
     */
    private fun bindFailedStyle() {
        resetTextStyles()

        binding.transactionContainer.background =
            getDrawable(itemView.context, R.drawable.bg_failed_transactions)
        binding.iconImageView.imageTintList =
            getColorStateList(itemView.context, R.color.ds_failed_icon)
        CommonHelpers.setTextColorRes(itemView, R.color.ds_failed_primary_text, binding.primaryTextView)
        CommonHelpers.setTextColorRes(itemView, R.color.ds_failed_secondary_text, binding.secondaryTextView)
        CommonHelpers.setTextColorRes(itemView, R.color.ds_failed_tertiary_text, binding.tertiaryTextView)
        CommonHelpers.setTextColorRes(itemView, R.color.ds_failed_amount, binding.amountTextView)
        CommonHelpers.setTextColorRes(itemView, R.color.ds_failed_status_text, binding.statusTextView)
        binding.divider.background =
            getDrawable(itemView.context, R.drawable.bg_status_failed_transactions)
    }

    /**
     * Sets an extra [View] to be added before the last child of the item. Pass null to remove the
     * previously set [View].
     */
    fun setExtraView(view: View?) {
        // The old view is removed before the field is replaced, so passing the same view again
        // removes it and then adds it back.
        extraView?.let { oldView ->
            binding.listItemTransactionContainer.removeView(oldView)
        }
        extraView = view

        // Without an extra view the content keeps this bottom padding. When a view is added, the
        // padding drops to 0 so that the extra view sits directly below the content.
        var extraViewContainerMarginBottom = itemView.context.resources
            .getDimensionPixelSize(R.dimen.ds_spacing_8)

        view?.let {
            // Index childCount - 1 inserts before the last child; with three children the view
            // goes to index 2. With no children the index is -1, which addView treats as appending
            // at the end.
            binding.listItemTransactionContainer.addView(it, binding.listItemTransactionContainer.childCount - 1)
            extraViewContainerMarginBottom = 0
        }

        // The left, top and right padding are set again on every call, so only the bottom value
        // depends on whether an extra view is present.
        binding.contentLayout.setPadding(
            itemView.context.resources.getDimensionPixelSize(R.dimen.ds_spacing_16),
            itemView.context.resources.getDimensionPixelSize(R.dimen.ds_spacing_24),
            itemView.context.resources.getDimensionPixelSize(R.dimen.ds_spacing_12),
            extraViewContainerMarginBottom)
    }

    /**
     * Element types for transaction list items
     */
    enum class Type {
        /**
         * Each constant selects one branch of applyStyle. Only CUSTOM reads the custom* fields,
         * and only CANCELLED adds the strike-through.
         */
        DEPOSIT, WITHDRAW, PENDING, FAILED, CANCELLED, CUSTOM
    }

    /**
     * Encapsulates logic for inflating list item views and creating ViewHolders.
     */
    object ViewHolderFactory {
        /**
         * Inflates the view for this element and creates a ViewHolder.
         *
         * @param parent the ViewGroup for the item view
         * @param clickListener the click listener
         */
        fun create(parent: ViewGroup, clickListener: ((position: Int) -> Unit)?): FTDSTransactionListItemViewHolder =
            FTDSTransactionListItemViewHolder(inflateItemView(parent), clickListener)

        /**
         * Inflates the view for this element.
         *
         * @param parent the ViewGroup for the item view
         */
        private fun inflateItemView(parent: ViewGroup): View =
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.transaction_list_item, parent, false) as View
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
