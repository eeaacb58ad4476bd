/*
 * Binds one dashboard account row in a RecyclerView, showing either an alert placeholder or an
 * account card with name, balance, outage notice, sub-account list, quick-action popover and
 * onboarding button. bindAccountsViewHolder is the entry point and chooses the placeholder path or
 * the card path. On the card path, Access 360 accounts open a bottom sheet and hide the extras,
 * while other accounts report taps and quick actions as DashboardEvents through listener.
 * Sub-accounts are drawn by the Compose functions in this class inside the binding's subAccounts
 * view. Rows are recycled, so each bind resets the listeners, popover actions and visibility its
 * branch relies on.
 */
package com.brarario.feature.dashboard.ui.dashboard.viewholder

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import alert.AlertViewBinder

import com.brarario.core.compose.style.ApplyTheme
import com.brarario.core.compose.style.TitleSection
import com.brarario.core.contract.accounts.models.QuickActionType
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardData
import com.brarario.feature.dashboard.DashboardViewModel
import com.brarario.feature.dashboard.R
import com.brarario.feature.dashboard.databinding.ItemViewAccountBinding
import com.brarario.feature.dashboard.ui.dashboard.model.DashboardAccountCardItem
import com.brarario.feature.dashboard.ui.dashboard.model.DashboardEvent
import com.brarario.feature.dashboard.ui.dashboard.model.DashboardPlaceholderItem
import com.brarario.feature.dashboard.ui.dashboard.model.UnifiedDashboardAccountListItem
import com.brarario.feature.dashboard.util.icon

import models.sheet.FTDSBottomSheetOptions

import popover.FTDSPopover
import popover.FTDSPopoverAction

import sheet.FTDSBottomSheetDialogFragment

import app.overwrite.FragmentManagerProvider

/**
 * The listener is optional: every event goes through listener?.invoke, so with a null listener
 * taps still run but nothing is reported. The binding defaults to one bound from rootView.
 */
class AccountsViewHolder(
    rootView: View,
    private val listener: ((DashboardEvent) -> Unit)?,
    val binding: ItemViewAccountBinding = ItemViewAccountBinding.bind(rootView),
) : RecyclerView.ViewHolder(rootView) {

    /**
     * Needs fragmentProvider to return a FragmentManager by the time an Access 360 row is tapped,
     * because showAccess360Message asserts it is non-null. A null mmtOnboardData only hides the
     * onboarding button.
     */
    fun bindAccountsViewHolder(
        context: Context,
        accountItem: UnifiedDashboardAccountListItem,
        dashboardViewModel: DashboardViewModel,
        mmtOnboardData: MMTOnboardData?,
        fragmentProvider: FragmentManagerProvider
    ) {
        // A placeholder takes priority over any account data. The early return leaves the card
        // views untouched.
        val placeholder = accountItem.dashboardPlaceholder
        if (placeholder != null) {
            displayPlaceholder(placeholder)
            return
        }

        binding.accountLayout.visibility = View.VISIBLE
        binding.placeholderView.visibility = View.GONE
        binding.accountNameTextView.text = "${accountItem.account?.name} ${accountItem.account?.lastFour}"
        // The colour is chosen separately from the text: brokerage balances are light blue and all
        // others use bold_class.
        setBalanceTextColor(context, binding.accountBalanceTextView, accountItem.account)
        binding.accountBalanceTextView.text = getAccountDisplayBalance(itemView.context, accountItem.account)
        binding.accountBalanceDescriptionTextView.text = accountItem.account?.balanceDescription

        handleTsysOutage(accountItem.account)

        // Access 360 accounts replace the card-click event with an informational sheet and hide
        // the popover, onboarding button and sub-accounts that a recycled row might still show.
        if (accountItem.account?.isAccess360() == true) {
            with(binding) {
                root.setOnClickListener {
                    showAccess360Message(context, fragmentProvider)
                }
                actionsPopover.visibility = View.GONE
                goToNewAccountsButton.visibility = View.GONE
                subAccounts.visibility = View.GONE
            }
        } else {
            binding.root.setOnClickListener {
                accountItem.account?.let { clickOnAccountItem(it) }
            }
            handleSubAccounts(accountItem, dashboardViewModel)
            setUpActions(
                context,
                fragmentProvider,
                binding.actionsPopover,
                "${accountItem.account?.name} ${accountItem.account?.lastFour}",
                accountItem.account
            )

            // The button uses the account returned by the view model for this id, not the list
            // item's own copy. That account is checked for pending onboarding and is carried in
            // SetupAccount. If the lookup or mmtOnboardData is null, the result falls back to
            // false and the button is hidden.
            val account = dashboardViewModel.getAccountByAccountId(accountItem.account?.accountId)
            val shouldShowGoNewAccountBtn =
                account?.run { mmtOnboardData?.hasPendingOnboarding(this) }
                    ?: false
            with(binding.goToNewAccountsButton) {
                val visibility = if (shouldShowGoNewAccountBtn) View.VISIBLE else View.GONE
                setVisibility(visibility)
                // The listener is set on every bind even when the button is hidden, so a recycled
                // button never keeps an earlier row's account.
                setOnClickListener {
                    account?.let { listener?.invoke(DashboardEvent.SetupAccount(it)) }
                }
            }

        }
    }

    /**
     * The Compose list is shown only when the trust-dropdown flag is on and the account has at
     * least one child. With the flag on and an empty or null child list, the view is set to GONE.
     */
    private fun handleSubAccounts(
        item: UnifiedDashboardAccountListItem,
        dashboardViewModel: DashboardViewModel
    ) {
        with(binding.subAccounts) {
            val childAccounts = item.account?.childAccounts
            if (dashboardViewModel.isDashboardTrustDropdownEnabled() &&
                childAccounts.isNullOrEmpty().not()
            ) {
                val onClickHandler: (DashboardAccountCardItem) -> Unit = { cardItem ->
                    clickOnAccountItem(cardItem)
                }
                // The composition is disposed when the view tree's lifecycle is destroyed rather
                // than when the row detaches, so scrolling a row off screen does not tear it down.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                // setContent replaces whatever a previous bind composed, so the list always
                // reflects the current item's children.
                setContent {
                    ApplyTheme {
                        SubAccountListView(childAccounts = childAccounts.orEmpty(),
                            click = onClickHandler)
                    }
                }
                setVisibility(View.VISIBLE)
            } else {
                setVisibility(View.GONE)
            }
        }
    }

    /**
     * A collapsible section whose title is the child count and whose body lists each child. The
     * size is passed twice: once to choose the plural form and once as the number formatted into
     * it, e.g. 3 children selects the plural for 3 and inserts "3". Tapping the title flips
     * expanded, which TitleSection receives as enabled.
     */
    @Composable
    fun SubAccountListView(
        childAccounts: List<DashboardAccountCardItem>,
        click: (DashboardAccountCardItem) -> Unit
    ) {
        // rememberSaveable keeps the expanded flag across recomposition and saved-state restore.
        var expanded by rememberSaveable { mutableStateOf(false) }
        val accountCountText =
            pluralStringResource(
                R.plurals.numberOfSubAccounts,
                childAccounts.size,
                childAccounts.size
            )
        TitleSection(
            title = accountCountText,
            enabled = expanded,
            onTitleSectionClick = {
                expanded = !expanded
            }
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        bottom = dimensionResource(R.dimen.dashboard_start_margin),
                        start = dimensionResource(R.dimen.dashboard_start_margin),
                        end = dimensionResource(R.dimen.dashboard_start_margin)
                    )
            ) {
                childAccounts.forEach { subAccount ->
                    ExpandableSubAccount(
                        subAccount = subAccount,
                        click = click
                    )
                }
            }
        }
    }

    /**
     * Uses the same bold_class colour as non-brokerage balances in the view-based layout, so
     * sub-account balances match the main balance.
     */
    @Composable
    private fun balanceTextStyle() = TextStyle(
        color = colorResource(id = R.color.bold_class),
        fontSize = 20.sp,
        fontStyle = FontStyle.Normal,
        fontFamily = FontFamily.Default,
        letterSpacing = 0.sp
    )

    /**
     * The whole column is clickable and hands the child to click, which resolves to
     * clickOnAccountItem. Children therefore follow the same brokerage and outage rules as the
     * parent card. The balance is rendered with toString, with no extra formatting.
     */
    @Composable
    fun ExpandableSubAccount(
        subAccount: DashboardAccountCardItem,
        click: (DashboardAccountCardItem) -> Unit
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(
                    top = dimensionResource(R.dimen.dashboard_start_margin)
                ).clickable { click(subAccount) },
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(1f),
                text = subAccount.balance.toString(),
                style = balanceTextStyle(),
            )
            Text(
                modifier = Modifier.fillMaxWidth(1f),
                text = "${subAccount.name} ${subAccount.lastFour}",
                style = TextStyle(
                    color = colorResource(id = R.color.dashboard_card_account_number),
                    fontSize = 16.sp,
                    fontStyle = FontStyle.Normal,
                    fontFamily = FontFamily.Default,
                    letterSpacing = 0.sp
                )
            )
        }
    }

    /**
     * The unavailable message shows only when tsysOutage is exactly true; a null account or null
     * flag hides it.
     */
    private fun handleTsysOutage(account: DashboardAccountCardItem?) {
        binding.accountUnavailableMessage.run {
            visibility = when (account?.tsysOutage == true) {
                true -> View.VISIBLE
                else -> View.GONE
            }
        }
    }

    /**
     * The checks run in a fixed order, so a brokerage account sends SpecialAccount even during an
     * outage. An outage sends CardClick(null). Otherwise CardClick carries the id, and a null id
     * sends no event.
     */
    private fun clickOnAccountItem(account: DashboardAccountCardItem) {
        if (account.isBrokerage()) {
            listener?.invoke(DashboardEvent.SpecialAccount(account))
        } else if (account.tsysOutage == true) {
            listener?.invoke(DashboardEvent.CardClick(null))
        } else {
            account.accountId?.let { listener?.invoke(DashboardEvent.CardClick(it)) }
        }
    }

    /**
     * The account layout and onboarding button are hidden so only the alert is visible. Tapping
     * the alert sends SecondaryButton.
     */
    private fun displayPlaceholder(placeholder: DashboardPlaceholderItem) {
        binding.accountLayout.visibility = View.GONE
        binding.goToNewAccountsButton.visibility = View.GONE
        binding.placeholderView.apply {
            // Clears any alert a previous bind added to this recycled container before binding a
            // new one.
            removeAllViews()
            visibility = View.VISIBLE
            AlertViewBinder.bind(
                context = context,
                alertView = this,
                alertType = placeholder.alertType,
                alertTitle = placeholder.title,
                alertDesc = placeholder.message,
                containerPaddingBottom = resources.getDimension(R.dimen.padding_large),
                alertClickListener = {
                    listener?.invoke(DashboardEvent.SecondaryButton)
                }
            )
        }
    }

    private fun setBalanceTextColor(
        context: Context,
        textView: TextView,
        account: DashboardAccountCardItem?
    ) {
        val color = if (account?.isBrokerage() == true) {
            ContextCompat.getColor(context, R.color.light_blue)
        } else {
            ContextCompat.getColor(context, R.color.bold_class)
        }
        textView.setTextColor(color)
    }

    private fun setUpActions(
        context: Context,
        fragmentManagerProvider: FragmentManagerProvider,
        popover: FTDSPopover,
        title: String,
        account: DashboardAccountCardItem?
    ) {
        // Clearing and hiding first stops a recycled row from showing the previous account's
        // actions. The popover becomes visible again only through the brokerage path or when at
        // least one action is built.
        popover.actions.clear()
        popover.visibility = View.GONE
        if (account?.isBrokerage() == true) {
            brokerageOnClick(context, popover, account)
        } else {
            var popoverActions = arrayOf<FTDSPopoverAction>()

            // return@forEach leaves only the lambda for that element, so UNKNOWN adds nothing. For
            // example, [MAKE_PAYMENT, UNKNOWN, MANAGE_CARD] yields two actions.
            account?.activeQuickActions.orEmpty().forEach { actionType ->
                popoverActions += if (actionType == QuickActionType.UNKNOWN) {
                    return@forEach
                } else {
                    getActionableOrOutage(context, account, actionType)
                }
            }

            if (popoverActions.isNotEmpty()) {
                // The fragment manager provider, title and icon are set only when there is
                // something to show.
                popover.fragmentManagerProvider = fragmentManagerProvider
                popover.popoverTitle = title

                popover.actions.addAll(popoverActions)
                AppCompatResources.getDrawable(context, R.drawable.ic_menu_white)?.let {
                    popover.popoverIcon = it
                }
                popover.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Builds the balance followed by one trailing space that serves as the slot for the Access 360
     * arrow. For example, "$1,200.00" becomes "$1,200.00 " with length 10. The colour span covers
     * 0 to 9 and the image span replaces the space at 9 to 10. Other accounts, or a null context,
     * get the plain text with its trailing space.
     */
    private fun getAccountDisplayBalance(
        context: Context?,
        item: DashboardAccountCardItem?
    ): Spannable {
        val accountBalance = SpannableString("${item?.balance} ")
        if (item?.isAccess360() == true && context != null) {
            val color = context.getColor(R.color.light_blue)
            val foregroundSpan = ForegroundColorSpan(color)
            // don't make the span cover the icon we want to add at the end
            accountBalance.setSpan(
                foregroundSpan,
                0,
                accountBalance.length - 1,
                0
            )

            ContextCompat.getDrawable(context, R.drawable.ic_right_arrow)?.let {
                // ImageSpan draws the drawable using its bounds, so they are set to the intrinsic
                // size before the span is attached.
                it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                accountBalance.setSpan(
                    ImageSpan(it, ImageSpan.ALIGN_BASELINE),
                    accountBalance.length - 1,
                    accountBalance.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }

        return accountBalance
    }

    /**
     * Opens a bottom sheet with a close icon, a fixed title and the Access 360 layout. The !!
     * throws if the provider has no FragmentManager at tap time.
     */
    private fun showAccess360Message(context: Context, fragmentManagerProvider: FragmentManagerProvider) {
        @DrawableRes val closeDrawable = R.drawable.ic_update_cancel
        @LayoutRes val layoutId = R.layout.bottom_sheet_access_360
        val bottomSheetOptions = FTDSBottomSheetOptions.Builder(
            context,
            headerRightIconDrawable = closeDrawable,
            titleText = context.resources.getString(R.string.access360_popover_title),
            contentViewResId = layoutId,
        ).build()

        FTDSBottomSheetDialogFragment.newInstance(bottomSheetOptions)
            .show(fragmentManagerProvider.provideFragmentManager()!!, "ACCESS_360_BOTTOM_SHEET")
    }

    /**
     * During an outage, an affected action becomes a disabled-looking entry: an error icon,
     * "currently unavailable" text built from the action's name, a no-op click and bronze text.
     * Otherwise the entry uses the action's own icon, if it has one, and sends QuickAction with
     * the action text. textColor is written in both branches.
     */
    private fun getActionableOrOutage(
        context: Context,
        account: DashboardAccountCardItem?,
        actionType: QuickActionType
    ): FTDSPopoverAction {
        return if (isOutedAction(account?.tsysOutage, actionType)) {
            FTDSPopoverAction(
                icon = ContextCompat.getDrawable(context, R.drawable.ic_error),
                text = context.getString(
                    R.string.mma_action_currently_unavailable,
                    actionType.text
                ),
                onClickListener = { }
            ).apply {
                textColor = R.color.bronze_class
            }
        } else {
            FTDSPopoverAction(
                icon = actionType.icon?.let { ContextCompat.getDrawable(context, it) },
                text = actionType.text,
                onClickListener = {
                    listener?.invoke(
                        DashboardEvent.QuickAction(
                            accountItem = account,
                            action = actionType.text
                        )
                    )
                }
            ).apply {
                textColor = null
            }
        }
    }

    /**
     * Only MAKE_PAYMENT and MANAGE_CARD depend on the outage flag, and only when it is exactly
     * true. All other action types stay active during an outage.
     */
    private fun isOutedAction(tsysOutage: Boolean?, actionType: QuickActionType): Boolean {
        return when (actionType) {
            QuickActionType.MAKE_PAYMENT,
            QuickActionType.MANAGE_CARD -> tsysOutage == true
            else -> false
        }
    }

    /**
     * Brokerage rows get a popover with no actions, only an icon: ic_external when SSO-eligible,
     * otherwise ic_next_arrow. The actions list is empty because setUpActions cleared it before
     * calling here.
     */
    private fun brokerageOnClick(
        context: Context,
        popover: FTDSPopover,
        account: DashboardAccountCardItem
    ) {
        popover.apply {
            AppCompatResources.getDrawable(
                context,
                if (account.brokerageSSOEligible)
                    R.drawable.ic_external
                else
                    R.drawable.ic_next_arrow
            )?.let {
                popoverIcon = it
            }

            binding.button.setOnClickListener { }

            visibility = View.VISIBLE
        }
    }

}
