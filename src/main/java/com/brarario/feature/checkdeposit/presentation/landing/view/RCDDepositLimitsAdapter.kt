/*
 * Backs a three-page carousel of check-deposit limits, one page each for the daily, weekly and
 * monthly periods, with two semicircle gauges on each page. onBindViewHolder picks the period from
 * the adapter position and sets the header text. It then installs Compose content that builds
 * gauge data from the current rcdProfile through one of six private builders. The profile is the
 * only shared state: updateData swaps it and forces every page to rebind, so the gauges are
 * rebuilt from the new values.
 */
package com.brarario.feature.checkdeposit.presentation.landing.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import card.FTDSCardView
import com.brarario.core.compose.style.InsideLabelParams
import com.brarario.core.compose.style.SemiCircleComponentData
import com.brarario.core.compose.style.SemiCircleGauge
import com.brarario.core.compose.style.TopLabelParams
import com.brarario.feature.checkdeposit.R
import com.brarario.feature.checkdeposit.domain.model.RCDProfile
import ui.colors.resolveColor

/**
 * The profile is a var only so updateData can replace it. The tooltip callback is shared by all
 * pages and takes no argument, so the caller cannot tell which period was showing.
 */
class RCDDepositLimitsAdapter(
    private var rcdProfile: RCDProfile,
    private val tooltipOnCLick: () -> Unit
) : RecyclerView.Adapter<RCDDepositLimitsAdapter.ViewHolder>() {

    /**
     * Kept at three because onBindViewHolder handles only positions 0, 1 and 2; any other position
     * would match no branch and leave the header and gauges as they were.
     */
    private val itemCount: Int = 3

    /**
     * Looks up every view once per inflated item, so rebinding a recycled holder does not repeat
     * findViewById.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val carouselHeader: TextView = itemView.findViewById(R.id.limitCarouselHeader)
        val tooltip: ImageView = itemView.findViewById(R.id.limitTooltip)
        val depositComponent: ComposeView = itemView.findViewById(R.id.depositComponent)
        val velocityComponent: ComposeView = itemView.findViewById(R.id.velocityComponent)
        val cardLeft: FTDSCardView = itemView.findViewById(R.id.depositLimitCardLeft)
        val cardRight: FTDSCardView = itemView.findViewById(R.id.depositCardLimitRight)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.deposit_limit_view_item, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * Every step here runs on each bind, including for recycled holders, so the listener and card
     * flags are set again rather than relied on from an earlier bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context

        holder.tooltip.setOnClickListener {
            tooltipOnCLick()
        }

        holder.cardRight.isClickable = false
        holder.cardLeft.isClickable = false

        // Position 0 maps to daily, 1 to weekly and 2 to monthly, and the period's type is passed
        // as the header string's format argument. Both ComposeViews get new content on every bind,
        // so a recycled holder never keeps the gauges of another period.
        when (position) {
            0 -> {
                holder.carouselHeader.text = context.getString(R.string.carousel_header_text, LimitType.DAILY.type)
                // The builders are @Composable, so they can only be called inside a composition
                // such as this setContent lambda, not directly from the bind.
                holder.depositComponent.setContent {
                    DepositSemiCircleGauge(
                        dailyDepositSemiCircleData(context)
                    )
                }
                holder.velocityComponent.setContent {
                    DepositSemiCircleGauge(
                        dailyVelocitySemiCircleData(
                            context
                        )
                    )
                }
            }
            1 -> {
                holder.carouselHeader.text = context.getString(R.string.carousel_header_text, LimitType.WEEKLY.type)
                holder.depositComponent.setContent {
                    DepositSemiCircleGauge(weeklyDepositSemiCircleData((context)))
                }
                holder.velocityComponent.setContent {
                    DepositSemiCircleGauge(
                        weeklyVelocitySemiCircleData(
                            context
                        )
                    )
                }
            }
            2 -> {
                holder.carouselHeader.text = context.getString(R.string.carousel_header_text, LimitType.MONTHLY.type)
                holder.depositComponent.setContent {
                    DepositSemiCircleGauge(
                        monthlyDepositSemiCircleData(
                            context
                        )
                    )
                }
                holder.velocityComponent.setContent {
                    DepositSemiCircleGauge(
                        monthlyVelocitySemiCircleData(
                            context
                        )
                    )
                }
            }
        }
    }

    @Composable
    private fun dailyDepositSemiCircleData(context: Context): SemiCircleComponentData {
        return SemiCircleComponentData(
            topLabelParams = TopLabelParams(topLabelFontSize = 30),
            currentValue = if (rcdProfile.remainingDailyDepositLimit.isNotEmpty()) rcdProfile.remainingDailyDepositLimit.toDouble() else 0.0,
            maxValue = if (rcdProfile.dailyDepositLimit.isNotEmpty()) rcdProfile.dailyDepositLimit.toDouble() else 0.0,
            color = resolveColor(R.color.fitb_base_green),
            insideLabelParams = InsideLabelParams(context.getString(R.string.rcd_limits), 14, true, null),
            fillParent = false
        )
    }

    /**
     * Velocity values are passed to the gauge unchanged, with no empty check. They use a different
     * colour resource from the deposit gauge on the same page.
     */
    @Composable
    private fun dailyVelocitySemiCircleData(context: Context): SemiCircleComponentData {
        return SemiCircleComponentData(
            topLabelParams = TopLabelParams(topLabelFontSize = 30),
            currentValue = rcdProfile.remainingDailyVelocity,
            maxValue = rcdProfile.dailyVelocityLimit,
            color = resolveColor(R.color.fitb_base_green_beans),
            insideLabelParams = InsideLabelParams(context.getString(R.string.rcd_limits), 14, true, null),
            fillParent = false
        )
    }

    @Composable
    private fun weeklyDepositSemiCircleData(context: Context): SemiCircleComponentData {
        return SemiCircleComponentData(
            topLabelParams = TopLabelParams(topLabelFontSize = 30),
            currentValue = if (rcdProfile.remainingWeeklyDepositLimit.isNotEmpty()) rcdProfile.remainingWeeklyDepositLimit.toDouble() else 0.0,
            maxValue = if (rcdProfile.weeklyDepositLimit.isNotEmpty()) rcdProfile.weeklyDepositLimit.toDouble() else 0.0,
            color = resolveColor(R.color.fitb_base_green),
            insideLabelParams = InsideLabelParams(context.getString(R.string.rcd_limits), 14, true, null),
            fillParent = false
        )
    }

    @Composable
    private fun weeklyVelocitySemiCircleData(context: Context): SemiCircleComponentData {
        return SemiCircleComponentData(
            topLabelParams = TopLabelParams(topLabelFontSize = 30),
            currentValue = rcdProfile.remainingWeeklyVelocity,
            maxValue = rcdProfile.weeklyVelocityLimit,
            color = resolveColor(R.color.fitb_base_green_beans),
            insideLabelParams = InsideLabelParams(context.getString(R.string.rcd_limits), 14, true, null),
            fillParent = false
        )
    }

    @Composable
    private fun monthlyDepositSemiCircleData(context: Context): SemiCircleComponentData {
        return SemiCircleComponentData(
            topLabelParams = TopLabelParams(topLabelFontSize = 30),
            currentValue = if (rcdProfile.remainingMonthlyDepositLimit.isNotEmpty()) rcdProfile.remainingMonthlyDepositLimit.toDouble() else 0.0,
            maxValue = if (rcdProfile.monthlyDepositLimit.isNotEmpty()) rcdProfile.monthlyDepositLimit.toDouble() else 0.0,
            color = resolveColor(R.color.fitb_base_green),
            insideLabelParams = InsideLabelParams(context.getString(R.string.rcd_limits), 14, true, null),
            fillParent = false
        )
    }

    @Composable
    private fun monthlyVelocitySemiCircleData(context: Context): SemiCircleComponentData {
        return SemiCircleComponentData(
            topLabelParams = TopLabelParams(topLabelFontSize = 30),
            currentValue = rcdProfile.remainingMonthlyVelocity,
            maxValue = rcdProfile.monthlyVelocityLimit,
            color = resolveColor(R.color.fitb_base_green_beans),
            insideLabelParams = InsideLabelParams(context.getString(R.string.rcd_limits), 14, true, null),
            fillParent = false
        )
    }

    /**
     * Every page renders through this one call, so changing the gauge used here changes all six.
     */
    @Composable
    fun DepositSemiCircleGauge(semiCircleComponentData: SemiCircleComponentData) {
        SemiCircleGauge(semiCircleComponentData)
    }

    override fun getItemCount(): Int = itemCount

    /**
     * Replaces the whole profile and rebinds all three pages; because each bind reinstalls the
     * Compose content, the gauges then read the new profile. The full-refresh lint warning is
     * suppressed because every page depends on the profile.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateData(profile: RCDProfile) {
        rcdProfile = profile
        notifyDataSetChanged()
    }
}
