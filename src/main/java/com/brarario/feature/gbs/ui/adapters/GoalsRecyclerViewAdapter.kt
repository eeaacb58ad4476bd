/*
 * Shows savings goals as cards with the goal's name, radial progress, saved balance, time left and
 * target amount, plus an accessibility description. Tapping a card passes its Goal to the click
 * listener. The list is given at construction and replaced through updateGoals, which redraws
 * every card.
 */
package com.brarario.feature.gbs.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarario.core.formatting.AmountFormat
import com.brarario.feature.gbs.R
import com.brarario.feature.gbs.databinding.ItemGoalCardBinding
import com.brarario.feature.gbs.model.Goal
import com.brarario.feature.gbs.util.setupGoalProgressImage
class GoalsRecyclerViewAdapter(
    private var goals: List<Goal>,
    private val goalCardClickListener: (Goal) -> Unit,
) : RecyclerView.Adapter<GoalsRecyclerViewAdapter.GoalCardViewHolder>() {

    inner class GoalCardViewHolder(
        private val rootView: View,
        val binding: ItemGoalCardBinding = ItemGoalCardBinding.bind(rootView),
    ) :
        RecyclerView.ViewHolder(rootView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoalCardViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_goal_card, parent, false)
        return GoalCardViewHolder(view)
    }

    override fun onBindViewHolder(holder: GoalCardViewHolder, position: Int) {
        val goal = goals[position]
        holder.binding.apply {
            // A null progressPercentage is reported as "0", while a null balance or amount is
            // passed as null rather than formatted.
            container.contentDescription = root.context.getString(R.string.goal_card_cd,
                goal.name,
                (goal.progressPercentage ?: 0).toString(),
                goal.balance?.let { AmountFormat.formatAmountOrEmpty(it) },
                goal.amount?.let { AmountFormat.formatAmountOrEmpty(it) },
                goal.timeLeft)
            accountSummaryGoalCardTitle.text = goal.name

            // The progress ring is set up from the whole goal by the extension, not from the
            // percentage alone.
            radialProgressIndicator.setupGoalProgressImage(goal)

            // Here the balance goes to formatAmountOrEmpty as is, null included, so a missing
            // balance is shown by that formatter's own rule.
            accountSummaryGoalCardSavedAmount.text = AmountFormat.formatAmountOrEmpty(goal.balance)
            accountSummaryGoalTimeLeftTextView.text = goal.timeLeft
            accountSummaryGoalCardTargetAmount.text =
                root.context.getString(R.string.goal_card_target, AmountFormat.formatAmountOrEmpty(goal.amount))

            // The listener captures the goal bound at this moment, so a recycled card reports the
            // goal it shows now.
            accountSummarySavingsGoalCardView.setOnClickListener {
                goalCardClickListener(goal)
            }
        }
    }

    /**
     * The list reference is swapped before notifyDataSetChanged, so the redraw reads the new count
     * and items; skipping the notify would leave stale cards on screen.
     */
    fun updateGoals(goals: List<Goal>) {
        this.goals = goals
        notifyDataSetChanged()
    }

    /**
     * The count comes from the current list, so an empty list shows no cards.
     */
    override fun getItemCount() = goals.size
}
