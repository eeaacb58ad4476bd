/*
 * Lists one account row per split transaction, showing the name and formatted phone number. The
 * direction label appears only on the first row, which is chosen by comparing the position with
 * zero.
 */
package com.brarario.feature.zelle.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.extensions.firstOrBusinessName
import com.brarario.feature.zelle.model.ZelleTransaction

/**
 * Position of the only row that shows the direction label.
 */
private const val POSITION_ZERO = 0

class SplitTransactionsAccountSectionRecyclerViewAdapter(
    private val datesList: List<ZelleTransaction>,
) : RecyclerView.Adapter<SplitTransactionsAccountSectionRecyclerViewAdapter.ViewHolder>() {

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val detailsDirection: TextView = view.findViewById(R.id.details_account_direction)
        private val detailsAccountName: TextView = view.findViewById(R.id.details_user_name)
        private val detailsPhoneNumber: TextView = view.findViewById(R.id.details_to_number)

        fun bind(transaction: ZelleTransaction, isToRequired: Boolean) {
            // Visibility is set on every bind, so a recycled view moved to a later position hides
            // a label it showed before.
            detailsDirection.isVisible = isToRequired
            detailsDirection.text = transaction.directionTransactionValue
            detailsAccountName.text = transaction.firstOrBusinessName
            detailsPhoneNumber.text = transaction.phoneNumberFormatted
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.split_details_account_item, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(
            datesList[position],
            isToRequired = POSITION_ZERO == position,
        )
    }

    override fun getItemCount() = datesList.size

}
