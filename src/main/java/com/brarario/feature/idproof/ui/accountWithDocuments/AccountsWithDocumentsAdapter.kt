/*
 * Lists SearchCriteria as clickable rows, each showing the criterion's displayText with the
 * subtitle view hidden. Every row uses one layout and one holder type. A tap hands the bound
 * criterion to the optional callback.
 */
package com.brarario.feature.idproof.ui.accountWithDocuments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.idproof.R
import com.brarario.feature.idproof.databinding.ItemViewDocumentSelectionBinding
import com.brarario.feature.idproof.models.SearchCriteria

class AccountsWithDocumentsAdapter(
    private val criteria: List<SearchCriteria>,
    private val callback: ((criteria: SearchCriteria) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var navController: NavController? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates against the parent for its layout params with attachToRoot false, since
        // RecyclerView attaches the row itself.
        val binding = ItemViewDocumentSelectionBinding.bind(
            LayoutInflater.from(
                parent.context
            )
                .inflate(R.layout.item_view_document_selection, parent, false)
        )
        return AccountsWithDocumentsViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return criteria.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only AccountsWithDocumentsViewHolder is created, so any other holder type would be left
        // unbound.
        when (holder) {
            is AccountsWithDocumentsViewHolder -> bindHeaderViewHolder(holder)
        }
    }

    private fun bindHeaderViewHolder(holder: AccountsWithDocumentsViewHolder) {
        // Reads the row's item through bindingAdapterPosition instead of the position parameter.
        val item = criteria[holder.bindingAdapterPosition]
        holder.binding.documentTypeSelectionTitleTextView.text = item.displayText
        holder.binding.documentTypeSelectionSubtitleTextView.visibility = View.GONE
        // Each bind replaces the listener, so a recycled row reports the criterion it currently
        // shows; with a null callback a tap does nothing.
        holder.itemView.setOnClickListener {
            callback?.invoke(item)
        }
    }

    inner class AccountsWithDocumentsViewHolder(val binding: ItemViewDocumentSelectionBinding) :
        RecyclerView.ViewHolder(binding.root)
}
