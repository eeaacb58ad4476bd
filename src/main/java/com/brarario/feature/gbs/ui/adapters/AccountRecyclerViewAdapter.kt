/*
 * Shows a list of accounts in one of two row layouts: a checking-account card, or a radio-button
 * row. The layout is fixed by showRadioButtonSelection when the adapter is built. Tapping a row
 * only reports its Account to accountClickedListener; the highlighted row changes only when
 * someone sets selectedAccountId. Both that setter and updateAccounts refresh every row through
 * notifyDataSetChanged.
 */
package com.brarario.feature.gbs.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.brarario.core.formatting.AmountFormat
import com.brarario.feature.gbs.R
import com.brarario.feature.gbs.databinding.ItemAccountRadioButtonBinding
import com.brarario.feature.gbs.databinding.ItemViewCheckingAccountCardBinding
import com.brarario.feature.gbs.model.Account
import com.brarario.feature.gbs.util.toAccountDisplayString
internal class AccountRecyclerViewAdapter(
    private val showRadioButtonSelection: Boolean,
    private var accounts: List<Account>,
    private val accountClickedListener: (Account) -> Unit,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A row is shown as selected when its accountId equals this value. Starts as "" and is never
     * updated by the adapter itself.
     */
    var selectedAccountId: String = ""
        set(value) {
            field = value
            // A full refresh is needed because the old and new selected rows can be anywhere in
            // the list.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = accounts.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Position indexes straight into accounts, which stays in step because getItemCount
        // returns accounts.size.
        val account = accounts[position]
        // Only one holder type is ever created per adapter, since getItemViewType is not
        // overridden and onCreateViewHolder picks by the flag.
        when (holder) {
            is FirstTimeSelectionItem -> {
                with(holder.binding) {
                    accountNameTextView.text = account.toAccountDisplayString(true)
                    root.setOnClickListener {
                        accountClickedListener(account)
                    }
                    textViewAvailable.isVisible = true
                    textViewAvailable.text = root.context.getString(R.string.available)
                    accountBalanceTextView.isVisible = true
                    // When displayBalance is null, the let yields null and the balance text is
                    // left empty.
                    accountBalanceTextView.text = account.displayBalance?.let { AmountFormat.formatAmountOrEmpty(it) }
                    // Bound on every bind because holders are recycled, so a reused card must lose
                    // a previous selection icon.
                    if (account.accountId == selectedAccountId) {
                        iconAccountSelected.isVisible = true
                    } else {
                        iconAccountSelected.isVisible = false
                    }
                }
            }

            is UpdateSourceAccountItem -> {
                with(holder.binding.accountRadioBtn) {
                    binding.root.setOnClickListener {
                        accountClickedListener(account)
                    }
                    // Checked state is set on each bind for the same recycling reason as the icon
                    // in the card layout.
                    setChecked(account.accountId == selectedAccountId)
                    title = account.toAccountDisplayString()
                    subtitle = "${account.displayBalance?.let { AmountFormat.formatAmountOrEmpty(it) }} ${binding.root.context.getString(R.string.available)}"
                }
            }
        }
    }

    /**
     * The viewType argument is ignored. When showRadioButtonSelection is false, cards are
     * inflated; when it is true, radio-button rows are.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        if (!showRadioButtonSelection) {
            val itemView = layoutInflater.inflate(R.layout.item_view_checking_account_card, parent, false)
            return FirstTimeSelectionItem(itemView)
        }
        val itemView = layoutInflater.inflate(R.layout.item_account_radio_button, parent, false)
        return UpdateSourceAccountItem(itemView)
    }

    /**
     * Replaces the whole list but keeps selectedAccountId, so the same account stays marked if it
     * is still in the new list.
     */
    fun updateAccounts(accounts: List<Account>) {
        this.accounts = accounts
        notifyDataSetChanged()
    }

    /**
     * The view binding is created once per holder through the default argument, then reused on
     * each rebind.
     */
    class FirstTimeSelectionItem(
        private val rootView: View,
        val binding: ItemViewCheckingAccountCardBinding = ItemViewCheckingAccountCardBinding.bind(rootView)
    ) : RecyclerView.ViewHolder(rootView)

    /**
     * Same pattern as FirstTimeSelectionItem, for the radio-button layout.
     */
    class UpdateSourceAccountItem(
        private val rootView: View,
        val binding: ItemAccountRadioButtonBinding = ItemAccountRadioButtonBinding.bind(rootView)
    ) : RecyclerView.ViewHolder(rootView)
}
