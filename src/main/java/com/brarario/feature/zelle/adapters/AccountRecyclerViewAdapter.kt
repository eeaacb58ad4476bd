/*
 * Shows accounts as a list of radio-button rows, each titled with its name and number and
 * subtitled with its balance. The caller assigns accounts and selectedAccountId, and each
 * assignment redraws every row. A tap only reports the account id through onItemClicked, so the
 * check mark moves only once the caller sets selectedAccountId.
 */
package com.brarario.feature.zelle.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.databinding.ZelleAccountItemBinding
import com.brarario.feature.zelle.model.Account

class AccountRecyclerViewAdapter(
  private val onItemClicked: (String) -> Unit
) : RecyclerView.Adapter<AccountRecyclerViewAdapter.AccountViewHolder>() {

  var selectedAccountId: String? = null
    @SuppressLint("NotifyDataSetChanged")
    set(value) {
      field = value
      notifyDataSetChanged()
    }
  var accounts: List<Account> = emptyList()
    @SuppressLint("NotifyDataSetChanged")
    set(value) {
      field = value
      notifyDataSetChanged()
    }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
    val binding = LayoutInflater.from(parent.context)
      .inflate(R.layout.zelle_account_item, parent, false)
    return AccountViewHolder(binding)
  }

  override fun getItemCount(): Int = accounts.size

  override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
    val account = accounts[position]
    holder.binding.radioButton.setChecked(false)
    // A null accountId is reported as an empty string.
    holder.binding.radioButton.setOnClickListener { onItemClicked(account.accountId ?: "") }
    holder.binding.radioButton.subtitle = account.formattedBalance
    holder.binding.radioButton.title = account.displayNameAndAccountNumber
    // With no selection yet, the first account is shown as checked
    holder.binding.radioButton.setChecked(if (position == 0 && selectedAccountId == null) {
      true
    } else {
      // With accounts A and B and selection "B", only row 1 is checked; with no selection, a later
      // row is checked only if its accountId is also null.
      selectedAccountId == account.accountId
    })
  }

  /**
   * The binding defaults to one bound to the given view, so onCreateViewHolder passes just the
   * inflated layout.
   */
  class AccountViewHolder(
    val view: View,
    val binding: ZelleAccountItemBinding = ZelleAccountItemBinding.bind(view)
  ) : RecyclerView.ViewHolder(view)
}
