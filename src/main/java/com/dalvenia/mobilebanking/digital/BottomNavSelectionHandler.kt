/*
 * Checks the bottom-navigation menu item with the given id, and ignores an id that is not in the
 * menu.
 */
package com.dalvenia.mobilebanking.digital

class BottomNavSelectionHandler(
    private val activity: MainActivity
) : ((Int) -> Unit) {

    override fun invoke(itemId: Int) {
        val menuItem = activity.bottomNavigationView.menu.findItem(itemId)
        menuItem?.isChecked = true
    }
}
