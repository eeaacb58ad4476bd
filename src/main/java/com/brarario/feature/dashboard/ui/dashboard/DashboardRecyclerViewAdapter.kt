/*
 * Drives a single dashboard RecyclerView whose rows are described by a flat list of integer view
 * types. Each data property's setter stores its value and calls notifyDataAdapterChange, which
 * rebuilds that list through regenerateItems and requests a full rebind, so callers only assign
 * data and never touch rows directly. onCreateViewHolder turns a type into an inflated holder, and
 * onBindViewHolder chooses the binding by holder class, reading the same adapter properties.
 * Account rows are found by their offset from the account header row. User actions go to the
 * optional listener as DashboardEvent values, or are handled here with a bottom sheet, a dialog or
 * a browser intent.
 */
package com.brarario.feature.dashboard.ui.dashboard

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.torrevio.TorreVio
import app.overwrite.FragmentManagerProvider
import app.view.DrawableResolver
import app.alerts.SmartShieldData
import com.dalvenia.mobilebanking.ftbcore.extensions.toSnakeCase
import com.brarario.core.contract.accounts.models.Rewards
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardData
import com.brarario.core.marketing.cre.model.CREContent
import com.brarario.core.marketing.cre.model.CREContentAttributes
import com.brarario.feature.dashboard.DashboardViewModel
import com.brarario.feature.dashboard.R
import com.brarario.feature.dashboard.databinding.ItemViewServicesBinding
import com.brarario.feature.dashboard.ui.cre.CREBannerGeneralViewHolder
import com.brarario.feature.dashboard.ui.cre.CREBannerUrgentViewHolder
import com.brarario.feature.dashboard.ui.dashboard.model.DashboardEvent
import com.brarario.feature.dashboard.ui.dashboard.model.DashboardGreetingItem
import com.brarario.feature.dashboard.ui.dashboard.model.Service
import com.brarario.feature.dashboard.ui.dashboard.model.ServiceType
import com.brarario.feature.dashboard.ui.dashboard.model.UnifiedDashboardAccountListItem
import com.brarario.feature.dashboard.ui.dashboard.model.findOrNull
import com.brarario.feature.dashboard.ui.dashboard.viewholder.AccountsViewHolder
import com.brarario.feature.dashboard.util.models.DashboardSystemBroadcast
import models.sheet.FTDSBottomSheetOptions
import sheet.FTDSBottomSheetDialogFragment
import java.util.Locale

/**
 * Every click path calls the listener with a safe call, so a null listener turns those taps into
 * no-ops while rows still render; the fragment provider is needed only for the sheets and dialogs
 * this adapter shows itself.
 */
class DashboardRecyclerViewAdapter(
    private val fragmentProvider: FragmentManagerProvider,
    private val dashboardViewModel: DashboardViewModel,
    private val listener : ((DashboardEvent) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {

        /**
         * View type ids returned by getItemViewType and matched in onCreateViewHolder; they must
         * stay distinct, and their numeric order does not match display order, which
         * regenerateItems alone decides.
         */
        const val ACCOUNT_HEADER = 1
        const val ACCOUNT = 2
        const val REWARDS = 4
        const val GROUP_HEADER = 3
        const val CRE_GENERAL = 5
        const val CRE_URGENT = 6
        const val SERVICES = 7
        const val DASHBOARD_BROADCAST_BANNER = 8
        const val GREETING = 0
        /**
         * Fragment tag for the maintenance dialog shown from the trust and will card.
         */
        const val TRUST_AND_WILL_SPEED_BUMP = "TRUST_AND_WILL_SPEED_BUMP"

        /**
         * Fragment tags passed when showing bottom sheets, letting the fragment manager identify
         * each sheet.
         */
        const val SHEET_REWARDS_TAG = "REWARDS_BOTTOM_SHEET"
        const val SHEET_ACCESS_360_TAG = "ACCESS_360_BOTTOM_SHEET"
    }

    /**
     * Assigned only in onAttachedToRecyclerView; reading it earlier throws
     * UninitializedPropertyAccessException, so the rewards sheet, trust and will card and services
     * icons rely on the adapter being attached first.
     */
    lateinit var context: Context
    /**
     * Row model for the whole list: index is adapter position, value is view type; getItemCount
     * and getItemViewType read it directly, so it must be rebuilt whenever the data it is derived
     * from changes.
     */
    var itemViewList = emptyList<Int>()
    /**
     * This setter and the ones below share one pattern: store the value, then rebuild rows and
     * rebind everything, so assigning several properties in a row causes one full refresh per
     * assignment.
     */
    var accounts = emptyList<UnifiedDashboardAccountListItem>()
        set(value) {
            field = value
            notifyDataAdapterChange()
        }
    var services = emptyList<Service>()
        set(value) {
            field = value
            notifyDataAdapterChange()
        }
    var rewards: Rewards? = null
        set(value) {
            field = value
            notifyDataAdapterChange()
        }
    var cre: CREContent? = null
        set(value) {
            field = value
            notifyDataAdapterChange()
        }
    var greeting = DashboardGreetingItem()
        set(value) {
            field = value
            notifyDataAdapterChange()
        }
    private var profileCallInitiated = false
    var isSmartShieldEnabled: Boolean = false
        set(value) {
            field = value
            notifyDataAdapterChange()
        }
    var broadcastBanner: DashboardSystemBroadcast? = null
        set(value) {
            field = value
            notifyDataAdapterChange()
        }
    var smartShieldBannerInfo: SmartShieldData? = null
        set(value) {
            field = value
            notifyDataAdapterChange()
        }
    var mmtOnboardData: MMTOnboardData? = null
        set(value) {
            field = value
            notifyDataAdapterChange()
        }

    /**
     * The chevron drawable replaces the last character of the last login text, so that text needs
     * a trailing placeholder character, e.g. "Last login today " shows its final space as the
     * icon.
     */
    private fun bindGreetingViewHolder(holder: GreetingViewHolder) {
        if (greeting.lastLogin.isNotEmpty()) {

            val spannableContentTitle = SpannableString(greeting.lastLogin)
            val drawable = ContextCompat.getDrawable(
                holder.rootView.context, R.drawable.ic_chevron_right
            )
            drawable?.apply {
                // ImageSpan draws using the drawable's bounds, so without setting them to the
                // intrinsic size the icon would have zero size and not appear.
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                val span = ImageSpan(this, ImageSpan.ALIGN_BOTTOM)
                spannableContentTitle.setSpan(
                    span,
                    spannableContentTitle.length - 1,
                    spannableContentTitle.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            holder.binding.greetingTimeTextView.text = spannableContentTitle

            // The tap handler is attached only when there is a last login value; the empty branch
            // just clears the text.
            holder.binding.greetingTimeTextView.setOnClickListener {
                listener?.invoke(DashboardEvent.LastLogin)
            }

        } else {
            holder.binding.greetingTimeTextView.text = ""
        }
        holder.binding.greetingTextView.text = greeting.message
    }

    /**
     * Any change can add or remove rows anywhere in the list, so a full data set change is sent
     * instead of item-level notifications.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun notifyDataAdapterChange() {
        itemViewList = regenerateItems()
        notifyDataSetChanged()
    }

    /**
     * Builds rows in fixed order: greeting, enabled broadcast banner, one CRE banner, account
     * header, one row per account, rewards, services. Example: two accounts, the first with header
     * text, rewards showable, nothing else gives [GREETING, ACCOUNT_HEADER, GROUP_HEADER, ACCOUNT,
     * REWARDS], i.e. [0, 1, 3, 2, 4].
     */
    private fun regenerateItems(): List<Int> {
        val hasAccounts = accounts.isNotEmpty()
        // A null rewards object counts as not showable, so no rewards row is added.
        val hasRewards = rewards?.canShow ?: false
        val list = mutableListOf<Int>()
        list.add(GREETING)
        broadcastBanner?.let {
            if (it is DashboardSystemBroadcast.Enabled) {
                list.add(DASHBOARD_BROADCAST_BANNER)
            }
        }
        if (cre != null) {
            // CRE attributes other than General or Urgent add no row, so such content stays
            // hidden.
            when (cre!!.attributes) {
                is CREContentAttributes.General -> list.add(CRE_GENERAL)
                is CREContentAttributes.Urgent -> list.add(CRE_URGENT)
                else -> {}
            }
        }
        // The account header is added even with no accounts; onBindViewHolder then hides its text
        // instead of removing the row.
        list.add(ACCOUNT_HEADER)
        if (hasAccounts) {
            accounts.forEach {
                // An account item with non-empty header text becomes a group header row instead of
                // an account row, keeping one row per list entry so position offsets still map
                // onto the accounts list.
                if (!it.headerText.isNullOrEmpty()) {
                    list.add(GROUP_HEADER)
                } else {
                    list.add(ACCOUNT)
                }
            }
        }

        if (hasRewards) {
            list.add(REWARDS)
        }

        if (services.isNotEmpty()) {
            list.add(SERVICES)
        }
        return list
    }

    override fun getItemViewType(position: Int): Int {
        return itemViewList[position]
    }

    override fun getItemCount(): Int {
        return itemViewList.size
    }

    /**
     * Requires the provider to return a fragment manager; a null one makes the not-null assertion
     * throw when the rewards card is tapped.
     */
    private fun showRewardsMessage() {
        val bottomSheet = FTDSBottomSheetDialogFragment.newInstance(
            FTDSBottomSheetOptions.Builder(
                context,
                headerLeftIconDrawable = R.drawable.ic_awards_outline,
                contentViewResId = R.layout.bottom_sheet_rewards_info,
                titleText = context.resources.getString(R.string.reward_points_card_title)
            ).build()
        )
        bottomSheet.show(this.fragmentProvider.provideFragmentManager()!!, SHEET_REWARDS_TAG)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        context = recyclerView.context
    }

    /**
     * Unknown view types fall back to an account row rather than failing, so any id outside the
     * constants still inflates a valid holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            GREETING -> {
                val view = inflater
                    .inflate(R.layout.item_view_greeting, parent, false)
                GreetingViewHolder(view)
            }

            ACCOUNT_HEADER -> {
                val view = inflater
                    .inflate(R.layout.item_view_account_header, parent, false)
                AccountsHeaderViewHolder(view)
            }

            GROUP_HEADER -> {
                val view = inflater
                    .inflate(R.layout.item_view_group_header, parent, false)
                GroupHeaderViewHolder(view)
            }

            REWARDS -> {
                val view = inflater
                    .inflate(R.layout.item_view_reward_points, parent, false)
                RewardPointsViewHolder(view)
            }

            ACCOUNT -> {
                val view = inflater
                    .inflate(R.layout.item_view_account, parent, false)
                AccountsViewHolder(view, listener)
            }
            CRE_GENERAL -> {
                val view = inflater
                    .inflate(R.layout.item_view_cre_general, parent, false)
                CREBannerGeneralViewHolder(view)
            }
            CRE_URGENT -> {
                val view = inflater
                    .inflate(R.layout.item_view_cre_urgent, parent, false)
                CREBannerUrgentViewHolder(view)
            }
            SERVICES -> {
                val view = inflater
                    .inflate(R.layout.item_view_services, parent, false)
                ServicesViewHolder(view)
            }
            DASHBOARD_BROADCAST_BANNER -> {
                val view = inflater
                    .inflate(R.layout.item_view_broadcast_banner, parent, false)
                BroadCastBannerViewHolder(view)
            }
            else -> {
                val view = inflater
                    .inflate(R.layout.item_view_account, parent, false)
                AccountsViewHolder(view, listener)
            }
        }
    }

    /**
     * The card is shown only when the view model returns info whose title, subtitle and url are
     * all non-blank. If the feature is disabled it is then hidden again; in maintenance a tap
     * shows a dialog; otherwise a tap opens the url with ACTION_VIEW.
     */
    private fun trustAndWillServiceCardSetup(binding: ItemViewServicesBinding) {
        val trustAndWillInfo = dashboardViewModel.isDashboardTrustAndWillInfo()
        // A null info object is treated as invalid, which hides the card.
        val isTrustAndWillInfoValid = trustAndWillInfo?.let {
            (!it.title.isNullOrBlank() && !it.subtitle.isNullOrBlank() && !it.url.isNullOrBlank())
        } ?: false

        if (isTrustAndWillInfoValid) {
            binding.trustWillTitle.text = trustAndWillInfo?.title
            binding.trustWillSubtitle.text = trustAndWillInfo?.subtitle
            binding.trustAndWillLayout.visibility = View.VISIBLE

            // Visibility was set to VISIBLE just above, so this disabled check must come after it
            // to override it with GONE.
            if (!dashboardViewModel.isDashboardTrustAndWillEnabled()) {
                binding.trustAndWillLayout.visibility = View.GONE
            } else if (dashboardViewModel.isDashboardTrustAndWillInMaintenance()) {
                binding.trustAndWillLayout.setOnClickListener {
                    TorreVio.Builder(context).apply {
                        setTitle(R.string.trust_will_unavailable_title)
                        setMessage(R.string.trust_will_unavailable_body)
                        // The dialog's only button has an empty handler, and cancelable lets it be
                        // dismissed outside the button too.
                        addButton(R.string.sso_prompt_cancel) { _, _ ->
                        }
                        cancelable = true
                    }.build().show(
                        fragmentProvider.provideFragmentManager()!!,
                        TRUST_AND_WILL_SPEED_BUMP
                    )
                }
            } else {
                binding.trustAndWillLayout.setOnClickListener {
                    val href = trustAndWillInfo?.url
                    // The url was checked to be non-blank when the card was set up, but it is read
                    // again from the info captured at bind time when the tap happens.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(href))
                    ContextCompat.startActivity(
                        context,
                        intent,
                        null
                    )
                }
            }
        } else {
            binding.trustAndWillLayout.visibility = View.GONE
        }

    }

    /**
     * Binding is chosen by holder class, not by view type, so each branch reads adapter state as
     * it is at bind time and rebuilds that row from it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GreetingViewHolder) {
            bindGreetingViewHolder(holder)
        } else if (holder is AccountsHeaderViewHolder) {
            holder.binding.headerTextView.isVisible = accounts.isNotEmpty()
        } else if (holder is ServicesViewHolder) {
            holder.binding.apply {
                // Each service type toggles its own layout: found means a click listener plus
                // VISIBLE, missing means GONE, so a recycled row never keeps a layout from an
                // earlier bind.
                root.isVisible = services.isNotEmpty()
                services.findOrNull(ServiceType.ID_ALERT)?.let {
                    this.idAlertLayout.setOnClickListener {
                        listener?.invoke(DashboardEvent.Services(ServiceType.ID_ALERT))
                    }
                    this.idAlertLayout.visibility = View.VISIBLE
                } ?: kotlin.run {
                    this.idAlertLayout.visibility = View.GONE
                }
                services.findOrNull(ServiceType.LIFE360)?.let {
                    this.life360Layout.setOnClickListener {
                        listener?.invoke(DashboardEvent.Services(ServiceType.LIFE360))
                    }
                    this.life360Layout.visibility = View.VISIBLE
                } ?: kotlin.run {
                    this.life360Layout.visibility = View.GONE
                }
                services.findOrNull(ServiceType.OPEN_ACCOUNT)?.let {
                    // The product icon name is converted with toSnakeCase and resolved through
                    // DrawableResolver; the result is used only when greater than zero, otherwise
                    // the layout keeps its existing icon.
                    it.product?.icon?.toSnakeCase()?.let { name ->
                        DrawableResolver(0)(context, name)
                    }?.let { icon ->
                        if (icon > 0) {
                            this.openAccountIcon.setImageDrawable(
                                AppCompatResources.getDrawable(
                                    context,
                                    icon
                                )
                            )
                        }
                    }
                    this.openAccountLabel.text = it.product?.title
                    this.openAccountLayout.setOnClickListener {
                        listener?.invoke(DashboardEvent.Services(ServiceType.OPEN_ACCOUNT))
                    }
                    this.openAccountLayout.visibility = View.VISIBLE
                } ?: kotlin.run {
                    this.openAccountLayout.visibility = View.GONE
                }
                services.findOrNull(ServiceType.SMART_SHIELD)?.let {
                    this.smartShieldContainerTop.setOnClickListener {
                        listener?.invoke(DashboardEvent.Services(ServiceType.SMART_SHIELD))
                    }

                    // The smart shield banner appears only when banner info exists and its text is
                    // non-empty; a null info object or empty text hides it.
                    smartShieldBannerInfo?.let { bannerInfo ->
                        if (!bannerInfo.bannerText.isNullOrEmpty()) {
                            smartShieldBanner.visibility = View.VISIBLE
                            smartShieldBannerType.text = smartShieldBannerInfo?.bannerText.orEmpty()

                            // The click handler reads smartShieldBannerInfo when tapped, not the
                            // value captured here, so it reports whatever info the adapter holds
                            // at that moment.
                            smartShieldBanner.setOnClickListener {
                                listener?.invoke(
                                    DashboardEvent.SmartShieldClick(
                                        smartShieldBannerInfo
                                    )
                                )
                            }
                        } else {
                            smartShieldBanner.visibility = View.GONE
                        }
                    } ?: run {
                        smartShieldBanner.visibility = View.GONE
                    }

                    smartShieldLayout.visibility = View.VISIBLE
                } ?: kotlin.run {
                    smartShieldLayout.visibility = View.GONE
                }

                // Runs on every services bind, after the per-service layouts, so the trust and
                // will card is evaluated again on each refresh.
                trustAndWillServiceCardSetup(this)
            }
        } else if (holder is GroupHeaderViewHolder) {
            // Rows after the account header map one-to-one onto the accounts list
            val group = position - itemViewList.indexOf(ACCOUNT_HEADER) - 1
            // Example: with a broadcast banner and a CRE banner the account header sits at index
            // 3, so position 4 maps to accounts[0] and position 6 to accounts[2].
            val account = accounts[group]
            // Splitting on a single space means repeated spaces give empty words that pass through
            // unchanged; uppercase letters are never lowered, so "PERSONAL accounts" becomes
            // "PERSONAL Accounts".
            holder.binding.headerTextView.text = account.headerText?.split(" ")
                ?.joinToString(" ") { word ->
                    // Only a lowercase first character is titlecased, e.g. "abc" gives "Abc".
                    word.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                }
                ?.trimEnd()
        } else if (holder is AccountsViewHolder) {
            // Uses the same offset as group headers, so account rows and group header rows share
            // one index space over the accounts list.
            val group = position - itemViewList.indexOf(ACCOUNT_HEADER) - 1
            val account = accounts[group]
            holder.bindAccountsViewHolder(context, account, dashboardViewModel, mmtOnboardData, fragmentProvider)
        } else if (holder is RewardPointsViewHolder) {
            // When rewards are disabled the points card is swapped for an inline error message,
            // and the card gets no tap handler in that branch.
            if (!dashboardViewModel.isDashboardRewardEnabled()) {
                holder.binding.rewardsConstraint.visibility = View.GONE
                holder.binding.rewardsPointErrorContainer.visibility = View.VISIBLE
                holder.binding.rewardsMaintenanceMessage.binding.inlineMessageText.text =
                    holder.binding.rewardsMaintenanceMessage.binding.inlineMessageText.context.getString(
                        R.string.rewards_point_error_message
                    )
            } else {
                holder.binding.rewardsPointErrorContainer.visibility = View.GONE
                holder.binding.rewardsConstraint.visibility = View.VISIBLE
                holder.binding.textPointsValue.text =
                    String.format("%,d", rewards?.rewardsPointsBalance ?: 0)
                holder.binding.rewardsPointsCard.setOnClickListener { showRewardsMessage() }
            }
        } else if (holder is CREBannerGeneralViewHolder) {
            // The content captured here is what both banner events carry, so a tap reports the CRE
            // content from the last bind.
            cre?.let {
                holder.bindAttributes(it)
                holder.binding.root.setOnClickListener { _ ->
                    listener?.invoke(
                        DashboardEvent.CreClick(
                            content = it
                        )
                    )
                }
                holder.binding.closeImageButton.setOnClickListener { _ ->
                    listener?.invoke(
                        DashboardEvent.CreClose(
                            content = it
                        )
                    )
                }
            }
        } else if (holder is CREBannerUrgentViewHolder) {
            cre?.let {
                holder.bindAttributes(it)
                // For the urgent banner, pressing the alert counts as a click and its action
                // button counts as a close.
                holder.binding.alertView.onAlertPressed = { _ ->
                    listener?.invoke(
                        DashboardEvent.CreClick(
                            content = it
                        )
                    )
                }
                holder.binding.alertView.onActionPressed = { _ ->
                    listener?.invoke(
                        DashboardEvent.CreClose(
                            content = it
                        )
                    )
                }
            }
        } else if (holder is BroadCastBannerViewHolder) {
            // A null banner leaves the row untouched; Disabled hides the alert view, while Enabled
            // fills title and message and uses empty strings as content descriptions when they are
            // null.
            broadcastBanner?.let {
                when (val broadcastBanner = it) {
                    is DashboardSystemBroadcast.Disabled -> {
                        holder.binding.bannerAlertView.isVisible = false
                    }

                    is DashboardSystemBroadcast.Enabled -> {
                        holder.binding.bannerAlertView.apply {
                            // The close button is turned off, so this banner cannot be dismissed
                            // from the list.
                            this.showCloseButton = false
                            this.closeIconContentDescription = context.getString(R.string.close_icon_content_description)
                            this.title = broadcastBanner.loginBroadcastBanner.title
                            this.titleContentDescription = broadcastBanner.loginBroadcastBanner.title ?: ""
                            this.message = broadcastBanner.loginBroadcastBanner.message
                            this.messageContentDescription = broadcastBanner.loginBroadcastBanner.message ?: ""
                            this.isVisible = true
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the refreshing flag in profileCallInitiated.
     */
    fun setActionItemRefreshing(refreshing: Boolean) {
        profileCallInitiated = refreshing
    }
}
