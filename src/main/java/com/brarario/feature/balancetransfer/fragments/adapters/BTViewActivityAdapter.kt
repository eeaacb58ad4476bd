/*
 * Shows a flat list of balance transfer rows in a RecyclerView, mixing date headers, transfer
 * summary rows and detail cells that can hold a cancel button. Callers replace dataHolders as a
 * whole, and the list's order is the order on screen, headers included. getItemViewType maps each
 * holder's class to a view type constant, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts the item at that position back to the holder class it expects. A tap on
 * cancel calls the listener given to the constructor with that cell's BTActivity.
 */
package com.brarario.feature.balancetransfer.fragments.adapters

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.brarario.core.formatting.AmountFormat
import com.brarario.feature.balancetransfer.R
import com.brarario.feature.balancetransfer.model.lastFourDisplayString
import com.brarario.feature.balancetransfer.model.network.BTActivity
import com.brarario.feature.balancetransfer.model.network.BTActivityStatus
import app.render.DateFormatUtils
import extensions.toVisibility

class BTViewActivityAdapter(private val cancelButtonClickedListener: (transferActivity: BTActivity) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemViewType returns these values and onCreateViewHolder switches on them, so the two
     * must stay in step.
     */
    companion object {
        const val TRANSFER_ACTIVITY = 0
        const val TRANSFER_ACTIVITY_DETAILS = 1
        const val DATE_HEADER = 2
    }


    /**
     * Any assignment redraws every row through notifyDataSetChanged, even an identical list, so
     * rows get no per-item change animations.
     */
    var dataHolders: List<BTAdapterDataHolder> = emptyList()
    set(value) {
        field = value
        notifyDataSetChanged()
    }

    /**
     * Get the size of list that this adapter is holding
     */
    override fun getItemCount(): Int {
        return dataHolders.size
    }

    /**
     * Used to decide the viewType passed into onCreateViewHolder based on the adapters List<BTAdapterDataHolder>
     * A transfer activity holder gives TRANSFER_ACTIVITY, a transfer details holder gives
     * TRANSFER_ACTIVITY_DETAILS, anything else gives DATE_HEADER
     */
    override fun getItemViewType(position: Int) = when (dataHolders[position]) {
        is BTDataHolderTransferActivity -> TRANSFER_ACTIVITY

        is BTDataHolderTransferDetails -> TRANSFER_ACTIVITY_DETAILS

        else -> DATE_HEADER
    }

    /**
     * Depending on the viewType inflate the correct view type
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            TRANSFER_ACTIVITY -> {
                val view = inflater.inflate(R.layout.item_transfer_activity_item_view, parent, false)
                BTTransferActivityViewHolder(view)
            }
            TRANSFER_ACTIVITY_DETAILS -> {
                val view = inflater.inflate(R.layout.item_view_bt_activity_details_cell, parent, false)
                BTActivityDetailsViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_view_list_section_header, parent, false)
                BTDateHeaderViewHolder(view)
            }
        }
    }

    /**
     * based on the viewHolder and the position that needs binding, set the correct data in the adapter
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is BTDateHeaderViewHolder) {
            // Any item that is neither transfer class gets a header holder, so this cast holds
            // only while the list contains nothing but these three holder classes.
            val dateHolder = dataHolders[position] as BTDataHolderDateHeader
            holder.header.text = dateHolder.headerText
        } else if (holder is BTTransferActivityViewHolder) {
            val data = dataHolders[position] as BTDataHolderTransferActivity
            val transferActivity = data.transferActivity
            val context = holder.itemView.context
            // Status sets only the amount colour. DECLINED also sets the status text appearance,
            // so every row first gets back the status view's default (the theme's small text), as
            // a recycled holder may still carry the declined style.
            holder.statusMessage.setTextAppearance(TypedValue().also { context.theme.resolveAttribute(android.R.attr.textAppearanceSmall, it, true) }.resourceId)
            // For example, PENDING gives the secondary text colour, DECLINED the alert colour, and
            // every other status the default item colour.
            val amountColor = when (transferActivity.status) {
                BTActivityStatus.DECLINED -> {
                    holder.statusMessage.setTextAppearance(R.style.transaction_item_view_custom_status_text_style)
                    R.color.textColorAlert
                }
                BTActivityStatus.PENDING -> R.color.textColorSecondary
                else -> R.color.transactionItemViewTextColor
            }
            holder.amount.setTextColor(context.getColor(amountColor))
            // The tint and the bank name colour are reset on every bind, so a recycled holder
            // always returns to the default look.
            holder.icon.imageTintList = null
            holder.bankName.setTextColor(context.getColor(R.color.transactionItemViewTextColor))

            holder.icon.setImageResource(R.drawable.default_payee_logo)

            holder.bankName.text = transferActivity.issuerName
            // Only digit characters are kept, behind an "x": "**** 1234" becomes "x1234", and a
            // null number gives just "x".
            holder.accountNumber.text = transferActivity.nonDalveNiaAccountNumber?.let {
                "x${it.filter { it.isDigit() }}"
            } ?: "x"
            holder.amount.text = AmountFormat.formatAmountOrEmpty(2, transferActivity.transferAmount)
            holder.statusMessage.text = transferActivity.status.description
            // This row always hides the pending transfer status view, whatever the status.
            holder.pendingTransferStatus.isVisible = false

        } else if (holder is BTActivityDetailsViewHolder) {
            val detailsHolder = dataHolders[position] as BTDataHolderTransferDetails
            val transferActivity = detailsHolder.transferActivity


            // Only an explicit true shows the cancel controls; false, or null if the field allows
            // it, hides them.
            val showCancelButton = transferActivity.cancellable == true
            holder.binding.apply {
                textViewDateRequested.text = DateFormatUtils.formatDate(transferActivity.requestDate)
                textViewToAccountName.text = detailsHolder.ccDisplayDetails.ccName
                textViewToAccountNumber.text = detailsHolder.ccDisplayDetails.lastFourDisplayString
                textViewAmountRequested.text = AmountFormat.formatAmountOrEmpty(2, transferActivity.transferAmount)
                // The cancel button, its disclaimer and the divider share one flag, so they always
                // show or hide together.
                layoutCancelButton.visibility = (showCancelButton).toVisibility()
                layoutCancelDisclaimer.visibility = (showCancelButton).toVisibility()
                dividerForCancel.visibility = (showCancelButton).toVisibility()
                // The click listener is set on every bind, even while hidden, and replaces the
                // previous one, so a recycled cell reports its current activity.
                buttonCancel.setOnClickListener { cancelButtonClickedListener(transferActivity) }
            }

        }
    }

}
