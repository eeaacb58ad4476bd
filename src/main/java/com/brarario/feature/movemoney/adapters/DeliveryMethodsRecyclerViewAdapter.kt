/*
 * Shows delivery methods as a single-choice list of radio rows. The owner assigns
 * deliveryMethodsViewData and indexOfSelectedDeliveryMethod, and each assignment rebinds every
 * row. The row whose position equals the index is checked. A tap only reports its position to
 * cardClickedListener, and the adapter never moves the check itself, so the owner must set the
 * index for the selection to change.
 */
package com.brarario.feature.movemoney.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brarario.feature.movemoney.R as MoveMoneyResources
import com.brarario.feature.movemoney.helpers.toString
import com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata.DeliveryMethodViewData

class DeliveryMethodsRecyclerViewAdapter(
  private val cardClickedListener: ((Int) -> Unit)?
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Starts at 0, so the first row shows as checked until this is set; an index outside the list
   * leaves no row checked.
   */
  var indexOfSelectedDeliveryMethod: Int = 0
    set(value) {
      field = value
      notifyDataSetChanged()
    }

  var deliveryMethodsViewData: List<DeliveryMethodViewData> = emptyList()
    set(value) {
      field = value
      notifyDataSetChanged()
    }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (holder) {
      is DeliveryMethodViewHolder -> {
        val context = holder.binding.root.context
        val deliveryMethod = deliveryMethodsViewData[position]
        with (holder.binding) {
          radioButtonDeliveryMethod.title = deliveryMethod.viewHolderListItemDetails.title.toString(context)
          radioButtonDeliveryMethod.subtitle = deliveryMethod.viewHolderListItemDetails.message.toString(context)
          radioButtonDeliveryMethod.setChecked(position == indexOfSelectedDeliveryMethod)
          // Because the radio button is not clickable, it does not take the touch, so a tap
          // reaches the root listener set just below.
          radioButtonDeliveryMethod.isClickable = false
          root.setOnClickListener {
            cardClickedListener?.invoke(position)
          }
        }
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val view = inflater.inflate(
      MoveMoneyResources.layout.item_view_mm_delivery_method,
      parent,
      false
    )
    return DeliveryMethodViewHolder(view)
  }

  override fun getItemCount() = deliveryMethodsViewData.size
}
