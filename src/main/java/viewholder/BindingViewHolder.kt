package viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list row around custom content: the binding's root with a one-pixel divider below it. The
 * optional listener receives the row's adapter position.
 */
open class BindingViewHolder<T : ViewBinding>(
    val binding: T,
    itemView: View,
    val divider: Divider,
    clickListener: ((position: Int) -> Unit)?,
) : RecyclerView.ViewHolder(itemView) {

    /** The divider line under the row's content. */
    class Divider(val view: View)

    init {
        clickListener?.let { listener -> itemView.setOnClickListener { listener(bindingAdapterPosition) } }
    }

    object Factory {
        fun <T : ViewBinding> create(
            binding: T,
            parent: ViewGroup,
            clickListener: ((position: Int) -> Unit)?,
        ): BindingViewHolder<T> {
            val row = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            (binding.root.parent as? ViewGroup)?.removeView(binding.root)
            row.addView(binding.root, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            val line = View(parent.context).apply { setBackgroundColor(0x1F000000) }
            row.addView(line, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1))
            return BindingViewHolder(binding, row, Divider(line), clickListener)
        }
    }
}
