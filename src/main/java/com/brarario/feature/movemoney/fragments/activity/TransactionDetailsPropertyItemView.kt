/*
 * Builds a row view that shows a title and a value for a transaction detail. The constructor
 * inflates the row's binding and attaches its root to this LinearLayout. Builder collects text and
 * a content description, then build applies them to a new view's binding.
 */
package com.brarario.feature.movemoney.fragments.activity

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.brarario.feature.movemoney.databinding.ItemViewMmTransactionDetailPropertyBinding

class TransactionDetailsPropertyItemView : LinearLayout {

  var binding : ItemViewMmTransactionDetailPropertyBinding

  @JvmOverloads constructor(
      context: Context,
      attrs: AttributeSet? = null,
      defStyle: Int = 0
  ): super(context, attrs, defStyle) {

    // Inflated with no parent, so the layout's own root params are dropped; the addView below
    // supplies full width and content height instead.
    binding = ItemViewMmTransactionDetailPropertyBinding.inflate(LayoutInflater.from(context))
    val contentView = binding.root

    addView(contentView, LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT
    ))
  }

  data class Builder(private val context: Context) {
    /**
     * Title and message default to empty strings, so a view built without calling those setters
     * shows blank text.
     */
    private var title: String? = ""
    private var message: String? = ""
    private var contentDescription: CharSequence? = null
    private var buttonAction: (() -> Unit)? = null

    /** Sets the title text. */
    fun title(title: String?) = apply { this.title = title }
    fun message(message: String?) = apply { this.message = message }
    fun contentDescription(contentDescription: CharSequence?) =
        apply { this.contentDescription = contentDescription }
    fun buttonAction(buttonAction: (() -> Unit)?) = apply { this.buttonAction = buttonAction }
    /** Builds a new property item view from the builder. */
    fun build(): TransactionDetailsPropertyItemView {
      return TransactionDetailsPropertyItemView(context).apply {
        this.binding.textViewTransferTitle.text = this@Builder.title
        this.binding.textViewTransferValue.text = this@Builder.message
        this.binding.layoutTransactionDetail.contentDescription = this@Builder.contentDescription
        //TODO: make this clickable and call the buttonAction
      }
    }
  }
}
