/*
 * Renders PreferenceItem rows using the design system's section header and list item holders,
 * picking the holder from each item's type code. Headers and subheaders share one holder class but
 * get different start and end margins, and subheaders also get a bordered background. Any other
 * type code becomes a navigation-style list item. Clicking a list item reads the item at the
 * clicked position and passes its data payload to clickListener.
 */
package com.brarario.feature.zelle.adapters

import android.view.ViewGroup
import androidx.core.view.updateMarginsRelative
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.zelle.R
import listitem.FTDSListItemViewHolder
import listitem.FTDSListSectionHeaderViewHolder
import models.listitem.FTDSListItem

class PreferencesRecyclerViewAdapter<T>(
    private var preferencesList: List<PreferenceItem<T>>,
    private val clickListener: (T) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Start and end margin for section headers. It stays 0 here, so header side margins are set to
     * zero.
     */
    private var headerGutterSize: Int = 0
    /**
     * Start and end margin for subheaders, applied through layout params and so taken as pixels,
     * not dp.
     */
    private val subheaderGutterSize: Int = 8

    override fun getItemCount(): Int {
        return preferencesList.size
    }

    /**
     * Passes the item's own type code through, so onCreateViewHolder sees SECTION_HEADER,
     * SECTION_SUBHEADER or any other value.
     */
    override fun getItemViewType(position: Int): Int {
        return preferencesList[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = preferencesList[position]
        // Header rows bind only the title; their icons and data are not used.
        if (holder is FTDSListSectionHeaderViewHolder) {
            val context = holder.itemView.context
            holder.bind(item.getTitle(context))
        } else if (holder is FTDSListItemViewHolder) {
            // A list item shows the left icon, the title, rightIconTitle as the secondary text
            // resource and the right icon. The other text fields stay null.
            holder.applyType(FTDSListItemViewHolder.Type.NAVIGATION)
            holder.bindItem(
                FTDSListItem(
                    leftIconDrawable = item.leftIcon,
                    primaryText = item.getTitle(holder.itemView.context),
                    primaryTextResId = null,
                    secondaryText = null,
                    secondaryTextResId = item.rightIconTitle,
                    statusText = null,
                    statusTextResId = null,
                    rightIconDrawable = item.rightIcon
                ), true)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            PreferenceItem.SECTION_HEADER -> {
                val headerViewHolder = FTDSListSectionHeaderViewHolder.Factory.create(parent)
                val textView = headerViewHolder.binding.root
                // The cast requires margin-capable layout params on the header root and throws
                // otherwise.
                val layoutParams = textView.layoutParams as ViewGroup.MarginLayoutParams
                // Gutters are applied to the start/end edges so they follow the layout direction
                layoutParams.updateMarginsRelative(
                    headerGutterSize,
                    layoutParams.topMargin,
                    headerGutterSize,
                    layoutParams.bottomMargin
                )
                // Assigning layoutParams again makes the view request layout with the changed
                // margins.
                textView.layoutParams = layoutParams
                headerViewHolder
            }
            PreferenceItem.SECTION_SUBHEADER -> {
                val subHeaderViewHolder = FTDSListSectionHeaderViewHolder.Factory.create(parent)
                subHeaderViewHolder.binding.apply {
                    // Only subheaders get the bordered background, which sets them apart from
                    // plain headers.
                    root.setBackgroundResource(R.drawable.ftds_drawable_border_small)
                    val subHeaderLayout = root
                    val layoutParams = subHeaderLayout.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.updateMarginsRelative(
                        subheaderGutterSize,
                        layoutParams.topMargin,
                        subheaderGutterSize,
                        layoutParams.bottomMargin
                    )
                    subHeaderLayout.layoutParams = layoutParams
                }
                subHeaderViewHolder
            }
            else -> {
                // The callback receives a position, so the payload is read from the current list
                // when the click happens.
                FTDSListItemViewHolder.Factory.create(parent) {
                    val data = preferencesList[it]
                    // The cast is not checked at runtime because of erasure. A row whose data is
                    // null passes null as T.
                    @Suppress("UNCHECKED_CAST")
                    clickListener.invoke(data.data as T)
                }
            }
        }
    }
}
