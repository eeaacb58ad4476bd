package com.brarario.feature.movemoney.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brarario.feature.movemoney.R as MoveMoneyResources
import com.brarario.feature.movemoney.model.externalaccounts.Brokerage
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolder
import com.brarario.feature.movemoney.model.generic.MoveMoneyDataHolderFullFail

import listitem.FTDSListItemViewHolder

/**
 * An adapter for displaying brokerages in a RecyclerView.
 */
internal class BrokerageTypeRecyclerViewAdapter(
  private val cardClickedListener: ((Brokerage) -> Unit)? = null
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  // Set the data as a list of holders, as there could be BrokerageDataHolder objects or MoveMoneyDataHolderFullFail objects.
  var dataHolders: List<MoveMoneyDataHolder> = listOf()
    set(value) {
      // Any new list, even an equal one, rebinds every row because no diffing is done.
      field = value
      notifyDataSetChanged()
    }

  companion object {
    // Set a constant to distinguish between MoveMoneyDataHolderFullFail and BrokerageDataHolder.
    const val ERROR = 1
    const val BROKERAGE = 0
  }

  /**
   * Determines which view holder is needed for the given position in the data.
   *
   * @property position The position of the item in the data set.
   * @return The view type of the item at the specified position.
   */
  override fun getItemViewType(position: Int): Int {
    // Every holder that is not a BrokerageDataHolder maps to ERROR, so onBindViewHolder casts it
    // to MoveMoneyDataHolderFullFail and any other holder type would throw ClassCastException.
    return when (dataHolders[position]) {
      is BrokerageDataHolder -> BROKERAGE
      else -> ERROR
    }
  }

  /**
   * Creates a new view holder for the given view type.
   *
   * @property parent The view group that this holder's view will belong to.
   * @property viewType The view type of the item to create a view for.
   * @return The created view holder.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    // The holder class chosen here is what onBindViewHolder checks, so view type and holder class
    // must stay paired.
    return if(viewType == BROKERAGE) {
      // Inflate the item view for displaying a brokerage.
      val view = inflater.inflate(
        2131493241,
        parent,
        false
      )
      FTDSListItemViewHolder(view, null)
    } else {
      // Inflate the message view for displaying an error message.
      val view = inflater.inflate(
        MoveMoneyResources.layout.item_view_mm_activity_alert_message,
        parent,
        false
      )
      FullFailViewHolder(view)
    }
  }

  /**
   * Binds the data to the view holder at the given position.
   *
   * @property holder The view holder to bind the data to.
   * @property position The position of the item in the data set.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if(holder is FTDSListItemViewHolder) {
      // This cast holds only because getItemViewType returned BROKERAGE for this position.
      val brokeragePosition = dataHolders[position] as BrokerageDataHolder
      val binding = holder.binding
      binding.titleText.text = brokeragePosition.brokerage.name
      binding.subtitleText.visibility = View.GONE
      // The listener is set on every bind since holders are recycled; with no listener, taps do
      // nothing.
      binding.rootView.setOnClickListener { cardClickedListener?.invoke(brokeragePosition.brokerage) }
    } else if (holder is FullFailViewHolder) {
      val messagePosition = dataHolders[position] as MoveMoneyDataHolderFullFail
      // resourceStringID must be a valid string resource id or getString throws.
      holder.binding.textViewMessage.text = holder.rootView.context.getString(messagePosition.resourceStringID)
    }
  }

  /**
   * Returns the total number of items in the data set held by the adapter.
   *
   * @return The total number of items in this adapter.
   */
  override fun getItemCount(): Int {
    return dataHolders.size
  }
}
