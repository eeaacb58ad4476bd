/*
 * Shows accounts as radio-button rows and checks the one whose id equals selectedAccountId.
 * Replacing the list or the selection rebinds every row. A click only passes the account to
 * onItemClicked, so the check moves only when the caller sets selectedAccountId.
 */
package com.brarario.feature.zelle.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.databinding.ZelleUpdateAccountItemBinding
import com.brarario.feature.zelle.model.Account

class UpdateZelleAccountRecyclerViewAdapter(
    private val onItemClicked: (Account) -> Unit
) :
    RecyclerView.Adapter<UpdateZelleAccountRecyclerViewAdapter.AccountViewHolder>() {
    var selectedAccountId: String? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            // Redraws all rows, so the row that was checked before is cleared as well.
            notifyDataSetChanged()
        }

    var accountList: List<Account> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = accountList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.zelle_update_account_item,
                parent,
                false
            )
        return AccountViewHolder(view)
    }

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        val account = accountList[position]
        // Unchecked first so a recycled row never keeps an earlier check while its new listener
        // and texts are set. The real state is applied last.
        holder.binding.radioButton.setChecked(false)
        holder.binding.radioButton.setOnClickListener {
            onItemClicked(account)
        }
        holder.binding.radioButton.subtitle = account.formattedBalance
        holder.binding.radioButton.title = account.displayNameAndAccountNumber
        holder.binding.radioButton.setChecked(selectedAccountId == account.accountId)
    }

    /**
     * The binding defaults to binding the given view, so callers pass only the inflated item.
     */
    class AccountViewHolder(
        val view: View,
        val binding: ZelleUpdateAccountItemBinding = ZelleUpdateAccountItemBinding.bind(view)
    ) : RecyclerView.ViewHolder(view)
}
