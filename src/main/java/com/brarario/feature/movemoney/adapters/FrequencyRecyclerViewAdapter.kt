/*
 * Shows transaction frequencies as single-choice radio rows, using each entry's displayString as
 * the row title. Setting frequencies or selectedFrequency rebinds every row. A tap on the row or
 * on its radio button passes that frequency to cardClickedListener, and the owner must assign
 * selectedFrequency for the check to move.
 */
package com.brarario.feature.movemoney.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brarario.feature.movemoney.R as MoveMoneyResources
import com.brarario.feature.movemoney.enums.TransactionFrequency

class FrequencyRecyclerViewAdapter(
  private val cardClickedListener: ((TransactionFrequency) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  var selectedFrequency: TransactionFrequency? = null
    set(value) {
      field = value
      notifyDataSetChanged()
    }

  var frequencies: List<TransactionFrequency> = emptyList()
    set(value) {
      field = value
      notifyDataSetChanged()
    }

  override fun getItemCount() = frequencies.size

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (holder) {
      is FrequencyViewHolder -> {
        val frequency = frequencies[position].displayString
        holder.binding.radioButtonFrequencySelect.title = frequency
        // This uses identity (===), so a row is checked only when its entry is the same instance
        // as selectedFrequency; when the selection is null, no row is checked.
        holder.binding.radioButtonFrequencySelect.setChecked(frequencies[position] === selectedFrequency)
        holder.binding.root.setOnClickListener { cardClickedListener?.invoke(frequencies[position]) }
        holder.binding.radioButtonFrequencySelect.setOnClickListener { cardClickedListener?.invoke(frequencies[position]) }
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val view = inflater.inflate(
      MoveMoneyResources.layout.item_view_mm_frequency_select,
      parent,
      false
    )
    return FrequencyViewHolder(view)
  }
}
