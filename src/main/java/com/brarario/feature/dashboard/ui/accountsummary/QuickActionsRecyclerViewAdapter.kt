/*
 * Shows one row's quick actions as a grid of icon-and-label cards. The action list is fixed at
 * construction, so showing a changed list needs a new adapter. The main row uses the card's
 * primary actions; the other row uses its secondary actions merged with the extra ones. Each bound
 * item looks up its string as a QuickActionType to get an icon and text. A tap hands the account
 * item and the action's text to the click listener.
 */
package com.brarario.feature.dashboard.ui.accountsummary

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarario.core.contract.accounts.models.QuickActionType
import com.brarario.feature.dashboard.R
import com.brarario.feature.dashboard.databinding.ItemViewQuickActionsItemBinding
import com.brarario.feature.dashboard.ui.dashboard.model.AccountSummaryAccountCardItem
import com.brarario.feature.dashboard.util.icon

class QuickActionsRecyclerViewAdapter(
    context: Context,
    mainQuickActions: Boolean = false,
    private val accountItem: AccountSummaryAccountCardItem? = null,
    private val quickActionClickListener: ((AccountSummaryAccountCardItem?, String) -> Unit)?,
    private val sharedPrefSavingStrategies: SharedPreferences,
    private val additionalSecondaryQuickActions: Set<QuickActionType>?
) : RecyclerView.Adapter<QuickActionsRecyclerViewAdapter.QuickActionsItem>() {

    /**
     * For the main row, this is null when there is no account item or it has no primary actions.
     * The secondary path always yields a list, though it may be empty.
     */
    private val quickActions: List<String>? =
        if (mainQuickActions) {
            accountItem?.getPrimaryQuickActions()
        } else {
            getSecondaryQuickAction(accountItem?.getSecondaryQuickActions(context))
        }

    companion object {
        private const val SMART_SAVINGS_LABEL = "Smart Savings"
        private const val SCHEDULED_SAVINGS_LABEL = "Scheduled Savings"
    }

    inner class QuickActionsItem(
        rootView: View,
        val binding: ItemViewQuickActionsItemBinding = ItemViewQuickActionsItemBinding.bind(rootView)
    ) : RecyclerView.ViewHolder(rootView)

    override fun onBindViewHolder(holder: QuickActionsItem, position: Int) {
        bindQuickActionItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickActionsItem =
        QuickActionsItem(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_view_quick_actions_item,
                parent,
                false
            )
        )

    private fun bindQuickActionItem(holder: QuickActionsItem, position: Int) {
        quickActions?.let {
            // When an action's text has no matching type or icon, nothing is set on this item, not
            // even a click listener.
            val actionText = QuickActionType.fromText(quickActions[position])
            val actionIcon =
                QuickActionType.fromText(quickActions[position])?.icon
            if (actionText != null && actionIcon != null) {
                val action: QuickActionType = actionText
                val icon: Int = actionIcon
                holder.binding.actionIcon.setImageDrawable(
                    holder.itemView.context.getDrawable(icon)
                )
                holder.binding.actionText.text = action.text?.getActionLabel()
                holder.binding.actionCard.setOnClickListener {
                    // The listener receives the type's text, not the displayed label with its On
                    // or Off suffix.
                    quickActionClickListener?.invoke(accountItem, action.text)
                }
            }
        }
    }

    /**
     * Matches the two savings labels case-insensitively and appends the saved on/off state,
     * defaulting to Off when the flag is missing. For example, smart savings with
     * SMART_SAVINGS_ENABLED true shows Smart Savings: On. The preferences are read at bind time,
     * so a change shows after the next rebind. Any other text is returned unchanged.
     */
    private fun String.getActionLabel(): String {
        return when {
            this.uppercase() == SMART_SAVINGS_LABEL.uppercase() -> {
                "$SMART_SAVINGS_LABEL: ".let {
                    if (sharedPrefSavingStrategies.getBoolean(
                            "SMART_SAVINGS_ENABLED", false
                        )
                    ) {
                        "${it}On"
                    } else {
                        "${it}Off"
                    }
                }
            }
            this.uppercase() == SCHEDULED_SAVINGS_LABEL.uppercase() -> {
                "$SCHEDULED_SAVINGS_LABEL: ".let {
                    if (sharedPrefSavingStrategies.getBoolean(
                            "SCHEDULED_SAVINGS_ENABLED", false
                        )
                    ) {
                        "${it}On"
                    } else {
                        "${it}Off"
                    }
                }
            }
            else -> this
        }
    }

    /**
     * Keeps the base order and appends the extras in set order, without removing duplicates. For
     * example, base A, B, C plus the special-cased type gives A, B, that type, C. A base of one
     * item just gets it appended.
     */
    private fun getSecondaryQuickAction(
        secondaryQuickActions: List<String>?
    ): List<String> {
        val updatedSecondaryQuickActions = mutableListOf<String>()
        secondaryQuickActions?.let { updatedSecondaryQuickActions.addAll(it) }
        additionalSecondaryQuickActions?.forEach {
            // Zelle takes the third slot when at least two actions precede it
            if (it.text == QuickActionType.SEND_WITH_ZELLE.text &&
                updatedSecondaryQuickActions.size >= 2) {
                updatedSecondaryQuickActions.add(2, it.text)
            } else {
                updatedSecondaryQuickActions.add(it.text)
            }
        }

        return updatedSecondaryQuickActions
    }

    override fun getItemCount(): Int = quickActions?.size ?: 0
}
