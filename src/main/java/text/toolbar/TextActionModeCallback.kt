package text.toolbar

import platform.TextToolbarStatus
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.compose.ui.platform.actionmodecallback.MenuItemOption

/**
 * Builds and handles the menu of the floating text toolbar's action mode.
 */
internal class TextActionModeCallback(
    val showMenuCallback: () -> Unit
) {
    /**
     * The status of the text toolbar.
     */
    var status = TextToolbarStatus.Hidden

    /**
     * State of the copy callback function.
     */
    var copyAction: (() -> Unit)? = null

    /**
     * State of the paste callback function.
     */
    var pasteAction: (() -> Unit)? = null

    /**
     * State of the cut callback function.
     */
    var cutAction: (() -> Unit)? = null

    /**
     * State of the selectAll callback function.
     */
    var selectAllAction: (() -> Unit)? = null

    /**
     * Handles a click to a menu item.
     *
     * @param item The menu item that was clicked.
     * @param mode The action mode that the menu belongs to.
     *
     * @return True if the event was handled, false otherwise.
     */
    fun handleMenuItemClick(mode: ActionMode?, item: MenuItem?): Boolean {
        // A null item throws here. Ids other than the four options return false and leave the
        // action mode open.
        when (item!!.itemId) {
            MenuItemOption.Copy.id -> copyAction?.invoke()
            MenuItemOption.Paste.id -> pasteAction?.invoke()
            MenuItemOption.Cut.id -> cutAction?.invoke()
            MenuItemOption.SelectAll.id -> selectAllAction?.invoke()
            else -> return false
        }
        // Runs only after a known option's action has run, so the toolbar closes once the action
        // is done. A null mode is skipped.
        mode?.finish()
        return true
    }

    /**
     * Handles the creation of the toolbar.
     *
     * @param menu The menu to populate.
     */
    fun populateMenu(mode: ActionMode?, menu: Menu?) {
        // Both checks throw IllegalArgumentException with the given message, before any item is
        // added.
        requireNotNull(menu) { "onCreateActionMode requires a non-null menu" }
        requireNotNull(mode) { "onCreateActionMode requires a non-null mode" }

        // An item is added only when its action is set. The on-screen order comes from
        // option.order, not from the order of these calls.
        if (copyAction != null) { addMenuItem(menu, MenuItemOption.Copy) }
        if (pasteAction != null) { addMenuItem(menu, MenuItemOption.Paste) }
        if (cutAction != null) { addMenuItem(menu, MenuItemOption.Cut) }
        if (selectAllAction != null) { addMenuItem(menu, MenuItemOption.SelectAll) }
    }

    /**
     * Adds or removes menu items so that they match the current actions.
     *
     * @return True if the menu was updated, false when mode or menu is missing.
     */
    fun refreshMenu(mode: ActionMode?, menu: Menu?): Boolean {
        // Brings an existing menu in line with the current actions without rebuilding it. A
        // missing mode or menu changes nothing.
        if (mode != null && menu != null) {
            updateMenuItem(menu, MenuItemOption.Copy, copyAction)
            updateMenuItem(menu, MenuItemOption.Paste, pasteAction)
            updateMenuItem(menu, MenuItemOption.Cut, cutAction)
            updateMenuItem(menu, MenuItemOption.SelectAll, selectAllAction)
            return true
        }
        return false
    }

    companion object {

        fun addMenuItem(menu: Menu, option: MenuItemOption) {
            menu.run {
                // All items go in group 0 and are shown in the bar only when there is room.
                add(0, option.id, option.order, option.titleResource).apply {
                    setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                }
            }
        }

        fun updateMenuItem(
            menu: Menu,
            option: MenuItemOption,
            action: (() -> Unit)?,
        ) {
            // Checking findItem first means repeated refreshes never add an item twice and only
            // remove items that are present.
            if (action != null && menu.findItem(option.id) == null) {
                addMenuItem(menu, option)
            } else if (action == null && menu.findItem(option.id) != null) {
                menu.removeItem(option.id)
            }
        }
    }
}
