/*
 * Shows Move Money rows for accounts, savings goals, headers, loading spinners, failure and
 * warning messages and add buttons from one list of MoveMoneyDataHolder items. Setting dataHolders
 * or selectedAccountID redraws every row. getItemViewType maps each item's subtype to a companion
 * constant, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the item
 * back to fill the holder. Account and goal cards go through attachAccountToHolderBinding, which
 * first makes the shared card views visible and then runs exactly one setup method chosen by
 * account kind. Goal cards also read other rows of dataHolders to find their owning savings
 * account.
 */
package com.brarario.feature.movemoney.fragments.transfer

import com.brarario.core.contract.movemoney.models.TransferAccounts
import com.brarario.core.formatting.AmountFormat
import com.dalvenia.mobilebanking.ftbcore.extensions.speakablePhoneNumber
import com.brarario.core.contract.movemoney.models.TransferAccount
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.adapters.LoadingViewHolder
import com.brarario.feature.movemoney.databinding.ItemViewMmAccountCardBinding
import com.brarario.feature.movemoney.helpers.toString
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolder
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderAccount
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderAddButton
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderAlert
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderFullFail
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderGoal
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderHeader
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderHeaderTopMargin
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderInlineItem
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderLoading
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderNoAccounts
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderPartialFail
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderSubHeader
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderWarning
import app.util3.CommonUtils.toShortFormat
import tooltip.TooltipHost
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.math.BigDecimal

/**
 * Adapter for displaying accounts on the Move Money flows.
 * Accounts are displayed in separate sections based on type. Displays Accounts the user can either send money to or from
 * based on the [isSourceAccountList] (affects Credit Card and Equity Line accounts when isSourceAccountList == true)
 */
open class AccountsRecyclerViewAdapter(
    private val cardClickedListener: ((String) -> Unit)?,
    private val addButtonListener: ((View) -> Unit)? = null,
    private val isSourceAccountList: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Id of the account whose card shows the selected check icon. Any card may gain or lose the
     * icon, so setting it redraws every row. A card with verificationRequired stays unchecked even
     * when its id matches.
     */
    var selectedAccountID: String? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Rows in display order. Replacing the list refreshes all rows without diffing. The positions
     * given to getItemViewType, onBindViewHolder, bindWarningMessage and the goal-owner lookup all
     * index straight into this list.
     */
    var dataHolders: List<MoveMoneyDataHolder> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * One row per holder, counting headers, messages and buttons as well as accounts.
     */
    override fun getItemCount(): Int = dataHolders.size

    /**
     * Tests the subtypes in order and returns at the first match. For example, an add-button
     * holder with tertiary true gives ADD_BUTTON_TERTIARY (6) and with false gives
     * ADD_BUTTON_SECONDARY (7). Both become an AddButtonViewHolder, but each is inflated from a
     * different layout. Any subtype not listed maps to LOADING.
     */
    override fun getItemViewType(position: Int): Int {
        val viewHolder = dataHolders[position]
        return when {
            viewHolder is MoveMoneyDataHolderAccount -> ACCOUNT
            viewHolder is MoveMoneyDataHolderHeader -> HEADER
            viewHolder is MoveMoneyDataHolderHeaderTopMargin -> HEADER_TOP_MARGIN
            viewHolder is MoveMoneyDataHolderLoading -> LOADING
            viewHolder is MoveMoneyDataHolderPartialFail -> PARTIAL_FAIL
            viewHolder is MoveMoneyDataHolderFullFail -> FAIL
            viewHolder is MoveMoneyDataHolderNoAccounts -> NO_ACCOUNTS
            viewHolder is MoveMoneyDataHolderAddButton -> if (viewHolder.tertiary) ADD_BUTTON_TERTIARY else ADD_BUTTON_SECONDARY
            viewHolder is MoveMoneyDataHolderSubHeader -> SUB_HEADER
            viewHolder is MoveMoneyDataHolderGoal -> SAVINGS_GOAL
            viewHolder is MoveMoneyDataHolderInlineItem -> INLINE_MESSAGE
            viewHolder is MoveMoneyDataHolderAlert -> ALERT
            viewHolder is MoveMoneyDataHolderWarning -> GENERIC_WARNING
            else -> LOADING
        }
    }

    /**
     * Each branch casts the item at position back to the subtype that produced the holder's view
     * type. These casts must stay in step with getItemViewType and onCreateViewHolder.
     * Header-top-margin holders have no branch here and receive no data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AccountViewHolder -> {
                // Savings-goal rows share this holder. A goal has no goals of its own.
                when (val item = dataHolders[position]) {
                    is MoveMoneyDataHolderGoal -> attachAccountToHolderBinding(holder.binding, item.account, false)
                    else -> (item as MoveMoneyDataHolderAccount).let { data ->
                        attachAccountToHolderBinding(
                            holder.binding,
                            data.account,
                            data.hasGoals
                        )
                    }
                }
            }
            is AccountHeaderViewHolder -> {
                (dataHolders[position] as MoveMoneyDataHolderHeader).let { setupHeader(it, holder) }
            }
            is PartialFailViewHolder -> {
                (dataHolders[position] as MoveMoneyDataHolderPartialFail).let { holder.bindData(it) }
            }
            is FullFailViewHolder -> {
                // The message comes from a string resource id carried by the data holder and is
                // resolved against the row's own context.
                val viewHolder = (dataHolders[position] as MoveMoneyDataHolderFullFail)
                holder.binding.textViewMessage.text =
                    holder.rootView.context.getString(viewHolder.resourceStringID)
            }
            is NoAccountsViewHolder -> {
                // Same alert-message layout as the full-failure row, but the text comes from
                // messageStringID.
                val viewHolder = (dataHolders[position] as MoveMoneyDataHolderNoAccounts)
                holder.binding.textViewMessage.text =
                    holder.rootView.context.getString(viewHolder.messageStringID)
            }
            is AddButtonViewHolder -> {
                val viewHolder = (dataHolders[position] as MoveMoneyDataHolderAddButton)
                // With no addButtonListener the click listener is set to null, so a tap does
                // nothing. This also drops any listener left over from a recycled row.
                holder.binding.buttonAdd.setOnClickListener(addButtonListener?.let { listener ->
                    View.OnClickListener {
                        listener.invoke(it)
                    }
                })
                holder.binding.buttonAdd.text =
                    holder.rootView.context.getString(viewHolder.buttonTextStringID)
            }
            is AccountSubHeaderViewHolder -> {
                val viewHolder = (dataHolders[position] as MoveMoneyDataHolderSubHeader)
                holder.binding.subHeaderTextView.text =
                    holder.rootView.context.getString(viewHolder.subHeaderStringID)
            }
            is InlineMessageViewHolder -> {
                val viewHolder = (dataHolders[position] as MoveMoneyDataHolderInlineItem)
                holder.bindData(viewHolder)
            }
            is AlertViewHolder -> {
                val viewHolder = (dataHolders[position] as MoveMoneyDataHolderAlert)
                holder.bindData(viewHolder)
            }
            is LoadingViewHolder -> {
                val data = dataHolders[position] as MoveMoneyDataHolderLoading
                // Kept on the holder so that onViewDetachedFromWindow can announce this text when
                // the row is later detached.
                holder.finishLoadingContentDescriptionId = data.completionContentDescription
                holder.binding.progressBarLoadingIndicator.spinnerContentDescription = holder.binding.root.context.getString(data.contentDescription)
            }
            is MoveMoneyDataHolderWarningHolder -> {
                bindWarningMessage(holder, position)
            }
        }
    }

    /**
     * Casts the row to a warning item and resolves its message against the row's context through
     * the helpers toString extension before handing it to the warning view.
     */
    private fun bindWarningMessage(holder: MoveMoneyDataHolderWarningHolder, position: Int) {
        val warningDataHolder = dataHolders[position] as MoveMoneyDataHolderWarning
        with(holder.binding.warningMessage) {
            message = holder.rootView.context.let {
                warningDataHolder.message.toString(it)
            }

        }
    }

    /**
     * ACCOUNT and SAVINGS_GOAL share the card layout and AccountViewHolder. PARTIAL_FAIL and
     * INLINE_MESSAGE share item_view_mm_inline_item. FAIL and NO_ACCOUNTS share the alert-message
     * layout. Any unknown type gets a loading row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ACCOUNT, SAVINGS_GOAL -> {
                val itemView =
                    inflater.inflate(R.layout.item_view_mm_account_card, parent, false)
                AccountViewHolder(itemView)
            }
            HEADER_TOP_MARGIN -> {
                val itemView = inflater.inflate(
                    R.layout.item_view_mm_account_type_header_top_margin,
                    parent,
                    false
                )
                AccountHeaderTopMarginViewHolder(itemView)
            }
            HEADER -> {
                val itemView =
                    inflater.inflate(R.layout.item_view_mm_account_type_header, parent, false)
                AccountHeaderViewHolder(itemView)
            }
            LOADING -> {
                val itemView =
                    inflater.inflate(R.layout.item_view_mm_activity_loading, parent, false)
                LoadingViewHolder(itemView)
            }
            PARTIAL_FAIL -> {
                val itemView =
                    inflater.inflate(R.layout.item_view_mm_inline_item, parent, false)
                PartialFailViewHolder(itemView)
            }
            FAIL -> {
                val itemView =
                    inflater.inflate(R.layout.item_view_mm_activity_alert_message, parent, false)
                FullFailViewHolder(itemView)
            }
            NO_ACCOUNTS -> {
                val itemView =
                    inflater.inflate(R.layout.item_view_mm_activity_alert_message, parent, false)
                NoAccountsViewHolder(itemView)
            }
            ADD_BUTTON_TERTIARY -> {
                val itemView =
                    inflater.inflate(R.layout.item_view_mm_add_button_tertiary, parent, false)
                AddButtonViewHolder(itemView)
            }
            ADD_BUTTON_SECONDARY -> {
                val itemView =
                    inflater.inflate(R.layout.item_view_mm_add_button_secondary, parent, false)
                AddButtonViewHolder(itemView)
            }
            SUB_HEADER -> {
                val itemView =
                    inflater.inflate(R.layout.item_view_mm_account_type_sub_header, parent, false)
                AccountSubHeaderViewHolder(itemView)
            }
            INLINE_MESSAGE -> {
                val itemView =
                    inflater.inflate(R.layout.item_view_mm_inline_item, parent, false)
                InlineMessageViewHolder(itemView)
            }
            ALERT -> {
                val itemView =
                    inflater.inflate(R.layout.item_view_mm_alert, parent, false)
                AlertViewHolder(itemView)
            }
            GENERIC_WARNING -> {
                val itemView = inflater.inflate(R.layout.item_view_mm_warning, parent, false)
                MoveMoneyDataHolderWarningHolder(itemView)
            }
            else -> {
                val itemView =
                    inflater.inflate(R.layout.item_view_mm_activity_loading, parent, false)
                LoadingViewHolder(itemView)
            }
        }
    }

    /**
     * A loading row being detached is treated as loading having finished. The text at
     * finishLoadingContentDescriptionId, stored during binding, is announced to accessibility
     * services.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is LoadingViewHolder) {
            holder.itemView.announceForAccessibility(
                holder.binding.root.context.getString(holder.finishLoadingContentDescriptionId)
            )
        }
    }


    /**
     * Sets only the header text and does not touch the tooltip view.
     */
    private fun setupHeader(
        headerData: MoveMoneyDataHolderHeader,
        holder: AccountHeaderViewHolder
    ) {
        holder.binding.headerTextView.text = holder.rootView.context.getString(headerData.headerStringID)
    }

    /**
     * Public variant for callers that supply a TooltipHost. When the header carries
     * toolTipViewData, the tooltip view is made visible, bound to the host, and given a title,
     * message and description resolved against the row's context. The header text is set
     * afterwards in both cases.
     */
    fun setupHeaderWithToolTip(
        headerData: MoveMoneyDataHolderHeader,
        holder: AccountHeaderViewHolder,
        host: TooltipHost
    ) {
        val context = holder.rootView.context
        headerData.toolTipViewData?.let {
            holder.binding.tooltip.apply {
                this.visibility = View.VISIBLE
                this.tooltipHost = host
                this.tooltipTitle = it.tooltipTitle.toString(context)
                this.tooltipMessage = it.tooltipMessage.toString(context)
                this.tooltipContentDescription = it.tooltipContentDescription.toString(context)
            }
        }

        setupHeader(headerData, holder)
    }

    /**
     * Fills a card for an account or goal row. Because holders are recycled,
     * showAllCommonViewsForBinding first makes the shared views visible again, and each setup
     * method then hides what its account kind does not use. Without that reset, views hidden for a
     * previous account would stay hidden. The selection icon is set last so that it applies to
     * every kind.
     */
    private fun attachAccountToHolderBinding(
        binding: ItemViewMmAccountCardBinding,
        account: TransferAccount,
        hasGoals: Boolean
    ) {
        // The abbreviated number is used both as visible text and, together with the
        // cd_account_ending_in string, as the spoken description.
        val accountFormatted = TransferAccounts.toAccountNumAbbreviation(account.displayAccountNumber)

        val accountTitle =
            binding.root.context.getString(R.string.cd_account_ending_in)
        binding.apply {
            accountNameTextView.text = account.displayName
            accountNumberTextView.text = accountFormatted
            accountNumberTextView.contentDescription =
                accountFormatted.speakablePhoneNumber(accountTitle)
            // A tap reports account.id. With no cardClickedListener the tap does nothing.
            root.setOnClickListener { cardClickedListener?.invoke(account.id) }
            showAllCommonViewsForBinding(binding)

            // The first matching branch wins, so order matters. Loan or mortgage is tested before
            // credit card or equity line, and goals before internal accounts. Anything not
            // matched, including an internal account for which TransferAccounts.isCreditCard is true, falls through to the
            // external layout.
            when {
                TransferAccounts.isLoanOrMortgage(account) -> setupCardForLoanOrMortgage(binding, account)
                TransferAccounts.isInternalCreditCard(account) || TransferAccounts.isEquityLine(account) ->
                    setupCardForCreditCardOrEquityLine(binding, account)
                TransferAccounts.isGoal(account) -> setupCardForGoals(binding, account)
                !TransferAccounts.isCreditCard(account) && account.accountInternal ->
                    setupCardForTransferAccounts(binding, account, hasGoals)
                else -> setupCardForExternals(binding, account)
            }

            // Example: with selectedAccountID "42", a card with id "42" shows the check icon, but
            // it stays hidden if that account has verificationRequired true.
            iconAccountSelected.visibility =
                if (account.id == selectedAccountID && !account.verificationRequired) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }

    /**
     * Shows the balance from ledgerBalance, with null shown as zero, under the principal_balance
     * label. The sub-details line shows the last payment only when both amount and date exist;
     * otherwise the whole sub-details layout is hidden. The goals icon and verify button are
     * always hidden.
     */
    private fun setupCardForLoanOrMortgage(
        binding: ItemViewMmAccountCardBinding,
        account: TransferAccount
    ) {
        binding.accountBalanceTextView.text =
            AmountFormat.formatAmountOrEmpty(
                2,
                account.ledgerBalance ?: BigDecimal.ZERO
            )
        binding.textViewAvailable.text =
            binding.root.context.getString(R.string.principal_balance)

        // Both fields are needed because the last_payment_on format takes an amount and a date. If
        // either is missing, the line is hidden rather than half filled.
        if (account.lastPaymentAmount != null && account.lastPaymentDate != null) {

            val paymentAmount =
                account.lastPaymentAmount?.let {
                    AmountFormat.formatAmountOrEmpty(
                        2,
                        it
                    )
                }
            val paymentDate = account.lastPaymentDate?.let { it.toShortFormat() }

            binding.labelSubDetailsText.text = String.format(
                binding.root.context.getString(R.string.last_payment_on),
                paymentAmount,
                paymentDate
            )
        } else {
            binding.layoutSubDetailsText.visibility = View.GONE
        }
        binding.goalsImageView.visibility = View.GONE
        binding.verifyAccountButton.visibility = View.GONE
    }

    /**
     * Used for every account that no earlier branch matched. The balance comes from
     * availableBalance; null leaves the text null. Accounts that need verification keep the verify
     * button that showAllCommonViewsForBinding made visible and hide the header and sub-details.
     * Other accounts hide the button and, when a last payment amount and date both exist, show
     * that payment in place of the balance.
     */
    private fun setupCardForExternals(
        binding: ItemViewMmAccountCardBinding,
        account: TransferAccount
    ) {
        binding.accountBalanceTextView.text =
            account.availableBalance?.let {
                AmountFormat.formatAmountOrEmpty(
                    2,
                    it
                )
            }
        if (account.verificationRequired) {
            // The verify button reports the same account.id as tapping the card, so the caller's
            // cardClickedListener handles both.
            binding.verifyAccountButton.setOnClickListener {
                cardClickedListener?.invoke(account.id)
            }
            // Only this path hides headerView. The other setup methods rely on
            // showAllCommonViewsForBinding to bring it back on a recycled card.
            binding.headerView.visibility = View.GONE
            binding.layoutSubDetailsText.visibility = View.GONE
        } else {
            binding.verifyAccountButton.visibility = View.GONE
            if (account.lastPaymentAmount != null && account.lastPaymentDate != null) {

                val LastPaymentAmount =
                    account.lastPaymentAmount?.let {
                        AmountFormat.formatAmountOrEmpty(2, it)
                    }
                val LastPaymentDate = account.lastPaymentDate?.toShortFormat()

                // Overwrites the availableBalance text set at the top of this method.
                binding.accountBalanceTextView.text = LastPaymentAmount

                binding.labelSubDetailsText.text = String.format(
                    binding.root.context.getString(R.string.last_payment),
                    LastPaymentDate
                )
            } else {
                binding.layoutSubDetailsText.visibility = View.GONE
            }
        }
        binding.goalsImageView.visibility = View.GONE
        // External cards never show the label beside the balance, whichever branch ran above.
        binding.textViewAvailable.visibility = View.GONE
    }

    /**
     * Savings-goal card: shows the goal icon, the goal balance from availableBalance under the
     * goal_balance label, and a sub-details line naming the owning savings account with the goal's
     * abbreviated number.
     */
    private fun setupCardForGoals(binding: ItemViewMmAccountCardBinding, account: TransferAccount) {
        val accountTitle =
            binding.root.context.getString(R.string.cd_account_ending_in)

        // The savings account in the list that shares the goal's account number
        val goalOwnerAccount = dataHolders.filterIsInstance<MoveMoneyDataHolderAccount>().find {
            // The first match wins. Only MoveMoneyDataHolderAccount rows are searched, so goal
            // rows never match one another.
            TransferAccounts.isSavings(it.account) && it.account.displayAccountNumber == account.displayAccountNumber
        }?.account

        // The owner's display name is used unless no owner was found or the owner has one fixed
        // display name; both of those cases fall back to a fixed literal name. Example: an owner
        // named "Everyday Savings" is shown as is, while no owner gives the fallback.
        val goalAccountName =
            if (goalOwnerAccount != null && goalOwnerAccount.displayName != "FIFTH THIRD MOMENTUM SAVINGS") {
                goalOwnerAccount.displayName
            } else {
                "Momentum Savings"
            }

        binding.accountBalanceTextView.text =
            account.availableBalance?.let {
                AmountFormat.formatAmountOrEmpty(
                    2,
                    it
                )
            }
        // goalsImageView is left visible from the reset and given the goal drawable.
        binding.goalsImageView.setImageDrawable(
            ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.ic_fitb_goal
            )
        )
        binding.labelSubDetailsText.text =
            String.format(
                binding.root.context.getString(R.string.title_savings_goal_from_account),
                goalAccountName,
                TransferAccounts.toAccountNumAbbreviation(account.displayAccountNumber)
            )

        // The spoken form uses the same cd_account_ending_in prefix as the account number on the
        // card.
        binding.labelSubDetailsText.contentDescription =
            binding.labelSubDetailsText.text.speakablePhoneNumber(accountTitle)

        binding.textViewAvailable.text =
            binding.root.context.getString(R.string.goal_balance)

        binding.verifyAccountButton.visibility = View.GONE
    }

    /**
     * Used for internal accounts that fail TransferAccounts.isCreditCard. The balance comes from
     * availableBalance, with null shown as zero, under the available label.
     */
    private fun setupCardForTransferAccounts(
        binding: ItemViewMmAccountCardBinding,
        account: TransferAccount,
        hasGoals: Boolean
    ) {
        binding.accountBalanceTextView.text =
            AmountFormat.formatAmountOrEmpty(
                2,
                account.availableBalance ?: BigDecimal.ZERO
            )

        binding.textViewAvailable.text =
            binding.root.context.getString(R.string.available)

        // The unassigned amount appears only for accounts matching TransferAccounts.isSavings when the list has goals.
        // A missing goalAmountNotAllocated is shown as zero.
        if (TransferAccounts.isSavings(account) && hasGoals) {
            // Example: a savings account with goalAmountNotAllocated of 150 in a row whose
            // hasGoals is true gets the formatted 150 inserted into title_not_assigned_to_goal.
            binding.labelSubDetailsText.text =
                String.format(
                    binding.root.context.getString(R.string.title_not_assigned_to_goal),
                    AmountFormat.formatAmountOrEmpty(
                        2,
                        account.goalAmountNotAllocated ?: BigDecimal.ZERO
                    )
                )
        } else {
            binding.layoutSubDetailsText.visibility = View.GONE
        }
        binding.goalsImageView.visibility = View.GONE
        binding.verifyAccountButton.visibility = View.GONE
    }

    /**
     * The balance comes from ledgerBalance, with null shown as zero, under the balance label.
     * Sub-details follow a priority: first the cash-advance or equity-line-draw text when this is
     * a source list and the account is cashAdvanceEligible, then the last payment, otherwise
     * hidden. Example: an eligible card in a list built with isSourceAccountList false shows its
     * last payment instead.
     */
    private fun setupCardForCreditCardOrEquityLine(
        binding: ItemViewMmAccountCardBinding,
        account: TransferAccount
    ) {
        binding.accountBalanceTextView.text =
            AmountFormat.formatAmountOrEmpty(
                2,
                account.ledgerBalance ?: BigDecimal.ZERO
            )
        binding.textViewAvailable.text =
            binding.root.context.getString(R.string.balance)
        if (isSourceAccountList && account.cashAdvanceEligible) {
            // This branch is reached only for TransferAccounts.isInternalCreditCard or TransferAccounts.isEquityLine, so anything not matching TransferAccounts.isInternalCreditCard gets
            // the equity line text.
            val subText = if (TransferAccounts.isInternalCreditCard(account)) {
                binding.root.context.getString(R.string.cash_advance)
            } else {
                //Equity Line
                binding.root.context.getString(R.string.equity_line_draw)
            }
            binding.labelSubDetailsText.text = subText
        } else if (account.lastPaymentAmount != null && account.lastPaymentDate != null) {

            val paymentAmount =
                account.lastPaymentAmount?.let {
                    AmountFormat.formatAmountOrEmpty(
                        2,
                        it
                    )
                }
            val paymentDate = account.lastPaymentDate?.let { it.toShortFormat() }

            binding.labelSubDetailsText.text = String.format(
                binding.root.context.getString(R.string.last_payment_on),
                paymentAmount,
                paymentDate
            )
        } else {
            binding.layoutSubDetailsText.visibility = View.GONE
        }
        binding.goalsImageView.visibility = View.GONE
        binding.verifyAccountButton.visibility = View.GONE
    }

    /**
     * Reverses every visibility change the setup methods make. Since the verify button is shown
     * here too, every setup method except the verification case must hide it again.
     */
    private fun showAllCommonViewsForBinding(binding: ItemViewMmAccountCardBinding) {
        binding.headerView.visibility = View.VISIBLE
        binding.layoutSubDetailsText.visibility = View.VISIBLE
        binding.verifyAccountButton.visibility = View.VISIBLE
        binding.goalsImageView.visibility = View.VISIBLE
        binding.textViewAvailable.visibility = View.VISIBLE
    }

    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder. Each value must
     * stay distinct, or two row kinds would share a layout and holder.
     */
    companion object {
        const val ACCOUNT = 0
        const val HEADER = 1
        const val LOADING = 2
        const val PARTIAL_FAIL = 3
        const val FAIL = 4
        const val NO_ACCOUNTS = 5
        const val ADD_BUTTON_TERTIARY = 6
        const val ADD_BUTTON_SECONDARY = 7
        const val SUB_HEADER = 8
        const val EXTERNAL_ACCOUNT = 9
        const val PAYMENT_ACCOUNT = 10
        const val HEADER_TOP_MARGIN = 11
        const val EXTERNAL_ACCOUNT_WARNING = 12
        const val SAVINGS_GOAL = 13
        const val INVOICED_PAYMENT_ACCOUNT = 14
        const val INLINE_MESSAGE = 15
        const val ALERT = 16
        const val GENERIC_WARNING = 17
    }
}
