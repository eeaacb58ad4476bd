/*
 * Builds the account-summary screen as one RecyclerView whose rows are chosen by position. The
 * rows are an optional overdraft banner, the account card, the primary quick actions, an optional
 * payment card, a transactions header, a nested transaction list and the secondary actions. The
 * fragment feeds state through the public properties, and most of their setters call
 * notifyDataSetChanged. getItemCount and getItemViewType recompute the row layout from that state
 * on every call. onCreateViewHolder maps each view type to a holder, and onBindViewHolder
 * dispatches on the holder's class. The quick-action and transaction rows each host a nested
 * RecyclerView whose adapter is rebuilt on every bind.
 */
package com.brarario.feature.dashboard.ui.accountsummary

import alert.FTDSAlertView
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarario.core.formatting.AmountFormat
import com.dalvenia.mobilebanking.ftbcore.extensions.parseDateWithPattern
import com.dalvenia.mobilebanking.ftbcore.extensions.toSnakeCase
import com.brarario.core.contract.accounts.models.QuickActionType
import com.brarario.core.contract.accounts.models.Transaction
import com.brarario.feature.dashboard.R
import com.brarario.feature.dashboard.network.model.AccountDetails
import com.brarario.feature.dashboard.ui.accountsummary.model.AutoPaymentsListener
import com.brarario.feature.dashboard.ui.accountsummary.model.UnifiedAccountSummaryTransactionListItem
import com.brarario.feature.dashboard.ui.dashboard.model.AccountSummaryAccountCardItem
import com.brarario.feature.movemoney.model.TransactionActivity
import androidx.appcompat.content.res.AppCompatResources
import dateformat.formatLongDate
import logging.Logger
import app.render.DateFormatUtils
import app.util3.CommonUtils
import app.view.DrawableResolver

/**
 * The callbacks are only handed on to nested adapters and click listeners.
 * sharedPrefSavingStrategies is only forwarded to QuickActionsRecyclerViewAdapter, which reads the
 * saving flags from it.
 */
class AccountSummaryRecyclerViewAdapter(
    private val loadMoreTransactions: () -> Unit,
    private val accountDetailsSelected: () -> Unit,
    private val secondaryButtonListener: (() -> Unit)?,
    private val quickActionClickListener: ((AccountSummaryAccountCardItem?, String) -> Unit)?,
    private val transactionClickListener: ((Transaction) -> Unit)?,
    private val autoPaymentsListener: AutoPaymentsListener?,
    private val sharedPrefSavingStrategies: SharedPreferences
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Drives the account card row and the payment card details. When it is null, the card row is
     * hidden and the payment details are not bound. Every assignment redraws all rows.
     */
    var accountDetail: AccountDetails? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Set while binding the account card row and read while binding the top quick-actions row, so
     * it carries state from one row's bind to another's.
     */
    private var showErrorMessage = false

    /**
     * Extra actions that QuickActionsRecyclerViewAdapter merges into the secondary list. Both
     * quick-action rows receive them, but only the non-main row's adapter uses them.
     */
    var secondaryQuickActions: Set<QuickActionType>? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Supplies the card text, the image name, the quick actions, the overdraft banner and the CD
     * check. Its has90DayOverdraftProtection flag adds the banner row and moves the top
     * quick-actions row from position 1 to 2. Set it before autoPayTransaction and the transaction
     * list, because their setters read it once, at assignment.
     */
    var accountCardItem: AccountSummaryAccountCardItem? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Has no custom setter, so a change shows only after another property triggers a refresh or
     * the row is rebound. When true, the payment card shows the unavailable message instead of its
     * details.
     */
    var autoPayFeatureFlag = false

    /**
     * Assigning any value, even null, turns autoPaymentsOn on for good; together with
     * invoiceEnabled, that makes the payment row appear. A null value then means auto payments are
     * off, and the card offers set up.
     */
    var autoPayTransaction: TransactionActivity? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            autoPaymentsOn = true
            // Computed from accountCardItem as it is at this moment. A null card or type matches
            // neither string, which gives false.
            isInstallmentOrEquity = accountCardItem?.accountType.let {
                it == "INSTALLMENT_LOAN" || it == "EQUITY_LINE"
            }
            notifyDataSetChanged()
        }

    /**
     * Only ever set to true, by the autoPayTransaction setter.
     */
    private var autoPaymentsOn = false
    /**
     * Switches the payment card from the minimum payment to the next monthly amount and its
     * matching text.
     */
    private var isInstallmentOrEquity = false

    /**
     * Prefers the card item's image name, then the one in the account details resource. Blank
     * names count as missing, so when both are blank the result is null and no image is set.
     */
    private fun getAccountCardImage(): String? {
        return if (!accountCardItem?.displayImgName.isNullOrBlank()) {
            accountCardItem?.displayImgName
        } else if (!accountDetail?.accountDetails?.resource?.displayImgName.isNullOrBlank()) {
            accountDetail?.accountDetails?.resource?.displayImgName
        } else {
            null
        }
    }

    /**
     * Elvis binds tighter than &&, so this reads (invoiceEnabled or false) and autoPaymentsOn. It
     * is true only when the resource enables invoices and autoPayTransaction has been assigned.
     */
    private fun getPaymentEnabled(): Boolean {
        return accountDetail?.accountDetails?.resource?.invoiceEnabled ?: false && autoPaymentsOn
    }

    /**
     * Invoked when the overdraft banner's info action is pressed; while it is null, the press does
     * nothing.
     */
    var overdraftBannerClick: (() -> Unit)? = null

    override fun getItemCount(): Int {
        // This adds one row over the five base rows for each of the payment card and the overdraft
        // banner that applies.
        val accountItemCount = when {
            // With both extras the count is 5 + 2 = 7, matching the seven entries getItemViewType
            // builds. These branches must stay in step with its insertions.
            getPaymentEnabled() && accountCardItem?.has90DayOverdraftProtection == true -> ACCOUNT_ITEM_COUNT + 2
            // If there is Payment OR a 90-day overdraft protection
            getPaymentEnabled() || accountCardItem?.has90DayOverdraftProtection == true -> ACCOUNT_ITEM_COUNT + 1
            // Neither Payment nor a 90-day overdraft protection
            else -> ACCOUNT_ITEM_COUNT
        }
        return accountItemCount
    }

    /**
     * CD accounts show no transactions. The check runs only when the transaction list is assigned.
     */
    private fun shouldHideTransactions(): Boolean = accountCardItem?.isCD == true

    var unifiedAccountSummaryTransactionList: List<UnifiedAccountSummaryTransactionListItem> =
        listOf<UnifiedAccountSummaryTransactionListItem>()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            // The filter runs at assignment. A list set before accountCardItem marks the account
            // as a CD is kept until the list is assigned again.
            field = if (shouldHideTransactions()) {
                listOf()
            } else {
                value
            }
            notifyDataSetChanged()
        }

    /**
     * Rebuilds the row order on every call from the same conditions getItemCount uses. Payment is
     * inserted at index 2 before the banner is inserted at 0. With both, the order is banner,
     * account, quick actions, payment, header, transactions, other actions, and payment ends at
     * position 3.
     */
    override fun getItemViewType(position: Int): Int {
        @Suppress("MagicNumber")
        val viewTypeList = mutableListOf(
            ACCOUNT_DETAILS,
            QUICK_ACTIONS,
            TRANSACTIONS_LIST_HEADER,
            TRANSACTIONS,
            OTHER_ACTIONS
        )
        if (getPaymentEnabled()) {
            viewTypeList.add(PAYMENT_POSITION, PAYMENT_DETAILS)
        }
        if (accountCardItem?.has90DayOverdraftProtection == true) {
            viewTypeList.add(FEE_BANNER_POSITION, FEE_BANNER)
        }

        // If the count and this list ever disagree, a position past the end falls back to an empty
        // cell and is logged instead of throwing.
        return try {
            viewTypeList[position]
        } catch (e: IndexOutOfBoundsException) {
            logWrongPositionError(position)
            EMPTY_CELL
        }
    }

    private fun logWrongPositionError(position: Int) {
        Logger.tag("AccountSummaryRecyclerViewAdapter")
        Logger.error("Invalid item view type for position $position")
    }

    /**
     * Each view type gets its own layout and holder. QUICK_ACTIONS and OTHER_ACTIONS share both
     * but remain separate view types, so a recycled holder never switches between the top and
     * bottom action rows. Any other type, including EMPTY_CELL, gets the empty layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            QUICK_ACTIONS, OTHER_ACTIONS -> {
                val recyclerView = layoutInflater.inflate(
                    R.layout.item_view_quick_actions_recycler_view,
                    parent,
                    false
                )
                NestedQuickActionsRecyclerViewItem(recyclerView)
            }
            PAYMENT_DETAILS -> {
                val cardSummaryView = layoutInflater.inflate(
                    R.layout.item_card_payment_details,
                    parent,
                    false
                )
                CardPaymentDetailsItem(cardSummaryView)
            }
            TRANSACTIONS_LIST_HEADER -> {
                val summaryListHeaderItem = layoutInflater.inflate(
                    R.layout.item_view_summary_list_header,
                    parent,
                    false
                )
                SummaryListHeaderItem(summaryListHeaderItem)
            }
            TRANSACTIONS -> {
                val recyclerView = layoutInflater.inflate(
                    R.layout.item_view_nested_recycler_view,
                    parent,
                    false
                )
                NestedTransactionRecyclerViewItem(recyclerView)
            }
            ACCOUNT_DETAILS -> {
                val cardSummaryView = layoutInflater.inflate(
                    R.layout.item_view_account_details_card,
                    parent,
                    false
                )
                AccountCardDetailsItem(cardSummaryView)
            }
            FEE_BANNER -> {
                val feeBanner = layoutInflater.inflate(
                    R.layout.item_view_fee_banner,
                    parent,
                    false
                )
                OverdraftBannerViewHolder(feeBanner)
            }
            else -> {
                val emptyView = layoutInflater.inflate(
                    R.layout.item_view_empty,
                    parent,
                    false
                )
                EmptyViewHolder(emptyView)
            }
        }
    }

    /**
     * Dispatches on the holder's class, not the view type. EmptyViewHolder matches no branch and
     * stays as inflated.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is OverdraftBannerViewHolder -> {
                bindOverdraftBanner(holder)
            }

            is AccountCardDetailsItem -> {
                // A null accountDetail hides the row with INVISIBLE, so the row still takes up its
                // space.
                accountDetail?.let {
                    holder.binding.root.visibility = View.VISIBLE
                    val context = holder.itemView.context
                    val drawableResourceName = getAccountCardImage()

                    // The image name is converted to snake case before the lookup. When it
                    // resolves to no id, the image view is left as it was.
                    if (drawableResourceName != null) {
                        // Resolve the card image by its resource name; 0 means not found
                        val drawableId = DrawableResolver(0)(context, drawableResourceName.toSnakeCase())
                        if (drawableId > 0) {
                            holder.binding.accountDetailsCardImage.setImageDrawable(
                                AppCompatResources.getDrawable(context, drawableId)
                            )
                        }
                    }

                    // Both texts come from accountCardItem, not accountDetail. A null label shows
                    // as empty text, while a null balance is passed through as null.
                    holder.binding.accountDetailsAvailableBalanceLabel.text =
                        accountCardItem?.accountBalanceDescription ?: ""
                    holder.binding.accountDetailsAvailableBalance.text =
                        accountCardItem?.availableBalance
                    // return@forEach ends only the current lambda call, so iteration continues.
                    // Because pendingCount starts at 0 the > -1 test always holds, so
                    // showErrorMessage is cleared first and becomes true once any item is not
                    // pending. managePaymentErrorMessage reads it, so the quick-actions
                    // row reflects it only when bound after this row.
                    showErrorMessage = false
                    var pendingCount = 0
                    unifiedAccountSummaryTransactionList.forEach {
                        if (it.hasPendingTransaction) {
                            pendingCount++
                        } else {
                            if (pendingCount > -1) {
                                showErrorMessage = true
                            }

                            return@forEach
                        }
                    }

                    // With details present, the card is clickable and calls
                    // accountDetailsSelected. Without them, the title and chevron become
                    // INVISIBLE, the unavailable message shows and the click listener is cleared,
                    // so a recycled holder cannot keep an old one.
                    if (accountDetail?.accountDetails != null) {
                        holder.binding.actionCard.setOnClickListener { accountDetailsSelected.invoke() }
                        holder.binding.accountDetailsCardViewTitleTextView.visibility = View.VISIBLE
                        holder.binding.iconChevronAccountDetail.visibility = View.VISIBLE
                    } else {
                        holder.binding.accountDetailsCardViewTitleTextView.visibility = View.INVISIBLE
                        holder.binding.iconChevronAccountDetail.visibility = View.INVISIBLE
                        val messageTextView = holder.binding.errorMessage.binding.inlineMessageText
                        messageTextView.text = messageTextView.context.getString(
                            R.string.account_details_unavailable_message
                        )
                        holder.binding.errorMessage.visibility = View.VISIBLE
                        holder.binding.actionCard.setOnClickListener(null)
                    }
                } ?: run {
                    holder.binding.root.visibility = View.INVISIBLE
                }
            }

            is CardPaymentDetailsItem -> {
                // autoPayFeatureFlag is checked first. When it is set, the details are never bound
                // and only the unavailable message shows.
                when {
                    autoPayFeatureFlag -> {
                        holder.binding.cardBaseLayout.isVisible = false
                        holder.binding.paymentInlineMessage.message =
                            holder.itemView.context
                                .getString(R.string.automatic_payments_unavailable_message)
                        holder.binding.paymentInlineMessage.isVisible = true
                    }

                    else -> {
                        // The row is only created when getPaymentEnabled holds, and that condition
                        // is checked again here at bind time to pick its visibility.
                        accountDetail?.let { detail ->
                            holder.binding.root.visibility = if (getPaymentEnabled() == true) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                            // The listener reads autoPayTransaction when tapped, not when bound.
                            // It manages the current transaction or starts set-up, depending on
                            // the value at that moment.
                            holder.binding.automaticPaymentsAction.setOnClickListener {
                                val transaction = autoPayTransaction
                                if (transaction != null) {
                                    autoPaymentsListener?.manage(transaction.fromAccountId, transaction.toAccountId)
                                } else {
                                    autoPaymentsListener?.setUp(accountCardItem)
                                }
                            }
                            val context = holder.binding.root.context
                            // The label's format string receives the literal On or Off, depending
                            // on whether a transaction exists.
                            holder.binding.automaticPaymentsActionLabel.text =
                                String.format(
                                    context.getString(R.string.account_summary_automatic_payments),
                                    if (autoPayTransaction == null) "Off" else "On"
                                )

                            val transaction = autoPayTransaction
                            holder.binding.automaticPaymentsActionValue.text =
                                if (transaction == null) {
                                    // Without a transaction, shows the amount and date due from
                                    // the details resource. Most accounts use the minimum payment;
                                    // installment or equity accounts use the next payment amount.
                                    // A missing date becomes an empty string.
                                    var infoText = context.getString(R.string.account_summary_payment_due)
                                    var amountText =
                                        AmountFormat.formatAmountOrEmpty(detail.accountDetails?.resource?.minimumPaymentAmount)
                                    if (isInstallmentOrEquity) {
                                        infoText = context.getString(R.string.account_summary_monthly_amount_due)
                                        amountText = AmountFormat.formatAmountOrEmpty(detail.accountDetails?.resource?.nextPaymentAmount)
                                    }
                                    val dueDate =
                                        detail.accountDetails?.resource?.getPaymentDueDate(context)?.secondaryText

                                    String.format(infoText, amountText, dueDate ?: "")
                                } else {
                                    // With a transaction, its dueDate is parsed as year-month-day
                                    // and reformatted for the next-payment text.
                                    val date = DateFormatUtils.formatDate(
                                        transaction.dueDate.parseDateWithPattern(SHORT_DATE_FORMAT)
                                    )
                                    String.format(
                                        context.getString(R.string.mma_next_automatic_payment_due),
                                        date
                                    )
                                }
                            // The button text follows the same null check as the click listener:
                            // set up when there is no transaction, manage otherwise.
                            holder.binding.automaticPaymentsAction.setText(
                                when (autoPayTransaction) {
                                    null -> R.string.automatic_payments_set_up
                                    else -> R.string.automatic_payments_manage
                                }
                            )
                        }
                    }
                }
            }

            is NestedQuickActionsRecyclerViewItem -> {
                bindQuickActions(holder, position)
            }

            is SummaryListHeaderItem -> {
                // Hidden when there are no transactions, including the CD case, where the list is
                // forced empty. The inner when only matches TRANSACTIONS_LIST_HEADER, the one view
                // type that creates this holder.
                holder.binding.root.isVisible = unifiedAccountSummaryTransactionList.isNotEmpty()
                when (holder.itemViewType) {
                    TRANSACTIONS_LIST_HEADER -> {
                        holder.binding.transactionsHeaderTextView.setText(
                            R.string.your_transactions
                        )
                    }
                }
            }

            is NestedTransactionRecyclerViewItem -> {
                bindNestedTransaction(holder)
            }
        }
    }

    /**
     * Rebuilds the banner on every bind. It clears the container first so that rebinding does not
     * stack banners, then shows an informational alert whose info action calls
     * overdraftBannerClick.
     */
    @Suppress("LongMethod")
    private fun bindOverdraftBanner(holder: OverdraftBannerViewHolder) {
        val context: Context = holder.itemView.context ?: return
        // Null when the card or its open90DaysDate is missing; an empty string then takes the
        // date's place in the message.
        val formattedDate =
            accountCardItem?.let {
                accountCardItem?.open90DaysDate?.let { it ->
                    formatLongDate(it)
                }
            }

        val message = context.getString(R.string.mma_overdraft_banner_message)

        holder.binding.overdraftBannerContainer.removeAllViews()

        val overdraftBanner = FTDSAlertView.Builder(context).apply {
            type = FTDSAlertView.Type.INFORMATIONAL
            action = FTDSAlertView.Action.INFO
            title = context.getString(R.string.mma_overdraft_banner_title)
            this.message = message
            // The spans and the replacement use fixed character offsets, so they line up only
            // while the string resource keeps those positions. The replacement runs after the
            // spans are set. SpannableStringBuilder shifts the span at 88 by the change in length,
            // while the span at 17 lies before the replaced range and stays put.
            messageLinkInitCallback = { messageTextView ->
                val annotatedString = SpannableStringBuilder(message)
                annotatedString.setSpan(SuperscriptSpan(), 17, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                annotatedString.setSpan(RelativeSizeSpan(0.5f), 17, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                annotatedString.setSpan(SuperscriptSpan(), 88, 89, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                annotatedString.setSpan(RelativeSizeSpan(0.5f), 88, 89, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Replace the date placeholder with the formatted date
                annotatedString.replace(42, 46, formattedDate ?: "")
                messageTextView.text = annotatedString
            }
            onActionPressed = { _ ->
                overdraftBannerClick?.invoke()
            }
        }.build()

        overdraftBanner.show(holder.binding.overdraftBannerContainer)
    }

    /**
     * Serves both the top (primary) and bottom (secondary) action rows, told apart by comparing
     * position with topActionsPosition. The top row gets a two-column grid and the main list; the
     * other row gets one column and the secondary list.
     */
    private fun bindQuickActions(holder: NestedQuickActionsRecyclerViewItem, position: Int) {
        managePaymentErrorMessage(holder, position)

        val recyclerView = holder.binding.nestedQuickActionsRecyclerView

        updateRecyclerViewState(recyclerView, position)

        recyclerView.adapter = QuickActionsRecyclerViewAdapter(
            holder.binding.root.context,
            position == topActionsPosition(),
            accountCardItem,
            quickActionClickListener,
            sharedPrefSavingStrategies,
            secondaryQuickActions
        )
        // Decorations accumulate on a recycled holder, so one is added only the first time.
        // Because the two rows are separate view types, a holder's column count never changes
        // after that. Offsets are in pixels.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(
                QuickActionSpacingDecoration(
                    30,
                    if (position == topActionsPosition()) 2 else 1
                )
            )
        }
        recyclerView.layoutManager =
            GridLayoutManager(
                holder.binding.root.context,
                if (position == topActionsPosition()) 2 else 1,
                GridLayoutManager.VERTICAL,
                false
            )
    }

    /**
     * Both rows use the same test. Either row stays visible when the account has any primary or
     * secondary actions, even if that row's own list is empty. The top row has no background; the
     * other row gets the color resource.
     */
    private fun updateRecyclerViewState(recyclerView: RecyclerView, position: Int) {
        recyclerView.isVisible =
            accountCardItem?.getPrimaryQuickActions().isNullOrEmpty().not() ||
            accountCardItem?.getSecondaryQuickActions(recyclerView.context).isNullOrEmpty().not()

        if (position == topActionsPosition()) {
            recyclerView.setBackgroundResource(0)
        } else {
            recyclerView.setBackgroundResource(R.color.color_7f0604c4)
        }
    }

    /**
     * Index of the primary quick-actions row: 1 normally, and 2 when the overdraft banner takes
     * index 0. This matches the order getItemViewType builds.
     */
    private fun topActionsPosition(): Int {
        val topActionsPosition = when (accountCardItem?.has90DayOverdraftProtection) {
            true -> 2
            else -> 1
        }
        return topActionsPosition
    }

    /**
     * Only the top row can show the unavailable message, and only after the account-card bind has
     * set showErrorMessage. Every other case hides it, so recycled holders do not keep it.
     */
    private fun managePaymentErrorMessage(
        holder: NestedQuickActionsRecyclerViewItem,
        position: Int
    ) {
        if (position != topActionsPosition() || !showErrorMessage) {
            holder.binding.paymentInlineMessage.visibility = View.GONE
        } else {
            holder.binding.paymentInlineMessage.message =
                holder.itemView.context.getString(R.string.automatic_payments_unavailable_message)
            holder.binding.paymentInlineMessage.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the row only when transactions exist. Shows the pending-unavailable message when at
     * least one item is not pending, the same condition that sets showErrorMessage. A fresh
     * adapter with a vertical layout is attached on every bind, so list changes arrive through the
     * outer notifyDataSetChanged.
     */
    private fun bindNestedTransaction(holder: NestedTransactionRecyclerViewItem) {
        holder.binding.root.visibility = when {
            unifiedAccountSummaryTransactionList.isEmpty() -> View.GONE
            else -> View.VISIBLE
        }

        val firstNonPendingIndex = unifiedAccountSummaryTransactionList.indexOfFirst { !it.hasPendingTransaction }
        if (firstNonPendingIndex > -1) {
            val messageTextView = holder.binding.errorMessage.binding.inlineMessageText
            messageTextView.text = messageTextView.context.getString(
                R.string.pending_transaction_unavailable_message
            )
            holder.binding.errorMessage.visibility = View.VISIBLE
        } else {
            holder.binding.errorMessage.visibility = View.GONE
        }

        holder.binding.nestedRecyclerView.adapter =
            TransactionsRecyclerViewAdapter(
                unifiedAccountSummaryTransactionList,
                accountDetail?.accountDetails?.resource?.accountType,
                loadMoreTransactions,
                secondaryButtonListener,
                transactionClickListener
            )
        holder.binding.nestedRecyclerView.layoutManager =
            LinearLayoutManager(holder.binding.root.context, RecyclerView.VERTICAL, false)
    }

    /**
     * View type ids must stay distinct. ACCOUNT_ITEM_COUNT must equal the five entries of the base
     * list in getItemViewType, and the two position constants are insert indices into that list.
     */
    companion object {
        private const val QUICK_ACTIONS = 0
        private const val PAYMENT_DETAILS = 1
        private const val TRANSACTIONS_LIST_HEADER = 2
        private const val TRANSACTIONS = 3
        private const val ACCOUNT_DETAILS = 4
        private const val OTHER_ACTIONS = 5
        private const val FEE_BANNER = 6
        private const val EMPTY_CELL = 7
        private const val ACCOUNT_ITEM_COUNT = 5
        private const val FEE_BANNER_POSITION = 0
        private const val PAYMENT_POSITION = 2
        private const val SHORT_DATE_FORMAT = "yyyy-MM-dd"
    }
}
