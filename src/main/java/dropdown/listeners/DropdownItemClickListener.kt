/*
 * On an item click, closes the dropdown's popup if it is showing, deactivates the selection button
 * and stores options[position] as the current selection.
 */
package dropdown.listeners

import android.view.View
import android.widget.AdapterView
import dropdown.FTDSDropdown

class DropdownItemClickListener(private val dropdown: FTDSDropdown) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        dropdown.run {
            popupWindow?.apply {
                if (isShowing) dismiss()
            }
            binding.customSelectionButton.isActivated = false
            // The position indexes options directly, so the shown items must follow the order of
            // options.
            currentSelection = options[position]
        }
    }
}
