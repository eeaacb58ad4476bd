/*
 * Shows a list of move-money data holders as payee rows, section headers, partial or full failure
 * alerts, a no-payees message or a loading row. Setting dataHolders replaces the whole list and
 * redraws it. getItemViewType maps each holder's class to a view-type constant, and
 * onCreateViewHolder inflates the layout for that constant. onBindViewHolder then dispatches on
 * the holder's class and casts the item at the same position back to the matching holder class, so
 * these three mappings must stay in step. A click on a payee row passes its Payee to the optional
 * listener.
 */
package com.brarario.feature.movemoney.adapters

import android.graphics.drawable.Icon
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.helpers.toString
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolder
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderFullFail
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderNoAccounts
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderPartialFail
import com.brarario.feature.movemoney.model.payee.Payee
import com.brarario.feature.movemoney.viewmodel.manage.payees.PayeeDataHolder
import com.brarario.feature.movemoney.viewmodel.manage.payees.PayeeDataHolderHeader
import listitem.FTDSListItemViewHolder
import listitem.FTDSListSectionHeaderViewHolder

open class PayeesRecyclerViewAdapter(
    private val cardClickedListener: ((Payee) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type IDs shared by getItemViewType, onCreateViewHolder and the search subclass. Each
     * must stay distinct, or two row kinds would share one holder class.
     */
    companion object {
        const val PAYEE: Int = 0
        const val HEADER: Int = 1
        const val LOADING: Int = 2
        const val PARTIAL_FAIL: Int = 3
        const val FAIL: Int = 4
        const val NO_PAYEES: Int = 5
    }

    /**
     * Every assignment calls notifyDataSetChanged, so all visible rows are rebound and no per-item
     * change animation runs. An empty list shows no rows.
     */
    var dataHolders: List<MoveMoneyDataHolder> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = dataHolders.size

    override fun getItemViewType(position: Int): Int {
        // Any holder class not listed here falls to LOADING. A new holder type therefore shows a
        // loading row until it gets its own constant.
        return when (dataHolders[position]) {
            is PayeeDataHolder -> PAYEE
            is PayeeDataHolderHeader -> HEADER
            is MoveMoneyDataHolderPartialFail -> PARTIAL_FAIL
            is MoveMoneyDataHolderFullFail -> FAIL
            is MoveMoneyDataHolderNoAccounts -> NO_PAYEES
            else -> LOADING
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder class with no branch here is left as inflated. Each cast below throws
        // ClassCastException if the item at this position does not match the holder's type.
        when (holder) {
            is FTDSListItemViewHolder -> {
                val item = dataHolders[position] as PayeeDataHolder
                with(holder.binding) {
                    titleText.text = item.payee.nickname
                    subtitleText.visibility = View.GONE
                    // Every payee row gets the same home icon, whatever the payee.
                    leftIcon.setImageIcon(
                        Icon.createWithResource(
                            root.context,
                            R.drawable.ic_baseline_home_24
                        )
                    )
                    // The lambda captures this bind's payee, so a recycled row reports its current
                    // payee. A null listener makes the click do nothing.
                    root.setOnClickListener { cardClickedListener?.invoke(item.payee) }
                }
            }
            is FTDSListSectionHeaderViewHolder -> {
                val item = dataHolders[position] as PayeeDataHolderHeader
                with(holder.binding) {
                    // headerText is resolved against the row's context through the helper's
                    // toString extension.
                    titleText.text = item.headerText.toString(root.context)
                }
            }
            is PartialFailViewHolder -> {
                val item = dataHolders[position] as MoveMoneyDataHolderPartialFail
                // resourceStringID is looked up with the row's own context at bind time.
                holder.binding.textViewMessage.text = holder.rootView.context.getString(item.resourceStringID)
            }
            is FullFailViewHolder -> {
                val item = dataHolders[position] as MoveMoneyDataHolderFullFail
                holder.binding.textViewMessage.text = holder.rootView.context.getString(item.resourceStringID)
            }
            is NoPayeesViewHolder -> {
                val item = dataHolders[position] as MoveMoneyDataHolderNoAccounts
                with(holder.binding) {
                    // Unlike the fail rows, the ID is wrapped in StringResource and resolved
                    // through the same helper used for headers.
                    textViewMessage.text = StringResource(item.messageStringID).toString(root.context)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Types not matched below, LOADING included, get the loading layout.
        return when (viewType) {
            // Each layout is inflated with the parent for its layout params but is not attached,
            // because RecyclerView adds the view itself.
            PAYEE -> FTDSListItemViewHolder(
                inflater.inflate(
                    R.layout.item_view_mm_list_view_item,
                    parent,
                    false
                ),
                null
            )
            HEADER -> FTDSListSectionHeaderViewHolder(
                inflater.inflate(
                    R.layout.item_view_mm_list_view_section_header, parent, false
                )
            )
            PARTIAL_FAIL -> PartialFailViewHolder(
                inflater.inflate(
                    R.layout.item_view_mm_activity_alert_message_partial_fail, parent, false
                )
            )
            FAIL -> FullFailViewHolder(
                inflater.inflate(
                    R.layout.item_view_mm_activity_alert_message, parent, false
                )
            )
            NO_PAYEES -> NoPayeesViewHolder(
                inflater.inflate(
                    R.layout.item_view_mm_left_aligned_text, parent, false
                )
            )
            else -> LoadingViewHolder(
                inflater.inflate(
                    R.layout.item_view_mm_activity_loading, parent, false
                )
            )
        }
    }

}
