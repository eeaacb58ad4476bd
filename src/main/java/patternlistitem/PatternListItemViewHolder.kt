package patternlistitem

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * The design system's holder for a pattern list row (absent from the tree; written from its
 * callers): the row's own binding, inflated without a parent, sits in the pattern's content
 * container above a one-pixel divider. [clickListener], when given, receives the row's adapter
 * position.
 */
class PatternListItemViewHolder private constructor(
    val container: Container,
    val binding: ViewBinding,
    clickListener: ((position: Int) -> Unit)?
) : RecyclerView.ViewHolder(container.root) {

    /** The pattern around the row: its content container and the divider under it. */
    class Container(val root: LinearLayout, val patternListItemContentContainer: FrameLayout, val divider: View)

    init {
        clickListener?.let { listener -> itemView.setOnClickListener { listener(bindingAdapterPosition) } }
    }

    companion object {
        fun create(binding: ViewBinding, parent: ViewGroup, clickListener: ((position: Int) -> Unit)?): PatternListItemViewHolder {
            val context = parent.context
            val content = FrameLayout(context).apply {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                addView(binding.root)
            }
            val divider = View(context).apply {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
                setBackgroundColor(0x1F000000)
            }
            val root = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                addView(content)
                addView(divider)
            }
            return PatternListItemViewHolder(Container(root, content, divider), binding, clickListener)
        }
    }
}
