/*
 * Fills one RecyclerView item for a single ExploreFeatureScreen. The holder keeps one fixed screen
 * value, and setupView reads it through four private lookups that map the screen to a background
 * drawable, a content drawable, a title string and an optional subtitle string. Each lookup
 * depends only on the screen and the context's resources, so calling setupView again on the same
 * holder produces the same images and text. The three when expressions without an else branch must
 * be exhaustive over the enum, so adding a screen constant will not compile until it gets a
 * background, a content image and a title here.
 */
package com.brarario.feature.pointofentry.support.adapter

import html.HtmlFormatter
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.pointofentry.R
import com.brarario.feature.pointofentry.databinding.PoeExploreContentBinding
import com.brarario.feature.pointofentry.support.model.ExploreFeatureScreen
import compat.ColorResources.DrawableResources

/**
 * The screen is a private val set at construction and setupView takes no arguments, so a holder
 * can only ever show the screen it was created with.
 */
internal class ExploreFeaturesViewHolder(
    val binding: PoeExploreContentBinding,
    private val screen: ExploreFeatureScreen,
    private val context: Context
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Groups the fifteen screens into five shared backgrounds by their slot within each family
     * (MOMENTUM, NON_MOMENTUM_STANDARD, LOAN_ONLY). The nav, quick-action and move-money slots
     * line up directly. The fourth slot pairs transaction details with the loan-only account
     * summary, and the fifth pairs check deposit with the loan-only jeanie page. For example,
     * LOAN_ONLY_ACCOUNT_SUMMARY resolves to poe_explore_background_4, the same drawable as
     * MOMENTUM_TRANSACTION_DETAILS.
     */
    private fun getBackgroundImage(): Drawable? {
        return when (screen) {
            ExploreFeatureScreen.MOMENTUM_NAV,
            ExploreFeatureScreen.NON_MOMENTUM_STANDARD_NAV,
            ExploreFeatureScreen.LOAN_ONLY_NAV -> DrawableResources.getDrawable(context, R.drawable.poe_explore_background_1)

            ExploreFeatureScreen.MOMENTUM_QUICK_ACTION,
            ExploreFeatureScreen.NON_MOMENTUM_STANDARD_QUICK_ACTION,
            ExploreFeatureScreen.LOAN_ONLY_QUICK_ACTION -> DrawableResources.getDrawable(context, R.drawable.poe_explore_background_2)

            ExploreFeatureScreen.MOMENTUM_MOVE_MONEY,
            ExploreFeatureScreen.NON_MOMENTUM_STANDARD_MOVE_MONEY,
            ExploreFeatureScreen.LOAN_ONLY_MOVE_MONEY -> DrawableResources.getDrawable(context, R.drawable.poe_explore_background_3)

            ExploreFeatureScreen.MOMENTUM_TRANSACTION_DETAILS,
            ExploreFeatureScreen.NON_MOMENTUM_STANDARD_TRANSACTION_DETAILS,
            ExploreFeatureScreen.LOAN_ONLY_ACCOUNT_SUMMARY -> DrawableResources.getDrawable(context, R.drawable.poe_explore_background_4)


            ExploreFeatureScreen.MOMENTUM_CHECK_DEPOSIT,
            ExploreFeatureScreen.NON_MOMENTUM_STANDARD_CHECK_DEPOSIT,
            ExploreFeatureScreen.LOAN_ONLY_JEANIE -> DrawableResources.getDrawable(context, R.drawable.poe_explore_background_5)
        }
    }

    /**
     * Unlike the background, each screen maps to its own content drawable, and the
     * NON_MOMENTUM_STANDARD family draws from the poe_mixed_accounts drawables.
     */
    private fun getContentImage(): Drawable? {
        return when (screen) {
            ExploreFeatureScreen.MOMENTUM_NAV -> DrawableResources.getDrawable(context, R.drawable.poe_momentum_nav)
            ExploreFeatureScreen.MOMENTUM_QUICK_ACTION -> DrawableResources.getDrawable(context, R.drawable.poe_momentum_quick_actions)
            ExploreFeatureScreen.MOMENTUM_MOVE_MONEY -> DrawableResources.getDrawable(context, R.drawable.poe_momentum_move_money)
            ExploreFeatureScreen.MOMENTUM_TRANSACTION_DETAILS -> DrawableResources.getDrawable(context, R.drawable.poe_momentum_transaction_details)
            ExploreFeatureScreen.MOMENTUM_CHECK_DEPOSIT -> DrawableResources.getDrawable(context, R.drawable.poe_momentum_check_deposit)

            ExploreFeatureScreen.NON_MOMENTUM_STANDARD_NAV -> DrawableResources.getDrawable(context, R.drawable.poe_mixed_accounts_nav)
            ExploreFeatureScreen.NON_MOMENTUM_STANDARD_QUICK_ACTION -> DrawableResources.getDrawable(context, R.drawable.poe_mixed_accounts_quick_actions)
            ExploreFeatureScreen.NON_MOMENTUM_STANDARD_MOVE_MONEY -> DrawableResources.getDrawable(context, R.drawable.poe_mixed_accounts_move_money)
            ExploreFeatureScreen.NON_MOMENTUM_STANDARD_TRANSACTION_DETAILS -> DrawableResources.getDrawable(context, R.drawable.poe_mixed_accounts_transaction_details)
            ExploreFeatureScreen.NON_MOMENTUM_STANDARD_CHECK_DEPOSIT -> DrawableResources.getDrawable(context, R.drawable.poe_mixed_accounts_check_deposit)

            ExploreFeatureScreen.LOAN_ONLY_NAV -> DrawableResources.getDrawable(context, R.drawable.poe_loan_only_nav)
            ExploreFeatureScreen.LOAN_ONLY_QUICK_ACTION -> DrawableResources.getDrawable(context, R.drawable.poe_loan_only_quick_actions)
            ExploreFeatureScreen.LOAN_ONLY_MOVE_MONEY -> DrawableResources.getDrawable(context, R.drawable.poe_loan_only_move_money)
            ExploreFeatureScreen.LOAN_ONLY_ACCOUNT_SUMMARY -> DrawableResources.getDrawable(context, R.drawable.poe_loan_only_account_summary)
            ExploreFeatureScreen.LOAN_ONLY_JEANIE -> DrawableResources.getDrawable(context, R.drawable.poe_loan_only_jeanie)
        }
    }

    /**
     * The MOMENTUM and NON_MOMENTUM_STANDARD families share the same five title strings. LOAN_ONLY
     * reuses the first three but has its own titles for the account summary and jeanie screens.
     */
    private fun getHtmlTitle(): String?{
        return when (screen) {
            ExploreFeatureScreen.MOMENTUM_NAV -> context.getString(R.string.poe_nav_title)
            ExploreFeatureScreen.MOMENTUM_QUICK_ACTION -> context.getString(R.string.poe_quick_actions_title)
            ExploreFeatureScreen.MOMENTUM_MOVE_MONEY -> context.getString(R.string.poe_move_money_title)
            ExploreFeatureScreen.MOMENTUM_TRANSACTION_DETAILS -> context.getString(R.string.poe_transaction_details_title)
            ExploreFeatureScreen.MOMENTUM_CHECK_DEPOSIT -> context.getString(R.string.poe_check_deposit_title)

            ExploreFeatureScreen.NON_MOMENTUM_STANDARD_NAV -> context.getString(R.string.poe_nav_title)
            ExploreFeatureScreen.NON_MOMENTUM_STANDARD_QUICK_ACTION -> context.getString(R.string.poe_quick_actions_title)
            ExploreFeatureScreen.NON_MOMENTUM_STANDARD_MOVE_MONEY -> context.getString(R.string.poe_move_money_title)
            ExploreFeatureScreen.NON_MOMENTUM_STANDARD_TRANSACTION_DETAILS -> context.getString(R.string.poe_transaction_details_title)
            ExploreFeatureScreen.NON_MOMENTUM_STANDARD_CHECK_DEPOSIT -> context.getString(R.string.poe_check_deposit_title)

            ExploreFeatureScreen.LOAN_ONLY_NAV -> context.getString(R.string.poe_nav_title)
            ExploreFeatureScreen.LOAN_ONLY_QUICK_ACTION -> context.getString(R.string.poe_quick_actions_title)
            ExploreFeatureScreen.LOAN_ONLY_MOVE_MONEY -> context.getString(R.string.poe_move_money_title)
            ExploreFeatureScreen.LOAN_ONLY_ACCOUNT_SUMMARY -> context.getString(R.string.poe_loan_only_account_summary_title)
            ExploreFeatureScreen.LOAN_ONLY_JEANIE -> context.getString(R.string.poe_loan_only_jeanie_title)
        }
    }

    // Only the navigation screens show a subtitle.
    private fun getHtmlSubtitle(): String?{
        // Any screen other than the three NAV constants falls to else and yields null;
        // MOMENTUM_MOVE_MONEY, for example, gets no subtitle, and setupView turns that into a
        // hidden subtitle view.
        return when (screen) {
            ExploreFeatureScreen.MOMENTUM_NAV -> context.getString(R.string.poe_nav_subtitle)

            ExploreFeatureScreen.NON_MOMENTUM_STANDARD_NAV -> context.getString(R.string.poe_nav_subtitle)

            ExploreFeatureScreen.LOAN_ONLY_NAV -> context.getString(R.string.poe_nav_subtitle)

            else -> null
        }
    }

    /**
     * Binds all four views from the fixed screen. Title and subtitle strings pass through
     * HtmlFormatter.format with a flag of 0 before being set, and a null string hides its text
     * view with GONE so it takes no layout space.
     */
    fun setupView() {
        binding.exploreContentBackgroundImageView.setImageDrawable(getBackgroundImage())
        val title = getHtmlTitle()
        if(title != null) {
            binding.exploreContentTitleTextView.text = HtmlFormatter.format(title, 0)
        } else {
            binding.exploreContentTitleTextView.visibility = View.GONE
        }
        val subtitle = getHtmlSubtitle()
        // For LOAN_ONLY_JEANIE the subtitle lookup returns null, so only the title and the two
        // images stay visible.
        if(subtitle != null) {
            binding.exploreContentSubtitleTextView.text = HtmlFormatter.format(subtitle, 0)
        } else {
            binding.exploreContentSubtitleTextView.visibility = View.GONE
        }
        binding.exploreContentImageView.setImageDrawable(getContentImage())
    }

}
