/*
 * Shows a section title in a list row. Factory.create inflates the section header layout without
 * attaching it to the parent, and bind writes the title text into the bound view.
 */
package listitem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.binding.SectionHeaderBinding

internal class FTDSListSectionHeaderViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    private var type = Type.DEFAULT
    val binding = SectionHeaderBinding.bind(view)

    fun bind(headerText: String) {
        binding.titleText.text = headerText
    }

    object Factory {
        fun create(parent: ViewGroup): FTDSListSectionHeaderViewHolder {
            return FTDSListSectionHeaderViewHolder(LayoutInflater.from(
                parent.context).inflate(R.layout.ftds_view_list_section_header, parent, false))
        }
    }

    enum class Type {
        DEFAULT,
        GROUP_HEADER
    }
}
