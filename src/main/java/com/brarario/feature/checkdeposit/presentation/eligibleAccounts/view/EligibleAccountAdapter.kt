/*
 * Shows each eligible account as a card in a RecyclerView, with its display name and balance, and
 * passes the tapped account to a callback supplied by the owner. The owner assigns
 * eligibleAccounts, and that redraws the whole list. onBindViewHolder then fills each recycled
 * card from the account at its position and routes the card's click through the companion's
 * onAccountClicked, which invokes onItemClicked.
 */
package com.brarario.feature.checkdeposit.presentation.eligibleAccounts.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.checkdeposit.R
import com.brarario.feature.checkdeposit.databinding.ItemRcdEligibleAccountCardBinding
import com.brarario.feature.checkdeposit.domain.model.RCDEligibleAccount
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class EligibleAccountAdapter(
    private val onItemClicked: (RCDEligibleAccount) -> Unit
) : RecyclerView.Adapter<EligibleAccountAdapter.EligibleAccountViewHolder>() {


    /**
     * The binding is built once from the inflated card view when the holder is created, so each
     * later bind reuses it.
     */
    class EligibleAccountViewHolder(
        val view: View,
        val binding: ItemRcdEligibleAccountCardBinding = ItemRcdEligibleAccountCardBinding.bind(view)
    ) : RecyclerView.ViewHolder(view)

    var eligibleAccounts: List<RCDEligibleAccount> = listOf()
        /**
         * Any assignment refreshes every row, even one that sets an equal list, because no diff is
         * computed.
         */
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EligibleAccountViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_rcd_eligible_account_card, parent, false)
        return EligibleAccountViewHolder(view)
    }

    override fun getItemCount(): Int {
        return eligibleAccounts.size
    }

    override fun onBindViewHolder(holder: EligibleAccountViewHolder, position: Int) {
        val eligibleAccount = eligibleAccounts[position]
        with(holder.binding) {
            // The listener is set again on every bind, so a recycled card reports the account now
            // at its position rather than the one it showed first.
            rcdEligibleAccountCard.setOnClickListener {
                onAccountClicked(this@EligibleAccountAdapter, eligibleAccount, it)
            }

            rcdEligibleAccountName.text = eligibleAccount.formattedDisplayName
            // Balance text that is not a number shows as "--". Numbers always use US symbols,
            // whatever the device locale, so "1234.5" shows as "$1,234.50" and "0" shows as
            // "$0.00".
            rcdEligibleAccountBalance.text =
                eligibleAccount.availableBalance.toDoubleOrNull()?.let {
                    DecimalFormat("'$'#,##0.00", DecimalFormatSymbols(Locale.US)).format(it)
                } ?: "--"
        }
    }

    companion object {
        /** A tap on an account's card reports that account. */
        @JvmStatic
        fun onAccountClicked(adapter: EligibleAccountAdapter, account: RCDEligibleAccount, view: View) {
            adapter.onItemClicked(account)
        }
    }
}
