/*
 * Shows one list row and restyles it by row type. Factory.create inflates the row layout, the
 * constructor binds its views and wires the optional click callback, and the adapter drives
 * applyType and bindItem. applyType repaints colours and backgrounds only when the type changes,
 * and it caches the left icon tint that bindItem falls back to when an item gives no tint of its
 * own. Calling applyType before bindItem lets that fallback tint take effect in the same bind.
 */
package listitem

import androidx.camera.camera2.internal.CommonHelpers
import androidx.recyclerview.widget.RecyclerView
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import models.listitem.FTDSListItem
import ui.binding.ExpandedItemBinding
import compat.ColorResources

/**
 * clickListener may be null, in which case the row gets no click handler at all.
 */
class FTDSListItemViewHolder(val view: View, private val clickListener: ((position: Int) -> Unit)?) : RecyclerView.ViewHolder(view) {
    enum class Type {
        DEFAULT,
        NAVIGATION
    }

    /**
     * Starts as DEFAULT, so calling applyType(DEFAULT) on a new holder changes nothing and leaves
     * the layout's own styling and a null typeLeftIconTint.
     */
    private var type = Type.DEFAULT
    // The left icon tint of the last type that applyType styled; null until it styles one.
    private var typeLeftIconTint: ColorStateList? = null
    val binding: ExpandedItemBinding = ExpandedItemBinding.bind(view)

    init {
        clickListener?.let {
            // The position is read when the click happens rather than when the holder is built, so
            // it follows the row as items move; RecyclerView reports NO_POSITION (-1) while the
            // holder is not bound to an adapter position.
            itemView.setOnClickListener {
                clickListener.invoke(bindingAdapterPosition)
            }
        }
    }

    /**
     * Holders are recycled, so every optional part sets its visibility in both branches; otherwise
     * a view hidden or shown for an earlier item would carry over to this one.
     */
    internal fun bindItem(item: FTDSListItem, showSectionDivider: Boolean) {
        // Left Icon
        if (item.leftIconDrawable == null) {
            binding.leftIcon.visibility = View.GONE
        } else {
            binding.leftIcon.setImageDrawable(ColorResources.DrawableResources.getDrawable(itemView.context,
                item.leftIconDrawable))
            binding.leftIcon.visibility = View.VISIBLE
        }

        // A null tint falls back to the left icon tint that applyType set, or to none (the
        // drawable's own colours) when applyType has not styled this holder.
        if (item.leftIconTintColor != null) {
            binding.leftIcon.imageTintList = ColorResources.getColorStateList(itemView.context,
                item.leftIconTintColor)
        } else {
            binding.leftIcon.imageTintList = typeLeftIconTint
        }

        // Configure content
        binding.titleText.text =
            if (item.primaryTextResId == null) item.primaryText else itemView.resources.getString(
                item.primaryTextResId)
        // The subtitle is hidden only when both the resource id and the raw text are null.
        if (item.secondaryTextResId == null) {
            if (item.secondaryText == null) {
                binding.subtitleText.visibility = View.GONE
            } else {
                binding.subtitleText.text = item.secondaryText
                binding.subtitleText.visibility = View.VISIBLE
            }
        } else {
            binding.subtitleText.text = itemView.resources.getString(item.secondaryTextResId)
            binding.subtitleText.visibility = View.VISIBLE
        }

        // Badge count
        if (item.badgeCount == null || item.badgeCount == 0) {
            binding.badge.visibility = View.GONE
        } else {
            binding.badge.badgeCount = item.badgeCount ?: 0
            binding.badge.visibility = View.VISIBLE
        }

        // Status text is shown in the detailText view.
        if (item.statusTextResId == null) {
            if (item.statusText == null) {
                binding.detailText.visibility = View.GONE
            } else {
                binding.detailText.text = item.statusText
                binding.detailText.visibility = View.VISIBLE
            }
        } else {
            binding.detailText.text = itemView.resources.getString(item.statusTextResId)
            binding.detailText.visibility = View.VISIBLE
        }

        // Right icon
        if (item.rightIconDrawable == null) {
            binding.rightIcon.visibility = View.GONE
        } else {
            binding.rightIcon.setImageDrawable(ColorResources.DrawableResources.getDrawable(itemView.context,
                item.rightIconDrawable))
            binding.rightIcon.visibility = View.VISIBLE
        }

        // Divider
        val exhaustive = when (showSectionDivider) {
            true -> {
                binding.divider.visibility = View.VISIBLE
            }
            false -> {
                binding.divider.visibility = View.GONE
            }
        }
    }

    /**
     * The new type is stored before the comparison, so a repeated call with the same type is a
     * no-op and views are not restyled on every bind.
     */
    internal fun applyType(value: Type) {
        val prevType = this.type
        this.type = value

        if (value != prevType) {
            when (value) {
                Type.DEFAULT -> {
                    binding.contentLayout.background = ColorResources.DrawableResources.getDrawable(
                        itemView.context,
                        R.drawable.ftds_list_item_background)
                    // Kept in typeLeftIconTint so bindItem can restore this tint for items with no
                    // leftIconTintColor, and applied at once to the current icon.
                    typeLeftIconTint = ColorResources.getColorStateList(itemView.context,
                        R.color.ftds_list_item_default_left_icon_tint)
                    binding.leftIcon.imageTintList = typeLeftIconTint
                    CommonHelpers.setTextColorRes(itemView,
                        R.color.ftds_list_item_default_title_text_color,
                        binding.titleText)
                    CommonHelpers.setTextColorRes(itemView,
                        R.color.ftds_list_item_default_subtitle_text_color,
                        binding.subtitleText)
                    CommonHelpers.setTextColorRes(itemView,
                        R.color.ftds_list_item_default_status_text_color,
                        binding.detailText)
                    binding.rightIcon.imageTintList = ColorResources.getColorStateList(itemView.context,
                        R.color.ftds_list_item_default_right_icon_tint)
                    binding.divider.background = ColorResources.DrawableResources.getDrawable(
                        itemView.context,
                        R.drawable.ftds_list_item_default_section_divider)
                }
                Type.NAVIGATION -> {
                    // Mirrors the DEFAULT branch view for view, using the navigation drawables and
                    // colours.
                    binding.contentLayout.background = ColorResources.DrawableResources.getDrawable(
                        itemView.context,
                        R.drawable.ftds_list_item_navigation_background)
                    typeLeftIconTint = ColorResources.getColorStateList(itemView.context,
                        R.color.ftds_list_item_navigation_left_icon_tint)
                    binding.leftIcon.imageTintList = typeLeftIconTint
                    CommonHelpers.setTextColorRes(itemView,
                        R.color.ftds_list_item_navigation_title_text_color,
                        binding.titleText)
                    CommonHelpers.setTextColorRes(itemView,
                        R.color.ftds_list_item_navigation_subtitle_text_color,
                        binding.subtitleText)
                    CommonHelpers.setTextColorRes(itemView,
                        R.color.ftds_list_item_navigation_status_text_color,
                        binding.detailText)
                    binding.rightIcon.imageTintList = ColorResources.getColorStateList(itemView.context,
                        R.color.ftds_list_item_navigation_right_icon_tint)
                    binding.divider.background = ColorResources.DrawableResources.getDrawable(
                        itemView.context,
                        R.drawable.ftds_list_item_navigation_section_divider)
                }
            }
        }
    }

    object Factory {
        /**
         * Inflates with attachToRoot false, so the RecyclerView attaches the row itself while the
         * parent's layout params still apply.
         */
        fun create(parent: ViewGroup, clickListener: ((position: Int) -> Unit)?): FTDSListItemViewHolder {
            return FTDSListItemViewHolder(LayoutInflater.from(
                parent.context).inflate(R.layout.ftds_view_list_item, parent, false), clickListener)
        }
    }
}
