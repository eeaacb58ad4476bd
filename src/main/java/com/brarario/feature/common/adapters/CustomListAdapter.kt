/*
 * Displays a replaceable list of ListDataItem rows as section headers or standard list items, and
 * passes a tapped row's data to clickListener. updateItems, updateBadgeCount and updateTasksCount
 * each store new state and then rebind every row, and onBindViewHolder reads that state on each
 * bind. A badge count goes only to the row whose title equals the manage alerts string, and a
 * tasks count goes only to the row titled with the smart shield security string. Headers get the
 * constructor's gutter as side margins plus a fixed background, a fixed title color and a bold
 * title.
 */
package com.brarario.feature.common.adapters

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.common.adapters.CheckBoxDataItem.Type.SECTION_HEADER
import com.brarario.feature.profile.ProfileResources
import compat.ColorResources
import listitem.FTDSListItemViewHolder
import listitem.FTDSListSectionHeaderViewHolder
import models.listitem.FTDSListItem

/**
 * clickListener receives the tapped row's data cast to T; sectionHeaderGutterSize defaults to 0,
 * which leaves headers with no side margins.
 */
class CustomListAdapter<T> (
    private var listItems: List<ListDataItem<T>>,
    private val sectionHeaderGutterSize: Int = 0,
    private val leftIconTint: Int? = null,
    private val clickListener: (T) -> Unit
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // region BadgeCount
    // Badge count shown on the manage alerts list item
    private var badgeCount : Int? = null
    /**
     * No position is kept for the badge row, so the whole list is rebound for onBindViewHolder to
     * find the row again by its title.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateBadgeCount(badgeCount: Int){
        this.badgeCount =  badgeCount
        notifyDataSetChanged()
    }

    // Badge count shown on the smart shield security list item
    private var tasksCount : Int? = null
    /**
     * Passing null makes the smart shield row bind through the plain branch on the next rebind.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateTasksCount(tasksCount: Int?){
        this.tasksCount =  tasksCount
        notifyDataSetChanged()
    }

    // endRegion

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(listItems: List<ListDataItem<T>>){
        // The list is replaced rather than merged, and notifyDataSetChanged rebinds every row
        // without item animations.
        this.listItems = listItems
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    override fun getItemViewType(position: Int): Int {
        // Each item's type is passed on as the view type; only SECTION_HEADER selects the header
        // holder.
        return listItems[position].type
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Header top and bottom margins stay as inflated, while start and end both take
        // sectionHeaderGutterSize.
        val vh = if (viewType == SECTION_HEADER) {
            val headerViewHolder = FTDSListSectionHeaderViewHolder.Factory.create(parent = parent)
            // Set side margins for section header
            val headerItemBinding = headerViewHolder.binding
            headerItemBinding.root.apply {
                val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                val defaultTopMargin = layoutParams.topMargin
                val defaultBottomMargin = layoutParams.bottomMargin
                val sideMargin = sectionHeaderGutterSize

                layoutParams
                    .setMarginStart(
                        sideMargin
                    )
                layoutParams.topMargin = defaultTopMargin
                layoutParams
                    .setMarginEnd(
                        sideMargin
                    )
                layoutParams.bottomMargin = defaultBottomMargin

                this.layoutParams = layoutParams
            }

            headerViewHolder
        } else {
            // The position is resolved against listItems when the click happens, so it follows the
            // latest updateItems list; a row tapped while the list is being rebound has none.
            FTDSListItemViewHolder.Factory.create(
                parent = parent,
            ) { position ->
                listItems.getOrNull(position)?.let { clickListener(it.data as T) }
            }
        }
        return vh
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Indexed directly, since positions come from getItemCount over this same list.
        val item = listItems[position]
        if (holder is FTDSListSectionHeaderViewHolder) {
            holder.bind(item.getTitle(holder.itemView.context))
            // Background, title color and bold face are set on every header bind, after
            // holder.bind has run.
            holder.binding.root.background =
                ColorResources.DrawableResources.getDrawable(
                    holder.itemView.context,
                    com.brarario.feature.profile.R.color.section_header_background
                )
            holder.binding.titleText.setTextColor(
                holder.itemView.context.getColor(
                    com.brarario.feature.profile.R.color.brand_primary
                )
            )
            // Passing the current typeface keeps its family and adds only the bold style.
            holder.binding.titleText.setTypeface(holder.binding.titleText.typeface, Typeface.BOLD)

        } else if (holder is FTDSListItemViewHolder) {
            // The badge row is found by comparing its displayed title with the localized manage
            // alerts string. Example: with badgeCount 3, only the row showing exactly that text
            // gets 3; while badgeCount is null, the check falls through.
            if(item.getTitle(holder.itemView.context) ==  holder.itemView.context.getString(ProfileResources.string.alerts_manage_alerts_list_item) && badgeCount != null){

                holder.bindItem(
                    FTDSListItem(
                        leftIconDrawable = item.leftIcon,
                        primaryText = item.getTitle(holder.itemView.context),
                        primaryTextResId = null,
                        secondaryText = item.getSubtitle(holder.itemView.context),
                        secondaryTextResId = null,
                        statusText = item.getStatus(holder.itemView.context),
                        statusTextResId = null,
                        rightIconDrawable = item.rightIcon
                    ).apply { this.badgeCount = this@CustomListAdapter.badgeCount

                    }
                ,true)

            }

            else if(item.getTitle(holder.itemView.context) ==  holder.itemView.context.getString(ProfileResources.string.smart_shield_security_list_item) && tasksCount != null){

                // The smart shield row shows tasksCount through the same badgeCount field of
                // FTDSListItem.
                holder.bindItem(
                    FTDSListItem(
                        leftIconDrawable = item.leftIcon,
                        primaryText = item.getTitle(holder.itemView.context),
                        primaryTextResId = null,
                        secondaryText = item.getSubtitle(holder.itemView.context),
                        secondaryTextResId = null,
                        statusText = item.getStatus(holder.itemView.context),
                        statusTextResId = null,
                        rightIconDrawable = item.rightIcon
                    ).apply { this.badgeCount = tasksCount

                   }
                    ,true)

            }
            else{
                // Rows matching neither title, or whose count is still null, bind without setting
                // badgeCount.
                holder.bindItem(
                    FTDSListItem(
                        leftIconDrawable = item.leftIcon,
                        primaryText = item.getTitle(holder.itemView.context),
                        primaryTextResId = null,
                        secondaryText = item.getSubtitle(holder.itemView.context),
                        secondaryTextResId = null,
                        statusText = item.getStatus(holder.itemView.context),
                        statusTextResId = null,
                        rightIconDrawable = item.rightIcon
                    )
                ,true)
            }
            // Every non-header row gets the constructor's left icon tint after binding, or pc700
            // when none was given, whatever icon it shows.
            holder.binding.leftIcon.imageTintList = ColorResources.getColorStateList(holder.itemView.context, leftIconTint ?: ProfileResources.color.pc700)

        }
    }
}
