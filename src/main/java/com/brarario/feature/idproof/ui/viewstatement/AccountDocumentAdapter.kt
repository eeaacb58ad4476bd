/*
 * Shows a RecyclerView list that mixes section headers and documents, choosing a layout for each
 * item from its subtype. The list arrives through ListAdapter's submitList and is diffed with
 * DIFF_CALLBACK. getItemViewType picks the type, onCreateViewHolder inflates the matching binding,
 * and onBindViewHolder fills it. Tapping a document's name navigates onward with its id, name and
 * date.
 */
package com.brarario.feature.idproof.ui.viewstatement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.idproof.R
import com.brarario.feature.idproof.databinding.ItemViewStatementsBinding
import com.brarario.feature.idproof.databinding.ItemViewStatementsHeaderBinding
import com.brarario.feature.idproof.models.StatementAdapterItem

class AccountDocumentAdapter : ListAdapter<StatementAdapterItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Reassigned on every click and read right after, so it only ever holds the controller found
     * by the latest tap.
     */
    private var navController: NavController? = null

    companion object {
        // View types reuse the item layout ids
        private val VIEW_TYPE_HEADER = R.layout.item_view_statements_header
        private val VIEW_TYPE_DOCUMENT = R.layout.item_view_statements

        /**
         * Identity is by subtype alone: any header matches any header and any document matches any
         * document. A different document is therefore never told apart by identity, and only the
         * == check in areContentsTheSame decides whether its row is rebound.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<StatementAdapterItem>() {
            override fun areItemsTheSame(oldItem: StatementAdapterItem, newItem: StatementAdapterItem): Boolean {
                return (oldItem is StatementAdapterItem.HeaderItem && newItem is StatementAdapterItem.HeaderItem) ||
                        (oldItem is StatementAdapterItem.DocumentItem && newItem is StatementAdapterItem.DocumentItem)
            }

            override fun areContentsTheSame(
                oldItem: StatementAdapterItem,
                newItem: StatementAdapterItem
            ): Boolean {
                return when {
                    oldItem is StatementAdapterItem.HeaderItem && newItem is StatementAdapterItem.HeaderItem -> {
                        oldItem == newItem
                    }

                    oldItem is StatementAdapterItem.DocumentItem && newItem is StatementAdapterItem.DocumentItem -> {
                        oldItem == newItem
                    }

                    else -> {
                        // Mixed subtypes never count as equal contents, matching areItemsTheSame
                        // returning false for them.
                        false
                    }
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Any subtype other than the two handled here throws, with the position and class name in
        // the message.
        return when (val item = getItem(position)) {
            is StatementAdapterItem.HeaderItem -> VIEW_TYPE_HEADER
            is StatementAdapterItem.DocumentItem -> VIEW_TYPE_DOCUMENT
            else -> throw IllegalStateException("Unsupported element at position $position - (${item::class.java.simpleName})")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // View types are the layout ids, so a header row gets the header layout id here and is
        // given the header binding. Passing false for attachToRoot leaves RecyclerView to add the
        // view itself.
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val binding = ItemViewStatementsHeaderBinding.bind(inflater.inflate(R.layout.item_view_statements_header, parent, false))
                HeaderViewHolder(binding)
            }
            VIEW_TYPE_DOCUMENT -> {
                val binding = ItemViewStatementsBinding.bind(inflater.inflate(R.layout.item_view_statements, parent, false))
                DocumentViewHolder(binding)
            }
            else -> error("Unsupported view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder class follows the view type chosen in getItemViewType, so the casts in the
        // bind helpers fit the item at that position.
        when (holder) {
            is HeaderViewHolder -> bindHeaderViewHolder(holder, position)
            is DocumentViewHolder -> bindDocumentViewHolder(holder, position)
        }
    }

    private fun bindHeaderViewHolder(holder: HeaderViewHolder, position: Int) {
        val item = getItem(position) as StatementAdapterItem.HeaderItem
        holder.binding.statementCheckingTextView.text = item.title
    }

    private fun bindDocumentViewHolder(holder: DocumentViewHolder, position: Int) {
        val item = getItem(position) as StatementAdapterItem.DocumentItem

        holder.binding.statementCheckingTextView.text = item.documentModel.name
        holder.binding.statementTextView.text = item.documentModel.type
        holder.binding.statementDateTextView.text = item.documentModel.date

        // The listener is set again on every bind and captures this bind's item, so a recycled row
        // opens the document it currently shows.
        holder.binding.statementCheckingTextView.setOnClickListener {
            val bundle = Bundle().apply {
                putSerializable("DOCUMENT_ID", item.documentModel.id)
                putSerializable("document_name", item.documentModel.name)
                putSerializable("document_date", item.documentModel.date)
            }

            // findNavController walks up from the row view to its NavHost and throws if there is
            // none, so the row must be shown inside one.
            navController = Navigation.findNavController(holder.itemView)
            navController?.navigate(
                R.id.action_to_OpenDocumentFragment,
                bundle
            )
        }
    }

    inner class HeaderViewHolder(val binding: ItemViewStatementsHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class DocumentViewHolder(val binding: ItemViewStatementsBinding) :
        RecyclerView.ViewHolder(binding.root)
}
