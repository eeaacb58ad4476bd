/*
 * Shows a fixed grid of four goal actions, each a card with a label and an icon, and reports which
 * one was tapped. onCreateViewHolder inflates the card layout, and onBindViewHolder passes each
 * holder to bindGoalActionsViewHolder. That method rebuilds the list of (string resource,
 * drawable) pairs from the view's context and picks the entry at the bound position. The listener
 * receives the entry's string resource id, so callers tell actions apart by R.string values rather
 * than by position.
 */
package com.brarario.feature.gbs.ui.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.gbs.R
import com.brarario.feature.gbs.databinding.ItemViewListCardBinding

class GoalActionsGridAdapter(
    private val goalActionItemClickListener: (Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class GoalActionsViewHolder(
        private val rootView: View,
        val binding: ItemViewListCardBinding = ItemViewListCardBinding.bind(rootView),
    ) : RecyclerView.ViewHolder(rootView)

    private fun bindGoalActionsViewHolder(
        holder: GoalActionsViewHolder,
        position: Int,
    ) {
        val context = holder.binding.root.context
        /**
         * The whole list, drawables included, is rebuilt on every bind and indexed by position, so
         * a position outside 0..3 would throw.
         */
        val actionItem = getGoalsActionList(context)[position]
        holder.binding.apply {
            name.text = context.getString(actionItem.first)
            icon.setImageDrawable(actionItem.second)
            root.setOnClickListener {
                // Callers compare this value against ids such as R.string.add_money, so changing a
                // label's resource also changes what the listener receives.
                goalActionItemClickListener(actionItem.first)
            }
        }
    }

    /**
     * The order of these pairs is the grid order, for example position 3 is the delete entry;
     * ContextCompat.getDrawable may return null, and setImageDrawable(null) then shows no icon.
     */
    private fun getGoalsActionList(context: Context) = listOf<Pair<Int, Drawable?>>(
        R.string.add_money to ContextCompat.getDrawable(context, R.drawable.ic_plus_filled),
        R.string.withdraw_money to ContextCompat.getDrawable(context, R.drawable.ic_minus_filled),
        R.string.edit_goal to ContextCompat.getDrawable(context, R.drawable.ic_edit),
        R.string.delete_goal to ContextCompat.getDrawable(context, R.drawable.ic_trash_can)?.apply {
            // Only the delete icon is tinted, and only when its drawable loaded.
            setTint(context.getColor(R.color.designSystemCM08))
        },
    )

    /**
     * This count must match the four pairs in getGoalsActionList: an added pair stays hidden until
     * the count changes, and removing one makes binding position 3 throw.
     */
    override fun getItemCount() = 4

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        GoalActionsViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_view_list_card,
                parent,
                false,
            ),
        )

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // Every holder is created as GoalActionsViewHolder, so no other branch is needed.
        when (holder) {
            is GoalActionsViewHolder -> bindGoalActionsViewHolder(holder, position)
        }
    }
}
