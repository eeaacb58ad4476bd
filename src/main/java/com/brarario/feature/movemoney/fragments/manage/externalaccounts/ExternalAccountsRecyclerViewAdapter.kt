/*
 * Extends the shared accounts list adapter to show external, payment and invoiced payment account
 * cards, plus two kinds of warning row. getItemViewType maps each entry of the inherited
 * dataHolders list to a numeric view type. onCreateViewHolder inflates the matching layout into a
 * view holder class, and onBindViewHolder picks its branch by that holder's class and casts the
 * entry at the same position. Because of this, the view type numbers, holder classes and data
 * holder types must stay paired across all three methods, and anything not matched falls through
 * to the superclass. All three card kinds share one card layout and one helper that fills the
 * name, the subheader and the click handling.
 */
package com.brarario.feature.movemoney.fragments.manage.externalaccounts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarario.core.contract.movemoney.models.TransferAccounts
import com.brarario.feature.movemoney.MoveMoneyResources
import com.brarario.feature.movemoney.databinding.ItemViewMmExternalAccountCardBinding
import com.brarario.feature.movemoney.enums.AccountVerificationStatus
import com.brarario.feature.movemoney.fragments.transfer.AccountHeaderViewHolder
import com.brarario.feature.movemoney.fragments.transfer.AccountsRecyclerViewAdapter
import com.brarario.feature.movemoney.helpers.toString
import com.brarario.feature.movemoney.model.externalaccounts.ExternalAccount
import com.brarario.feature.movemoney.model.externalaccounts.PaymentAccount
import com.brarario.feature.movemoney.model.externalaccounts.displayName
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderExternalAccount
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderHeader
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderInvoicedPaymentAccount
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderMaxAccountWarning
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderPaymentAccount
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderWarning
import compat.ColorResources
import tooltip.TooltipHost

/**
 * cardClickedListener is stored here as well as passed to the superclass, because the click
 * handlers set in this class call it directly; addButtonListener and isSourceAccountList are only
 * forwarded.
 */
class ExternalAccountsRecyclerViewAdapter(
  private val toolTipHost: TooltipHost,
  private val cardClickedListener: ((accountId: String) -> Unit)?,
  addButtonListener: ((view: View) -> Unit)? = null,
  isSourceAccountList: Boolean
) : AccountsRecyclerViewAdapter(
    cardClickedListener,
    addButtonListener,
    isSourceAccountList
) {

  /**
   * Fills the fields that every card shares: the primary label, the secondary label and a click
   * handler that reports accountId. The left icon is always hidden. When the listener is null, a
   * click does nothing.
   */
  private fun attachAccountDetailsToBinding(
    binding: ItemViewMmExternalAccountCardBinding,
    name: String,
    accountSubheaderText: String,
    accountId: String
  ) {
    binding.listItemPrimaryLabel.text = name
    binding.listItemIconLeft.visibility = View.GONE
    // Each bind sets a new listener in place of the old one, so a recycled card reports the
    // account it is showing now.
    binding.root.setOnClickListener {
      cardClickedListener?.invoke(accountId)
    }
    binding.listItemSecondaryLabel.text = accountSubheaderText
  }

  /**
   * Binds an external account card, then shows or hides the verification banners by comparing
   * accountStatus with the network strings of AccountVerificationStatus.
   */
  private fun attachExternalAccountToHolderBinding(
    binding: ItemViewMmExternalAccountCardBinding,
    account: ExternalAccount
  ) {
    // The subheader is the localized type name, a space, then TransferAccounts.toAccountNumAbbreviation of displayAccountNumber.
    val accountSubheaderText =
        binding.root.context.getString(account.accountType.displayString) + " " +
            TransferAccounts.toAccountNumAbbreviation(account.displayAccountNumber)

    attachAccountDetailsToBinding(
        binding,
        account.displayName(),
        accountSubheaderText,
        account.id
    )

    // Rows are recycled, so any banner that the matching branch leaves alone keeps its state from
    // the previous bind; only the approved/suspended branch sets both banners.
    when (account.accountStatus) {
      AccountVerificationStatus.ACCOUNT_APPROVAL_DENIED.networkString -> {
        binding.layoutAccountVerificationFailed.visibility = View.VISIBLE
      }
      // Approved and suspended accounts show neither banner.
      AccountVerificationStatus.ACCOUNT_APPROVED.networkString,
      AccountVerificationStatus.ACCOUNT_SUSPENDED.networkString -> {
        binding.layoutAccountVerificationFailed.visibility = View.GONE
        binding.layoutPendingAccountVerification.visibility = View.GONE
      }
      // Failed trial deposits reuse the failed banner, but this branch replaces its text with the
      // further-verification message and retints the info icon.
      AccountVerificationStatus.TRIAL_DEPOSITS_FAILED.networkString -> {
        binding.layoutAccountVerificationFailed.visibility = View.VISIBLE
        binding.layoutPendingAccountVerification.visibility = View.GONE
        binding.textViewExternalAccountVerificationFailed.text =
            binding.root.context.getString(MoveMoneyResources.string.manage_external_accounts_list_account_needs_further_verification)
        // Tint the info icon with a fixed color resource
        binding.imageInfoIconVerificationFailed.imageTintList =
            ColorResources.getColorStateList(
                binding.root.context,
                2131100931
            )
      }
      else -> {
        // Any other status string, including one that matches no listed constant, shows the
        // pending banner.
        binding.layoutPendingAccountVerification.visibility = View.VISIBLE
      }
    }
  }

  /**
   * The subheader uses a string template, so accountType appears through its toString form and not
   * as a localized resource, followed by the abbreviated account number.
   */
  private fun attachInvoicedPaymentAccountToHolder(
    binding: ItemViewMmExternalAccountCardBinding,
    account: PaymentAccount
  ) {
    val accountSubheaderText =
        "${account.accountType} ${TransferAccounts.toAccountNumAbbreviation(account.displayAccountNumber)}"

    attachAccountDetailsToBinding(
        binding,
        account.displayName(),
        accountSubheaderText,
        account.id
    )
  }

  /**
   * Gives the same subheader and details as the invoiced variant; the two differ only in which
   * holder and data holder type lead here.
   */
  private fun attachPaymentAccountToHolderBinding(
    binding: ItemViewMmExternalAccountCardBinding,
    account: PaymentAccount
  ) {
    val accountSubheaderText =
        "${account.accountType} ${TransferAccounts.toAccountNumAbbreviation(account.displayAccountNumber)}"

    attachAccountDetailsToBinding(
        binding,
        account.displayName(),
        accountSubheaderText,
        account.id
    )
  }

  /**
   * Maps each data holder class to a view type that onCreateViewHolder must handle. For example, a
   * MoveMoneyDataHolderPaymentAccount entry yields 10, which creates a PaymentAccountViewHolder,
   * and onBindViewHolder then binds it as a payment account.
   */
  override fun getItemViewType(position: Int): Int {
    // The is checks run in order, so an entry that matches more than one class takes the first
    // branch.
    return when (dataHolders[position]) {
      is MoveMoneyDataHolderExternalAccount -> {
        9
      }

      is MoveMoneyDataHolderPaymentAccount -> {
        10
      }

      is MoveMoneyDataHolderInvoicedPaymentAccount -> {
        14
      }

      is MoveMoneyDataHolderMaxAccountWarning -> {
        12
      }

      is MoveMoneyDataHolderWarning -> {
        17
      }

      else -> {
        // Headers and all other entries keep the view type that the superclass chooses.
        super.getItemViewType(position)
      }
    }
  }

  /**
   * Dispatches on the holder's class, not on the view type, then casts the entry at position to
   * the data holder type that getItemViewType paired with that holder; if the two disagree, the
   * cast throws ClassCastException.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (holder) {
      is AccountHeaderViewHolder -> {
        val dataHolder = dataHolders[position]
        // Header rows are bound with the tooltip host that was passed to this adapter.
        setupHeaderWithToolTip(dataHolder as MoveMoneyDataHolderHeader, holder, toolTipHost)
      }
      is ExternalAccountViewHolder -> {
        val dataHolder = dataHolders[position]
        val account = (dataHolder as MoveMoneyDataHolderExternalAccount).account
        attachExternalAccountToHolderBinding(holder.binding, account)
      }
      is PaymentAccountViewHolder -> {
        val dataHolder = dataHolders[position]
        val account = (dataHolder as MoveMoneyDataHolderPaymentAccount).account
        attachPaymentAccountToHolderBinding(holder.binding, account)
      }
      is InvoicedPaymentAccountViewHolder -> {
        val dataHolder = dataHolders[position]
        val account = (dataHolder as MoveMoneyDataHolderInvoicedPaymentAccount).account
        attachInvoicedPaymentAccountToHolder(holder.binding, account)
      }
      is ExternalAccountWarningViewHolder -> {
        val dataHolder = dataHolders[position]
        val message = (dataHolder as MoveMoneyDataHolderMaxAccountWarning).message

        with(holder.binding) {
          // The imported toString helper takes the row's Context to turn the message into display
          // text.
          textViewMaxTransferAccountsDisclaimer.text = message.toString(holder.rootView.context)
        }
      }
      is MoveMoneyDataHolderWarningHolder -> {
        val dataHolder = dataHolders[position]
        val message = (dataHolder as MoveMoneyDataHolderWarning).message

        with(holder.binding) {
          // The warning message is set through the custom view's message property, not through a
          // TextView's text.
          warningMessage.message = message.toString(holder.rootView.context)
        }
      }
      else -> {
        // Holder classes this adapter does not create are left to the superclass to bind.
        super.onBindViewHolder(holder, position)
      }
    }
  }

  /**
   * Inflates with attachToRoot false so that RecyclerView attaches the row itself; each numeric
   * case here must match a value from getItemViewType.
   */
  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    when (viewType) {
      // Types 9, 10 and 14 inflate the same card layout; only the holder class differs, and that
      // class is what onBindViewHolder dispatches on.
      9 -> {
        return ExternalAccountViewHolder(
            LayoutInflater.from(parent.context).inflate(
                MoveMoneyResources.layout.item_view_mm_external_account_card,
                parent,
                false
            )
        )
      }

      10 -> {
        return PaymentAccountViewHolder(
            LayoutInflater.from(parent.context).inflate(
                MoveMoneyResources.layout.item_view_mm_external_account_card,
                parent,
                false
            )
        )
      }

      14 -> {
        return InvoicedPaymentAccountViewHolder(
            LayoutInflater.from(parent.context).inflate(
                MoveMoneyResources.layout.item_view_mm_external_account_card,
                parent,
                false
            )
        )
      }

      // Type 12 inflates the max-accounts warning layout.
      12 -> {
        return ExternalAccountWarningViewHolder(
            LayoutInflater.from(parent.context).inflate(
                MoveMoneyResources.layout.item_view_mm_max_external_account_warning,
                parent,
                false
            )
        )
      }

      // Type 17 inflates the generic warning layout.
      17 -> {
        return MoveMoneyDataHolderWarningHolder(
            LayoutInflater.from(parent.context).inflate(
                MoveMoneyResources.layout.item_view_mm_warning,
                parent,
                false
            )
        )
      }

      else -> {
        // The superclass creates holders for every other view type.
        return super.onCreateViewHolder(parent, viewType)
      }
    }
  }
}
