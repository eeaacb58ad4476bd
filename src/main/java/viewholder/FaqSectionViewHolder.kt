package viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list row made of a section's own view ([binding]) followed by a footer whose divider separates
 * it from the next section.
 */
class FaqSectionViewHolder private constructor(
    itemView: View,
    val binding: ViewBinding,
    val sectionFooter: SectionFooter,
) : RecyclerView.ViewHolder(itemView) {

    /**
     * The footer below a section; its divider is hidden under the last section.
     */
    class SectionFooter(val divider: View)

    companion object {
        const val viewType = 3

        /**
         * Wraps [binding]'s root and a one-pixel divider in a vertical row. [footer], when given,
         * stands in place of the plain divider.
         */
        @JvmStatic
        fun create(binding: ViewBinding, parent: ViewGroup, footer: View?): FaqSectionViewHolder {
            val context = parent.context
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            row.addView(binding.root)
            val divider = footer ?: View(context).apply {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
                setBackgroundColor(0x1F000000)
            }
            row.addView(divider)
            return FaqSectionViewHolder(row, binding, SectionFooter(divider))
        }
    }
}
