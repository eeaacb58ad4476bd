/*
 * Shows one row per document category in a RecyclerView and turns a tap into a navigation action.
 * Each row shows only its title, and the subtitle is hidden. The screen that opens depends on the
 * row position and on whether accountId is empty. The NavController is looked up from the tapped
 * view at click time.
 */
package com.brarario.feature.idproof.ui.documenttypeSelection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.idproof.R
import com.brarario.feature.idproof.databinding.ItemViewDocumentSelectionBinding
import com.brarario.feature.idproof.models.DocumentTypeSelectionModel

class DocumentTypeSelectionAdapter(private val accountId:String, private val documentCategories: List<DocumentTypeSelectionModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var navController: NavController? = null

    override fun getItemCount(): Int {
        return documentCategories.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, so this check always matches.
        if (holder is DocumentTypeSelectionViewHolder) {
            bindHeaderViewHolder(holder, position)
        }
    }

    private fun bindHeaderViewHolder(holder: DocumentTypeSelectionViewHolder, position: Int) {
        // This local shadows the list field, so from here on the name refers to the single model
        // at this position.
        val documentCategories = documentCategories[position]
        holder.binding.documentTypeSelectionTitleTextView.text = documentCategories.documentTypeSelectionTitle
        // Hidden on every bind, so a recycled row never shows a subtitle.
        holder.binding.documentTypeSelectionSubtitleTextView.visibility = View.GONE

        holder.itemView.setOnClickListener {
            val bundle = Bundle()
            navController = Navigation.findNavController(holder.itemView)
            // The position captured at bind time picks the route. Row 0 with an empty accountId
            // opens the accounts list with no arguments. Row 0 with an id opens the document view
            // with that id and "Account Documents". Any other row opens the same view labelled
            // "Tax Documents".
            if(accountId.isEmpty() && position == 0) {
                navController?.navigate(
                    R.id.action_to_accountsWithDocumentsFragment,
                    null,
                    null
                )
            } else if (position==0) {
                bundle.putSerializable("DocumentTypeSelection", "Account Documents")
                bundle.putSerializable("ACCOUNT_ID", accountId)
                navController?.navigate(R.id.action_to_ViewDocumentFragment, bundle, null)
            } else {
                bundle.putSerializable("DocumentTypeSelection", "Tax Documents")
                // No ACCOUNT_ID is added on this branch, even when accountId is set.
                navController?.navigate(R.id.action_to_ViewDocumentFragment, bundle, null)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The row is inflated without attaching it to the parent, because RecyclerView attaches
        // rows itself. viewType is ignored because all rows share one layout.
        val binding: ItemViewDocumentSelectionBinding = ItemViewDocumentSelectionBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_view_document_selection, parent, false)
        )
        return DocumentTypeSelectionViewHolder(binding)
    }

    inner class DocumentTypeSelectionViewHolder(val binding: ItemViewDocumentSelectionBinding)
        : RecyclerView.ViewHolder(binding.root)
}
