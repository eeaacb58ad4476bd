/*
 * Builds the rows of a goals tab in a RecyclerView, choosing them from two maintenance feature
 * flags and from whether the current goals info holds any goals. getItemPositionTypeMap maps each
 * position to a view type, and getItemCount and getItemViewType both read that map.
 * onCreateViewHolder inflates the matching inner holder, and onBindViewHolder fills it from the
 * shared goalsTabInfo. updateInfo swaps that info and redraws every row, while the holders call
 * the click lambdas passed in so the host handles the actions.
 */
package com.brarario.feature.gbs.ui.adapters

import app.overwrite.WarningAlertHelper
import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarario.core.formatting.AmountFormat
import com.brarario.core.marketing.analytics.contracts.AnalyticsProviding
import com.brarario.feature.gbs.R
import com.brarario.feature.gbs.databinding.GoalsTabBottomLayoutBinding
import com.brarario.feature.gbs.databinding.GoalsTabHasGoalsLayoutBinding
import com.brarario.feature.gbs.databinding.GoalsTabNoGoalsLayoutBinding
import com.brarario.feature.gbs.databinding.MaintenanceAlertLayoutBinding
import com.brarario.feature.gbs.model.Goal
import com.brarario.feature.gbs.model.GoalsTabInfo
import com.brarario.feature.gbs.util.GbsAnalyticAction
import com.brarario.feature.gbs.util.GbsAnalyticState
import com.brarario.feature.gbs.util.GbsLaunchDarklyFlagsProvider
import listitem.FTDSListItemViewHolder

/**
 * goalsTabInfo is mutable and only replaced through updateInfo; while it is null or has no goals,
 * the goals row uses the no-goals layout.
 */
class GoalsTabRecyclerAdapter(
    private val analytics: AnalyticsProviding,
    private val featureFlagsProvider: GbsLaunchDarklyFlagsProvider,
    private var goalsTabInfo: GoalsTabInfo?,
    private val onAddMoneyToGoalClick: () -> Unit,
    private val onCreateGoalClick: () -> Unit,
    private val onGoalCardClick: (Goal) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These view type ids only need to be distinct; -1 from getItemViewType matches none of them
     * and reaches the else branch of onCreateViewHolder.
     */
    companion object {
        private const val NO_GOALS_LAYOUT = 0
        private const val HAS_GOALS_LAYOUT = 1
        private const val BOTTOM_LAYOUT = 2
        private const val GOALS_TAB_ALERT = 3
    }

    /**
     * The map is rebuilt on every call, so the count and the types follow the flags as they stand
     * when RecyclerView asks. For example, with both flags off and three goals it gives {0:
     * HAS_GOALS_LAYOUT, 1: BOTTOM_LAYOUT}, so the count is 2.
     */
    private fun getItemPositionTypeMap() = when {
        // With both in maintenance there is the alert, then the no-goals row, and no bottom card.
        featureFlagsProvider.goalsTabInMaintenance() && featureFlagsProvider.financialPlanningInMaintenance() -> mapOf(
            0 to GOALS_TAB_ALERT,
            1 to NO_GOALS_LAYOUT
        )

        // With only the goals tab in maintenance the no-goals row is used even if goals exist, and
        // NoGoalsLayoutHolder hides its balance and button.
        featureFlagsProvider.goalsTabInMaintenance() -> mapOf(
            0 to GOALS_TAB_ALERT,
            1 to NO_GOALS_LAYOUT,
            2 to BOTTOM_LAYOUT
        )

        // With only financial planning in maintenance the single goals row is kept and the bottom
        // card is dropped.
        featureFlagsProvider.financialPlanningInMaintenance() -> mapOf(
            0 to if (goalsTabInfo?.goals.isNullOrEmpty()) NO_GOALS_LAYOUT else HAS_GOALS_LAYOUT
        )

        else -> mapOf(
            0 to if (goalsTabInfo?.goals.isNullOrEmpty()) NO_GOALS_LAYOUT else HAS_GOALS_LAYOUT,
            1 to BOTTOM_LAYOUT
        )
    }

    /**
     * Keys run from 0 without gaps, so the map size is also the item count.
     */
    override fun getItemCount(): Int {
        return getItemPositionTypeMap().count()
    }

    override fun getItemViewType(position: Int): Int {
        // -1 comes back only for a position outside the map.
        return getItemPositionTypeMap()[position] ?: -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null goal list is bound as an empty list, while the no-goals holder gets the info
        // itself, which may be null.
        when (holder) {
            is HasGoalsLayoutHolder -> holder.bind(goalsTabInfo?.goals ?: listOf())
            is NoGoalsLayoutHolder -> holder.bind(goalsTabInfo)
            is GoalsTabBottomViewHolder -> holder.bind()
            is MaintenanceAlertLayoutHolder -> holder.bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            NO_GOALS_LAYOUT -> {
                NoGoalsLayoutHolder(
                    rootView = inflater.inflate(
                        R.layout.goals_tab_no_goals_layout,
                        parent,
                        false
                    )
                )
            }

            HAS_GOALS_LAYOUT -> {
                HasGoalsLayoutHolder(
                    rootView = inflater.inflate(
                        R.layout.goals_tab_has_goals_layout,
                        parent,
                        false
                    )
                )
            }

            GOALS_TAB_ALERT -> MaintenanceAlertLayoutHolder(
                rootView = inflater.inflate(R.layout.maintenance_alert_layout, parent, false),
                featureName = R.string.feature_name_goals_tab
            )
            BOTTOM_LAYOUT -> {
                GoalsTabBottomViewHolder(
                    rootView = inflater.inflate(
                        R.layout.goals_tab_bottom_layout,
                        parent,
                        false
                    )
                )
            }

            else -> inflater.let {
                // Unknown view types get a list item holder whose item is hidden. onBindViewHolder
                // has no branch for it, so it is never bound.
                FTDSListItemViewHolder.Factory.create(parent, null).apply {
                    binding.listItem.visibility = View.GONE
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateInfo(info: GoalsTabInfo?) {
        goalsTabInfo = info
        // The whole list is refreshed because new info can change both the row count and a row's
        // type.
        notifyDataSetChanged()
    }

    inner class NoGoalsLayoutHolder(
        private val rootView: View,
        val binding: GoalsTabNoGoalsLayoutBinding = GoalsTabNoGoalsLayoutBinding.bind(rootView)
    ) : RecyclerView.ViewHolder(rootView) {

        fun bind(info: GoalsTabInfo?) {
            // A null info or the goals tab maintenance flag hides both the balance and the create
            // button, and skips wiring the click.
            if (info == null || featureFlagsProvider.goalsTabInMaintenance()) {
                binding.totalSavingsBalance.visibility = View.GONE
                binding.createGoalBtn.visibility = View.GONE
                return
            }

            // show view
            binding.createGoalBtn.visibility = View.VISIBLE
            // The balance stays hidden until an amount is present and its spans have been applied.
            binding.totalSavingsBalance.visibility = View.GONE

            binding.createGoalBtn.setOnClickListener { onCreateGoalClick() }
            try {
                info.totalSavingsAvailable?.let { amount ->
                    val formattedAmount = AmountFormat.formatAmountOrEmpty(amount)
                    val formattedString = rootView.context.getString(
                        R.string.total_momentum_savings,
                        formattedAmount
                    )
                    // The span starts at the first '$' and covers formattedAmount.length
                    // characters. For example, "$50.00" found at index 6 gives a span from 6 to
                    // 12. Without a '$', indexOf returns -1 and setSpan throws, which the catch
                    // below turns into a hidden balance.
                    val startIndex = formattedString.indexOf('$')
                    val endIndex = startIndex + formattedAmount.length
                    val spannableString = SpannableStringBuilder(formattedString)
                    spannableString.setSpan(
                        RelativeSizeSpan(1.3f),
                        startIndex,
                        endIndex,
                        0
                    )
                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        startIndex,
                        endIndex,
                        0
                    )

                    // This runs only after both spans succeed, so no partly styled text is shown.
                    binding.totalSavingsBalance.visibility = View.VISIBLE
                    binding.totalSavingsBalance.text = spannableString
                }
            } catch (_: Exception) {
                // do nothing other than hide gui
                binding.totalSavingsBalance.visibility = View.GONE
            }
        }
    }

    inner class MaintenanceAlertLayoutHolder(
        private val rootView: View,
        val featureName: Int,
        private val binding: MaintenanceAlertLayoutBinding = MaintenanceAlertLayoutBinding.bind(rootView)
    ) : RecyclerView.ViewHolder(rootView) {
        fun bind() {
            // The feature name resource is resolved to text here and handed to the helper along
            // with the alert's root view.
            WarningAlertHelper.showWarning(binding.root, rootView.context.getString(featureName))
        }
    }

    inner class HasGoalsLayoutHolder(
        private val rootView: View,
        val binding: GoalsTabHasGoalsLayoutBinding = GoalsTabHasGoalsLayoutBinding.bind(rootView)
    ) : RecyclerView.ViewHolder(rootView) {

        fun bind(goals: List<Goal>) {
            // A new grid layout manager with two columns and a new child adapter are created on
            // every bind.
            binding.goalCardRecycler.layoutManager = GridLayoutManager(rootView.context, 2)

            // sortedBy is stable, so the final order is by targetDate, and goals with the same
            // date keep the descending amount order from the first sort.
            val sortedGoals = goals.sortedByDescending { it.amount }.sortedBy { it.targetDate }
            binding.goalCardRecycler.adapter = GoalsRecyclerViewAdapter(sortedGoals) { onGoalCardClick(it) }
            binding.createNewGoalBtn.visibility = when {
                // The create button disappears once there are four or more goals.
                goals.size >= 4 -> View.GONE
                else -> View.VISIBLE
            }
            binding.createNewGoalBtn.setOnClickListener { onCreateGoalClick() }
            binding.addMoneyToGoalBtn.setOnClickListener { onAddMoneyToGoalClick() }
        }
    }

    inner class GoalsTabBottomViewHolder(
        private val rootView: View,
        val binding: GoalsTabBottomLayoutBinding = GoalsTabBottomLayoutBinding.bind(rootView)
    ) : RecyclerView.ViewHolder(rootView) {

        fun bind() {
            // The click listener only records analytics; opening the link is left to the text's
            // link spans.
            binding.readyToHelpCard.hyperLinkText.setOnClickListener {
                analytics.track(
                    action = GbsAnalyticAction.FINANCIAL_PLANNING_CLICKED,
                    state = GbsAnalyticState.GOALS_TAB_LANDING
                )
            }
            // LinkMovementMethod makes link spans in the text respond to taps, and without it they
            // would not be clickable.
            binding.readyToHelpCard.hyperLinkText.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
