/*
 * Shows payee search results. Payee rows use the payee card layout and show the payee's name
 * rather than the nickname. Every other view type is created and bound by the parent adapter. The
 * class keeps its own copy of the click listener so it can attach it to each card.
 */
package com.brarario.feature.movemoney.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.model.payee.Payee
import com.brarario.feature.movemoney.viewmodel.manage.payees.PayeeDataHolder

class PayeesSearchRecyclerViewAdapter(
    private val cardClickedListener: ((Payee) -> Unit)?
) : PayeesRecyclerViewAdapter(cardClickedListener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Because PAYEE is handled here, the parent's FTDSListItemViewHolder is never created
            // for this adapter, and its bind branch is not reached.
            PAYEE -> PayeeViewHolder(
                inflater.inflate(
                    R.layout.item_view_mm_payee_card,
                    parent,
                    false
                )
            )
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PayeeViewHolder -> {
                val item = dataHolders[position] as PayeeDataHolder
                with(holder.binding) {
                    payeeNameTextView.text = item.payee.name
                    // A null listener makes the tap do nothing; otherwise it receives the payee
                    // bound at this position.
                    root.setOnClickListener { cardClickedListener?.invoke(item.payee) }
                }
            }
            else -> {
                // Headers, alerts, the no-payees message and loading rows fall back to the
                // parent's binding.
                super.onBindViewHolder(holder, position)
            }
        }
    }
}
