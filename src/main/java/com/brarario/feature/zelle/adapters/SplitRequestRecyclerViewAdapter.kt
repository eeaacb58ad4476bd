/*
 * Shows split requests as rows built from the SDK transaction list item view, with a custom
 * contact circle added in front of the row's icon. The row layout depends on whether a button
 * callback was given: with none, rows are details rows that are not clickable and show the token
 * and a status with its date; otherwise rows show time-relative secondary text and only the date.
 * Each bind also sets the circle's thumbnail and initials, using the context saved when a view
 * holder is created, so view creation must come before any bind.
 */
package com.brarario.feature.zelle.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import app.render.DateFormatUtils
import thumbnail.ThumbnailBitmapLoader

import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.components.ContactCircle
import com.brarario.feature.zelle.model.TransactionAction
import com.brarario.feature.zelle.model.ZelleTransaction
import com.brarario.feature.zelle.utils.Formatters
import com.brarario.feature.zelle.utils.ZelleFeatureFlagProvider

import java.time.LocalDate

import listitem.FTDSTransactionListItemViewHolder

import models.listitem.FTDSTransactionListItem

internal class SplitRequestRecyclerViewAdapter(
    private val requests: List<ZelleTransaction>,
    private val currentDate: LocalDate = LocalDate.now(),
    private val featureFlagProvider: ZelleFeatureFlagProvider,
    private val onButtonClicked: ((request: ZelleTransaction, buttonKey: TransactionAction, id: String?, currentModule: String?) -> Unit)?,
    private val onItemClicked: ((rowNumber: Int) -> Unit)?,
) : BaseTransactionRecyclerViewAdapter(onButtonClicked ?: { _, _, _, _ -> }, featureFlagProvider) {

    // Set in onCreateViewHolder and read in onBindViewHolder; reading it before any holder exists
    // would throw UninitializedPropertyAccessException.
    private lateinit var context: Context
    // Fixed at construction: true exactly when onButtonClicked is null. The base class then gets a
    // no-op callback instead.
    private var isDetailsView: Boolean = onButtonClicked == null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): FTDSTransactionListItemViewHolder {
        context = parent.context

        // Inflate the view from the SDK
        val sdkView = FTDSTransactionListItemViewHolder.ViewHolderFactory.create(parent, null).itemView

        // Inflate the custom circle view
        val circleView = LayoutInflater.from(parent.context)
            .inflate(R.layout.transaction_list_item_circle, parent, false)

        // Add the circle view to the contentSecondaryWrapper
        val contentSecondaryWrapper = sdkView.findViewById<ImageView>(R.id.iconImageView).parent as LinearLayout
        // Index 0 puts the circle before the wrapper's other children, so it comes before the icon
        // image view.
        contentSecondaryWrapper.addView(circleView, 0)

        // Only the root view is made non-clickable; onItemClicked is still handed to the holder
        // below.
        if (isDetailsView) {
            sdkView.isClickable = false
        }

        return FTDSTransactionListItemViewHolder(
            sdkView, onItemClicked,
        )
    }

    private fun bindDetailView(
        holder: FTDSTransactionListItemViewHolder,
        request: ZelleTransaction,
        position: Int,
    ) {
        val createdText = request.createdDate?.let { DateFormatUtils.format(it) }
        val item = FTDSTransactionListItem.Builder().apply {
            primaryText = request.primaryListItemText.orEmpty()
            secondaryText = Formatters.formatToken(request.token.orEmpty())

            formatAmount(
                request.amountValue,
                request.direction(currentDate),
            )
            // If displayStatus is "Pending" and the formatted date is "D", this gives "Pending D".
            // With no created date, the let yields null and orEmpty adds nothing, so there is no
            // trailing space.
            statusText = "${request.displayStatus}" + createdText?.let { " $it" }.orEmpty()
        }.build()

        // The flag is true for every row but the last. With 3 requests, positions 0 and 1 pass
        // true and position 2 passes false.
        holder.bind(item, position < requests.size - 1)
    }

    private fun bindListView(
        holder: FTDSTransactionListItemViewHolder,
        request: ZelleTransaction,
        position: Int,
    ) {
        val createdText = request.createdDate?.let { DateFormatUtils.format(it) }
        val item = FTDSTransactionListItem.Builder().apply {
            primaryText = request.primaryListItemText.orEmpty()
            secondaryText = request.secondaryListItemText(currentDate).orEmpty()

            formatAmount(
                request.amountValue,
                request.direction(currentDate),
            )
            // In list mode the status line is only the date, and it is null when createdDate is
            // null.
            statusText = createdText
        }.build()

        holder.bind(item, position < requests.size - 1)
    }

    override fun getItemCount(): Int {
        return requests.size
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val request = requests[position]
        // The cast holds because onCreateViewHolder only returns this holder type.
        val holder = viewHolder as FTDSTransactionListItemViewHolder

        if (isDetailsView) {
            bindDetailView(holder, request, position)
        } else {
            bindListView(holder, request, position)
        }

        val contactCircle =
            holder.itemView.findViewById<ContactCircle>(R.id.contactCircle)

        // A null thumbnail sets imageResource to null. This clears any image left over from a
        // recycled row.
        contactCircle.imageResource = request.thumbnail?.let { ThumbnailBitmapLoader.load(context, it) }
        contactCircle.initials = request.initials
        contactCircle.isZelleReady = false
    }
}
