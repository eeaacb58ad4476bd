/*
 * Shows a list of CardDetail entries as card rows, each with the card name, the account number in
 * lowercase, card art picked by product code, and a status line. onCreateViewHolder inflates the
 * same row layout for every view type. onBindViewHolder casts the holder to CardDetailsViewHolder,
 * passes it to bindCardDetailsViewHolderItem, then sets the row's card view to report its position
 * through onItemClicked. The status text, its color, the art's alpha and the warning icon come
 * from the status code and, for active credit cards, from the user lock flag.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.cardmanagement.R
import com.brarario.feature.cardmanagement.databinding.ItemViewCardDetailsBinding
import com.brarario.feature.cardmanagement.ui.carddetails.CardActiveStatus
import com.brarario.feature.cardmanagement.ui.model.carddetail.CardDetail
import com.brarario.feature.cardmanagement.utils.CardImagesModule

/**
 * onItemClicked receives the adapter position of the tapped row, which is an index into items.
 */
class ListItemsRecyclerViewAdapter(
    private val onItemClicked : (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * Assigning a new list triggers no refresh here, so whoever assigns it has to notify the
     * adapter.
     */
    var items: List<CardDetail> = listOf()


    private fun bindCardDetailsViewHolderItem(
        holder: CardDetailsViewHolder,
        listItem: CardDetail
    ) {
        holder.binding.cardNameTitleTextView.text = listItem.displayName
        // The safe call leaves the text null when there is no account number, which clears any
        // value left on a recycled row.
        holder.binding.cardNumberView.text = listItem.displayAccountNumber?.lowercase()
        holder.binding.cardItemImageView.setImageResource(
            CardImagesModule.getLargeCardArtFromCardProductCode(
                listItem.productCode
            )
        )

        val cardStatus = listItem.statusCode

        // With a null status code nothing below runs, so the status views keep what they showed
        // before. With a status code, the warning icon is hidden first, and only the unknown-lock
        // branch shows it again.
        cardStatus?.let { status ->
            holder.binding.imageWarningInfo.visibility = View.GONE
            // The code is lowercased before it is compared with the CardActiveStatus values, so
            // the server's casing does not matter as long as those values are lowercase. A code
            // that matches no branch changes nothing except the hidden warning icon.
            when (status.lowercase()) {
                CardActiveStatus.CARD_STATUS_INACTIVE.value, CardActiveStatus.CARD_STATUS_OFF.value -> {
                    holder.binding.cardStatusItemView.setTextColor(
                        holder.binding.cardStatusTextView.context.getColor(
                            R.color.cm_account_card_status_red
                        )
                    )
                    holder.binding.cardStatusItemView.text =
                        holder.itemView.context.getString(R.string.card_status_inactive)
                    // Full opacity is reset on each branch because recycled rows may still carry
                    // the dimmed alpha of a locked card.
                    holder.binding.cardItemImageView.imageAlpha = 255
                }
                CardActiveStatus.CARD_STATUS_ACTIVE.value -> {
                    holder.binding.cardStatusItemView.text =
                        holder.itemView.context.getString(R.string.card_status_active)
                    holder.binding.cardStatusItemView.setTextColor(
                        holder.itemView.context.getColor(
                            R.color.cm_account_card_status_green
                        )
                    )
                    holder.binding.cardItemImageView.imageAlpha = 255
                    // A non-credit active card stops here with the green active label set above. A
                    // credit card then overwrites the label according to its lock state.
                    if (listItem.creditCard) {
                        // isLockedByUser is nullable, so the when covers true, false and null.
                        // Null means the lock state is unknown and shows the warning icon with a
                        // status-unavailable label.
                        when(listItem.isLockedByUser) {
                            true -> {
                                holder.binding.cardStatusItemView.text =
                                    holder.itemView.context.getString(R.string.locked)
                                holder.binding.cardStatusItemView.setTextColor(
                                    holder.itemView.context.getColor(
                                        R.color.cm_card_locked_card_status
                                    )
                                )
                                // A locked card's art is dimmed: 0.25f * 255 = 63.75, and toInt()
                                // truncates that to 63.
                                holder.binding.cardItemImageView.imageAlpha = (0.25f * 255).toInt()

                            }
                            false->{
                                holder.binding.cardStatusItemView.text =
                                    holder.itemView.context.getString(R.string.card_status_active)
                                holder.binding.cardStatusItemView.setTextColor(
                                    holder.itemView.context.getColor(
                                        R.color.cm_account_card_status_green
                                    )
                                )
                                holder.binding.cardItemImageView.imageAlpha = 255
                            }
                            // The image alpha is not set here, so the unknown-lock row keeps the
                            // 255 set in the active branch above.
                            null->{
                                holder.binding.imageWarningInfo.visibility = View.VISIBLE
                                holder.binding.cardStatusItemView.text =
                                    holder.binding.cardStatusTextView.context.getString(R.string.status_unavailable)
                                holder.binding.cardStatusItemView.setTextColor(
                                    holder.binding.cardStatusTextView.context.getColor(
                                        R.color.cm_card_not_found_info_color
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        bindCardDetailsViewHolderItem(
            holder as CardDetailsViewHolder,
            items[position]
        )

        // The listener captures the position this row was bound with and passes it to
        // onItemClicked.
        holder.binding.accountDetailsCardView.setOnClickListener {
            onItemClicked.invoke(position)
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // only so the layout params resolve.
        val binding = layoutInflater.inflate(
            R.layout.item_view_card_details,
            parent,
            false
        )
        return CardDetailsViewHolder(binding)
    }

    /**
     * The binding defaults to binding the given view, so onCreateViewHolder only has to supply the
     * inflated row.
     */
    class CardDetailsViewHolder(
        view: View,
        val binding: ItemViewCardDetailsBinding = ItemViewCardDetailsBinding.bind(view)
    ) : RecyclerView.ViewHolder(view)
}
