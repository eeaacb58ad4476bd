package com.brarario.feature.balancetransfer.fragments.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.balancetransfer.R

/** One transfer row of the activity list (layout item_transfer_activity_item_view). */
internal class BTTransferActivityViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val icon: ImageView = view.findViewById(R.id.icon)
    val bankName: TextView = view.findViewById(R.id.bankName)
    val accountNumber: TextView = view.findViewById(R.id.accountNumber)
    val amount: TextView = view.findViewById(R.id.amount)
    val statusMessage: TextView = view.findViewById(R.id.statusMessage)
    val pendingTransferStatus: TextView = view.findViewById(R.id.pendingTransferStatus)
}

/** A date header of the activity list (layout item_view_list_section_header). */
internal class BTDateHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val header: TextView = view.findViewById(R.id.header)
}
