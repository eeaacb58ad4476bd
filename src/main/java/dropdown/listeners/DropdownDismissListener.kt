/*
 * When the dropdown's popup is dismissed, closes it if it is still showing and deactivates the
 * selection button, leaving the current selection unchanged.
 */
package dropdown.listeners

import android.widget.PopupWindow
import dropdown.FTDSDropdown

class DropdownDismissListener(private val dropdown: FTDSDropdown) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        dropdown.apply {
            popupWindow?.apply {
                if (isShowing) dismiss()
            }
            binding.customSelectionButton.isActivated = false
        }
    }
}
