/*
 * Shows a diffed list of section headers and checkbox rows, reporting checkbox changes through
 * checkStateChangedListener and tooltip taps through toolTipListener. Items with itemType 0 become
 * headers, and a header in the first position gets view type 2, which removes its top padding. Any
 * other itemType becomes a checkbox row. Disabled rows show a footer built from
 * requiredItemFormatStringResId and the item title. The PUSH_CONTACT tag is special-cased: its
 * tooltip button is always hidden and tinted white.
 */
package com.brarario.feature.alerts.ui.adapters

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import checkbox.CheckBoxStateListener
import com.brarario.feature.common.adapters.CheckBoxDataItem
import com.brarario.feature.common.adapters.CheckBoxDiffCallback
import com.brarario.feature.common.viewholder.LargeListSectionViewHolder
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.CheckboxWithTextFooterPatternListItemBinding
import patternlistitem.PatternListItemViewHolder

internal class CheckBoxWithFooterAdapter constructor(
    private val context: Context,
    private val requiredItemFormatStringResId: Int,
    private val toolTipListener: View.OnClickListener?,
    private val checkStateChangedListener: CheckBoxStateListener
) :
    ListAdapter<CheckBoxDataItem, RecyclerView.ViewHolder>(CheckBoxDiffCallback()) {

    /**
     * Example: itemType 0 at position 0 returns 2, and at position 3 returns 0. itemType 1 returns
     * 1 at any position.
     */
    override fun getItemViewType(position: Int): Int {
        val viewType = getItem(position).itemType

        if (viewType == 0 && position == 0){
            return 2
        }

        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Both header view types produce a LargeListSectionViewHolder, so this one branch binds
        // them.
        if(holder is LargeListSectionViewHolder) {
            holder.bind(item.title)
        } else {
            // A holder of any other type is left unbound by this safe cast.
            val checkboxListItemViewHolder = (holder as? PatternListItemViewHolder)
            checkboxListItemViewHolder?.let {
                val binding = checkboxListItemViewHolder.binding as CheckboxWithTextFooterPatternListItemBinding
                val checkbox = binding.checkbox
                checkbox.apply {
                    tag = item.tag
                    title = item.title
                    subtitle = item.subTitle
                    isEnabled = item.isEnabled
                    // The listener is detached while setChecked restores the saved state, so that
                    // restoring it on rebind is not passed to checkStateChangedListener.
                    onCheckStateChangedListener = null
                    setChecked(item.checked)
                    onCheckStateChangedListener = checkStateChangedListener
                }
                // The format string receives the item title as its only argument. The else branch
                // hides a footer left visible by a recycled row.
                if (!item.isEnabled) {
                    val displayText = holder.itemView.context.getString(
                        requiredItemFormatStringResId,
                        item.title
                    )

                    binding.footerTextView.text = displayText
                    binding.footerTextView.isVisible = true
                } else {
                    binding.footerTextView.isVisible = false
                }

                // The tint is set or cleared on every bind, so a recycled button does not keep the
                // white tint from a PUSH_CONTACT row.
                if (item.tag == "PUSH_CONTACT") {
                    binding.subscribedAlertInfoTooltipButton.setColorFilter(
                        ContextCompat.getColor(context, R.color.fitb_white),
                        PorterDuff.Mode.SRC_IN)
                } else {
                    binding.subscribedAlertInfoTooltipButton.clearColorFilter()
                }
                binding.subscribedAlertInfoTooltipButton.run {
                    // PUSH_CONTACT always hides the tooltip; other rows follow toolTipEnabled.
                    isVisible = (if (item.tag == "PUSH_CONTACT") false else item.toolTipEnabled)
                    tag = item.tag
                    // One listener serves every row; the tag set just above lets it tell which
                    // row's tooltip was tapped.
                    setOnClickListener(toolTipListener)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val headerView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.large_list_section_header, parent, false)
                LargeListSectionViewHolder(headerView)
            }
            // Uses the same header layout as type 0, but the title's top padding is set to 0 so
            // the first header sits at the top with no gap.
            2 -> {
                val headerView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.large_list_section_header, parent, false)

                val viewHolder =  LargeListSectionViewHolder(headerView)
                headerView.findViewById<View>(R.id.header_title).apply {
                    setPadding(
                        paddingLeft,
                        0,
                        paddingRight,
                        paddingBottom
                    )
                }

                viewHolder
            }
            else -> {
                val binding = CheckboxWithTextFooterPatternListItemBinding.inflate(
                    LayoutInflater.from(parent.context)
                )
                val viewHolder = PatternListItemViewHolder.create(binding, parent, null)


                val viewBinding = viewHolder.binding as CheckboxWithTextFooterPatternListItemBinding
                // The listener is also set at creation, and onBindViewHolder reattaches it after
                // each setChecked.
                viewBinding.checkbox.onCheckStateChangedListener = checkStateChangedListener
                // The checkbox gets body padding at start and end and list item padding at top and
                // bottom.
                viewBinding.checkbox.setPadding(
                    parent.resources.getDimensionPixelSize(R.dimen.body_padding),
                    parent.resources.getDimensionPixelSize(R.dimen.list_item_padding),
                    parent.resources.getDimensionPixelSize(R.dimen.body_padding),
                    parent.resources.getDimensionPixelSize(R.dimen.list_item_padding)
                )

                // The divider is hidden and all container margins are zeroed, so the checkbox
                // padding alone sets the row spacing.
                viewHolder.container.divider.isVisible =false
                // This throws NullPointerException if the container has no layout params, and
                // ClassCastException if they are not margin params.
                val containerMarginLayoutParams = (viewHolder.container.patternListItemContentContainer.layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.MarginLayoutParams")) as ViewGroup.MarginLayoutParams
                containerMarginLayoutParams.marginStart =0
                containerMarginLayoutParams.topMargin =0
                containerMarginLayoutParams.marginEnd =0
                containerMarginLayoutParams.bottomMargin= 0

                // The layout params are assigned back so the zeroed margins take effect.
                viewHolder.container.patternListItemContentContainer.layoutParams = containerMarginLayoutParams
                viewHolder
            }
        }

    }
}
