package menu

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import com.dalvenia.mobilebanking.R

/**
 * The app bar's close item (close_menu's closeFlow) for [fragment]'s screen: a tap runs [onClose].
 * A non-empty [contentDescription] labels the item for screen readers.
 */
class CloseMenuProvider(
    private val fragment: Fragment,
    private val contentDescription: String,
    private val onClose: () -> Unit,
) : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.close_menu, menu)
        if (contentDescription.isNotEmpty()) {
            menu.findItem(R.id.closeFlow)?.contentDescription = contentDescription
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
        if (menuItem.itemId == R.id.closeFlow && fragment.isAdded) {
            onClose()
            true
        } else {
            false
        }
}
