/*
 * Shows up to six recent recipients as RecentRecipientCircle views. Each bind copies the name,
 * initials, token and thumbnail from the recipient list, asks ZelleReadyState for the ready flag,
 * and resizes the circle from ContactCircleLayout. Taps go through the ViewHolder, which forwards
 * the adapter position to the callback passed to the constructor.
 */
package com.brarario.feature.zelle.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.view.dpToPx
import com.brarario.feature.zelle.ZelleResources
import com.brarario.feature.zelle.components.RecentRecipientCircle
import com.brarario.feature.zelle.domain.state.ZelleReadyState
import com.brarario.feature.zelle.enums.ContactCircleType
import com.brarario.feature.zelle.model.Recipient
import com.brarario.feature.zelle.utils.ContactCircleLayout
import com.brarario.feature.zelle.utils.normalizedToken
import thumbnail.ThumbnailBitmapLoader

/**
 * values is fixed at construction, and this class has no way to replace it.
 */
internal class RecentRecipientsRecyclerViewAdapter(
    private val context: Context,
    private val values: List<Recipient>,
    private val zrcState: ZelleReadyState,
    private val onPassedItemClickCallback: (Int) -> Unit
) : RecyclerView.Adapter<RecentRecipientsRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(viewGroup.context)
                .inflate(ZelleResources.layout.recent_recipient_item, viewGroup, false),
            onPassedItemClickCallback,
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.recentRecipientCircle.apply {
            val recipient = values[position]
            contactName = recipient.name
            contactCircle.initials = recipient.initials
            contactInfo = recipient.recipientToken
            // The state is queried with the normalized token, or with null when the recipient has
            // no token.
            contactCircle.isZelleReady = zrcState.isZelleReady(
                    token = recipient.recipientToken?.normalizedToken
                )
            // The thumbnail URL is resolved only when present; otherwise imageResource is set to
            // null.
            contactCircle.imageResource = recipient.thumbnail?.let { url ->
                    ThumbnailBitmapLoader.resolveResource(context, url)
                }
            // The container size is given in dp and converted to pixels with dpToPx on every bind.
            // The params are assigned back because setLayoutParams is what requests a new layout.
            val contactCircleLayout = ContactCircleLayout(ContactCircleType.RECENT_RECIPIENT, context)
            val layoutParams = contactCircle.layoutParams
            layoutParams.width = dpToPx(context, contactCircleLayout.containerViewSize.width.toFloat()).toInt()
            layoutParams.height = dpToPx(context, contactCircleLayout.containerViewSize.height.toFloat()).toInt()
            contactCircle.layoutParams = layoutParams
        }
    }

    override fun getItemCount(): Int {
        // The count is capped at MAX_ITEM_LIMIT. For example, ten recipients give six rows and
        // four give four, so entries past index 5 are never bound.
        return if (values.size < MAX_ITEM_LIMIT) values.size else MAX_ITEM_LIMIT
    }

    /**
     * As a nested, not inner, class it does not capture the adapter, so the click callback is
     * passed in explicitly.
     */
    internal class ViewHolder(
        val view: View,
        val onItemViewClicked: ((Int) -> Unit)? = null
    ) : RecyclerView.ViewHolder(view) {
        val recentRecipientCircle: RecentRecipientCircle = view.findViewById(ZelleResources.id.recipient)

        init {
            recentRecipientCircle.setOnClickListener {
                // The position is read at click time, so it follows moves. It can be
                // RecyclerView.NO_POSITION if the item is being removed.
                onItemViewClicked?.invoke(bindingAdapterPosition)
            }
        }
    }

    companion object {
        const val MAX_ITEM_LIMIT = 6
    }
}
