/*
 * Lists cards as rows that show each card's display name and display account number, and reports
 * the tapped row's position to the callback given at construction.
 */
package com.brarario.feature.cardmanagement.ui.cardlessAtm

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.cardmanagement.R
import com.brarario.feature.cardmanagement.databinding.ItemViewCardlessAtmDetailsBinding
import com.brarario.feature.cardmanagement.network.cardlessatm.models.CardLessATMCardDetail

class CardlessATMCardListRecyclerViewAdapter(
    private val onItemClicked: (position: Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The owner replaces this list whole; assigning it does not redraw, so the owner must notify
     * the adapter afterwards.
     */
    var items: List<CardLessATMCardDetail> = listOf()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates this holder type; adding a
        // second view type would need a check here.
        bindCardlessATMDetailsViewHolderItem(holder as CardlessATMDetailsViewHolder, items[position])

        // The listener captures the position it was bound at and passes it on unchanged.
        holder.binding.cardlessATMDetailsCardView.setOnClickListener {
            onItemClicked(
                position,
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_view_cardless_atm_details, parent, false)

        return CardlessATMDetailsViewHolder(view)
    }

    private fun bindCardlessATMDetailsViewHolderItem(holder: CardlessATMDetailsViewHolder, listItem: CardLessATMCardDetail) {
        holder.binding.apply {
            cardNameTitleTextView.text = listItem.displayName
            cardNumberView.text = listItem.displayAccountNumber
        }
    }

    /**
     * The binding is made once per holder when it is created, so later binds reuse the views it
     * already looked up.
     */
    class CardlessATMDetailsViewHolder(
        rootView: View,
        val binding: ItemViewCardlessAtmDetailsBinding = ItemViewCardlessAtmDetailsBinding.bind(rootView),
    ) : RecyclerView.ViewHolder(rootView)
}
