/*
 * Renders one row per overdraft account with a radio choice and reports each change to the
 * constructor callback as the account plus whether the accept button was picked. A row's shown
 * state comes from updatedAccounts when that map holds the account, otherwise from the account's
 * own isAccepted. Callers therefore reassign the map to show pending edits. Both setters post a
 * full refresh through the attached RecyclerView, and none is posted before attachment. The first
 * row keeps its layout's top padding, while later rows get a fixed top padding.
 */
package com.brarario.feature.enrollments.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.common.viewholder.OverdraftEnrollmentViewHolder
import com.brarario.feature.enrollments.network.model.OverdraftAccount
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.OverdraftEnrollmentItemBinding

@SuppressLint("NotifyDataSetChanged")
class OverdraftCoverageAdapter(
    private val onAccountCheckedListener: (overdraftAccount: OverdraftAccount, accepted: Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is set only between attach and detach, and the setters use it to post refreshes, so
     * while it is null a new list is stored but not redrawn.
     */
    private var recyclerView: RecyclerView? = null

    var overdraftAccounts: List<OverdraftAccount> = listOf()
        set(value) {
            field = value
            recyclerView?.post { notifyDataSetChanged() }
        }

    var updatedAccounts: Map<OverdraftAccount, Boolean> = linkedMapOf()
        set(value) {
            field = value
            recyclerView?.post { notifyDataSetChanged() }
        }

    override fun getItemCount(): Int = overdraftAccounts.size

    /**
     * Only position 0 gets FIRST_ITEM, and the view type is used solely to choose the top padding
     * in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            FIRST_ITEM -> FIRST_ITEM
            else -> LIST_ITEM
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? OverdraftEnrollmentViewHolder)?.let {
            val overdraftAccount = overdraftAccounts[position]
            // For example, "XXXX1234" gives "Name (...1234)". A number with no X is kept whole,
            // because substringAfterLast returns the full string when the delimiter is missing.
            val accountName = "${overdraftAccount.displayName} (...${overdraftAccount.displayAccountNumber.substringAfterLast("X")})"
            val isAccepted = updatedAccounts[overdraftAccount] ?: overdraftAccount.isAccepted
            it.bind(accountName, isAccepted) { _, checkedId ->
                onAccountCheckedListener(overdraftAccount, checkedId == R.id.radio_button_accept)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = OverdraftEnrollmentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewHolder = OverdraftEnrollmentViewHolder(binding)
        if (viewType != FIRST_ITEM) {
            binding.root.setPadding(
                binding.root.paddingLeft,
                PADDING,
                binding.root.paddingRight,
                binding.root.paddingBottom
            )
        }
        return viewHolder
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    companion object {
        private const val FIRST_ITEM = 0
        private const val LIST_ITEM = 1
        /**
         * This is in raw pixels, not dp, because setPadding takes pixel values.
         */
        private const val PADDING = 48
    }
}
