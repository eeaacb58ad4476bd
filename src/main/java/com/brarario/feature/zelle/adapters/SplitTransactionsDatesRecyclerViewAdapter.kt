/*
 * Lists one row per split transaction, with a button that passes that row's transaction to the
 * callback given at construction. Each bind fills the title from the transaction's status-details
 * secondary value, the date from updatedDate, and a status line built from a string resource and
 * the first or business name.
 */
package com.brarario.feature.zelle.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.extensions.firstOrBusinessName
import com.brarario.feature.zelle.model.ZelleTransaction

class SplitTransactionsDatesRecyclerViewAdapter(
    private val datesList: List<ZelleTransaction>,
    private val onItemViewClicked: (ZelleTransaction) -> Unit,
) : RecyclerView.Adapter<SplitTransactionsDatesRecyclerViewAdapter.ViewHolder>() {

    class ViewHolder(
        val view: View,
        private val onItemViewClicked: (ZelleTransaction) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        private val splitDetailsView: Button = view.findViewById(R.id.split_details_view_btn)
        val titleText: TextView = view.findViewById(R.id.requested_money)
        val date: TextView = view.findViewById(R.id.requested_money_date)
        val status: TextView = view.findViewById(R.id.end_date_user_zelle_status)

        fun bind(transaction: ZelleTransaction) {
            // The listener is replaced on each bind, so a recycled holder reports the transaction
            // it currently shows, not an earlier one.
            splitDetailsView.setOnClickListener {
                onItemViewClicked(transaction)
            }

            val statusDetails = transaction.statusDetails

            // Both views are made visible on every bind, regardless of the transaction's data.
            splitDetailsView.isVisible = true
            status.isVisible = true
            // If statusDetails or its updatedSecondaryValue is null, the title is set to null and
            // shows empty.
            titleText.text = statusDetails?.updatedSecondaryValue?.let { secondaryValue ->
                transaction.detailsStatusTextAWP(statusText = secondaryValue)
            }
            date.text = statusDetails?.updatedDate
            status.text = view.context.getString(
                R.string.split_details_status,
                transaction.firstOrBusinessName
            )
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.split_dates_item, viewGroup, false)
        // Every holder shares the same callback; only the transaction passed to it differs.
        return ViewHolder(view, onItemViewClicked)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(datesList[position])
    }

    override fun getItemCount() = datesList.size
}
